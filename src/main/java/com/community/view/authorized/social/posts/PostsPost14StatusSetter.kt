/*
 * String callback that writes each received value into the status id state.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState

internal class PostsPost14StatusSetter(
    private val statusId: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        statusId.value = it
    }
}
