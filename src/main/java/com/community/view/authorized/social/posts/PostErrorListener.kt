/*
 * Reacts to a post error message by hiding both the full-screen and inline loaders, then showing
 * the message.
 */
package com.community.view.authorized.social.posts

import android.content.Context

import androidx.compose.runtime.MutableState

import com.community.utils.Utils

internal class PostErrorListener(
    private val showFullScreenLoader: MutableState<Boolean>,
    private val showLoader: MutableState<Boolean>,
    private val context: Context
): (String?) -> Unit{

    override fun invoke(message: String?) {
        // A null message leaves both loaders unchanged and shows nothing.
        message?.let {
            showFullScreenLoader.value = false
            showLoader.value = false
            Utils.showMessage(context, message)
        }
    }
}
