/*
 * Reacts to a signup error message. A non-null message re-enables the form, stops the loader and
 * shows the text through Utils.showMessage, while null does nothing.
 */
package com.alvevik.ui.compose.auth.signup

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvevik.utils.Utils

class SignupErrorHandler(
    private val enable: MutableState<Boolean>,
    private val showLoader: MutableState<Boolean>,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(error: String?) {
        if (error != null) {
            enable.value = true
            showLoader.value = false
            Utils.showMessage(context, error)
        }
    }
}
