/*
 * No-argument click handler that only switches the given loader state on.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState

internal class PostsPost14ShowLoaderClick(
    private val showLoader: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showLoader.value = true
    }
}
