/*
 * On a non-null error message, hides the loader and shows the message through Utils.showMessage
 * with the given context; null changes nothing.
 */
package com.community.view.authorized.social.posts

import android.content.Context
import androidx.compose.runtime.MutableState
import com.community.utils.Utils

internal class PostDetailErrorHandler(
    private val showLoader: MutableState<Boolean>,
    private val context: Context,
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        it?.let { errorMessage ->
            showLoader.value = false
            Utils.showMessage(context, errorMessage)
        }
    }
}
