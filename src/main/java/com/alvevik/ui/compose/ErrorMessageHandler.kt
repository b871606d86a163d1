/*
 * Passes each received error message to the shared message display using the held context.
 */
package com.alvevik.ui.compose

import android.content.Context
import com.alvevik.utils.Utils

internal class ErrorMessageHandler(
    private val context: Context
) : (String) -> Unit {
    override fun invoke(msg: String) {
        Utils.Factory.showMessage(context, msg)
    }
}
