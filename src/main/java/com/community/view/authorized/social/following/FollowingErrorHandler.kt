/*
 * Hides the loader and shows the text to the user whenever an error message arrives.
 */
package com.community.view.authorized.social.following

import android.content.Context
import androidx.compose.runtime.MutableState
import com.community.utils.Utils

internal class FollowingErrorHandler(
    private val   showLoader: MutableState<Boolean>,
    private val   context: Context
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        // A null message does nothing and leaves the loader as it is.
        message?.let {
            showLoader.value = false
            Utils.showMessage(context, it)
        }
    }
}
