package com.alvevik.ui.compose.auth.login

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.LoginViewModel

/**
 * Handles string-typed login errors from [LoginViewModel.apiError].
 *
 * On any non-null message: resets the loading + enable flags, shows a localized
 * "invalid_login_details" message via [Utils.showMessage], and clears the live-data slot.
 */
internal class LoginErrorHandler(
    private val enable: MutableState<Boolean>,
    private val showLoader: MutableState<Boolean>,
    private val context: Context,
    private val loginViewModel: LoginViewModel
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        // The message text is never shown. Any non-null error produces the same invalid-login
        // message.
        it?.let {
            enable.value = true
            showLoader.value = false
            Utils.showMessage(context, ContextCompat.getString(context, com.alvevik.R.string.invalid_login_details))
            // Clearing to null means a re-delivered value is skipped by the null check.
            loginViewModel.apiError.postValue(null)
        }
    }
}
