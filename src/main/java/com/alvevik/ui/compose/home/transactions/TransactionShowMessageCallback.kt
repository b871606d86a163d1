/*
 * Passes each message string, together with the stored context, to Utils.Factory.showMessage for
 * display.
 */
package com.alvevik.ui.compose.home.transactions

import android.content.Context
import com.alvevik.utils.Utils

internal class TransactionShowMessageCallback(
    private val context: Context,
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        Utils.Factory.showMessage(context, message)
    }
}
