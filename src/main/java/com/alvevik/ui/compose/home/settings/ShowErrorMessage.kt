/*
 * Error callback that first hides the loader, then passes the message with the stored context to
 * Utils.showMessage.
 */
package com.alvevik.ui.compose.home.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvevik.utils.Utils

internal class ShowErrorMessage(
    private val isShowLoader: MutableState<Boolean>,
    private val context: Context
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        isShowLoader.value = false
        Utils.showMessage(context, message)
    }
}
