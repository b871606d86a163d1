package com.alvevik.ui.compose.auth.forgotPassword

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvevik.utils.Utils

internal class ResetPasswordErrorHandler(
    private val isShowLoader: MutableState<Boolean>,
    private val context: Context
) : Function1<String?, Unit> {

    override fun invoke(message: String?) {
        isShowLoader.value = false
        // A null message is passed on as an empty message.
        Utils.showMessage(context, message.orEmpty())
    }
}
