/*
 * Applies a non-null followed-hashtag response. It publishes the response to Compose state, hides
 * the small loader, clears the view model's LiveData and resets the app-level hashtag-selected
 * flag.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState
import com.community.application.SocialViewModel
import com.community.models.response.FollowedHashtagResponse
import com.community.viewModels.SocialPostsViewModel

internal class FollowedHashtagHandler(
    private val followedHashtag: MutableState<FollowedHashtagResponse>,
    private val showSmallLoader: MutableState<Boolean>,
    private val postsViewModel: SocialPostsViewModel,
    private val appViewModel: SocialViewModel
) :(FollowedHashtagResponse?)->Unit {
    override operator fun invoke(hashtagResponse: FollowedHashtagResponse?) {
        if (hashtagResponse != null) {
            followedHashtag.value = hashtagResponse
            showSmallLoader.value = false
            // Resetting to null stops a later observer from receiving this response again, and the
            // null check above skips that reset value.
            postsViewModel.followedHashtagResponseLiveData.postValue(null)
            appViewModel.updateHashTagSelected(false)
        }
    }

}
