/*
 * Turns the posts loader off when a Compose disposable effect is disposed, by posting false to the
 * view model's loader LiveData.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.DisposableEffectResult

import com.community.viewModels.SocialPostsViewModel

class DisposeLoaderResult(
    private val postsViewModel: SocialPostsViewModel
): DisposableEffectResult{

    override fun dispose() {
        postsViewModel.loaderLiveData.postValue(false)
    }
}
