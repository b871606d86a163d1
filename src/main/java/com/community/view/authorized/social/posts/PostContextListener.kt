/*
 * Keeps the latest post context response in shared Compose state, so composables reading it
 * recompose.
 */
package com.community.view.authorized.social.posts

import androidx.compose.runtime.MutableState

import com.community.models.response.PostContextResponse

internal class PostContextListener(
    private val postContextTimelines: MutableState<PostContextResponse?>
): (PostContextResponse?) -> Unit{

    override fun invoke(response: PostContextResponse?) {
        // A null response is ignored, leaving the previous value in place.
        response?.let {
            postContextTimelines.value = response
        }
    }
}
