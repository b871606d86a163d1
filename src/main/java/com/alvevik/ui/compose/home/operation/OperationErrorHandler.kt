package com.alvevik.ui.compose.home.operation

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvevik.utils.Utils

class OperationErrorHandler(
    private val isShowLoader: MutableState<Boolean>,
    private val context: Context
) : (String?) -> Unit {

    override fun invoke(error: String?) {
        println("Data----Error $error")
        isShowLoader.value = false
        // A null error is passed on as an empty message.
        Utils.showMessage(context, error.orEmpty())
    }
}
