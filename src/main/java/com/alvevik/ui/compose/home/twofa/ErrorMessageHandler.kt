/*
 * Shows each received error string to the user and logs it first; a null string throws.
 */
package com.alvevik.ui.compose.home.twofa

import android.content.Context
import com.alvevik.utils.Utils

class ErrorMessageHandler(private val context: Context) : (String?) -> Unit {
    override fun invoke(it: String?) {
        println("Data----Error $it")
        Utils.showMessage(context, it!!)
    }
}
