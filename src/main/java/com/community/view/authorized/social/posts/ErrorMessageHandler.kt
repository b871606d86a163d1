/*
 * Hides the loader and shows a non-null error message to the user; a null message is ignored.
 */
package com.community.view.authorized.social.posts

import android.content.Context
import androidx.compose.runtime.MutableState
import com.community.utils.Utils

class ErrorMessageHandler(
	private val showLoader: MutableState<Boolean>,
	private val context: Context
) : (String?) -> Unit {
	override fun invoke(message: String?) {
		if (message != null) {
			showLoader.value = false
			Utils.showMessage(context, message)
		}
	}
}
