package com.alvevik.ui.compose.home.operation

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvevik.utils.Utils

internal class OperationErrorHandler(
    private val isShowLoader: MutableState<Boolean>,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        println("Data----Error $s")
        isShowLoader.value = false
        // The message must be non-null; null throws NullPointerException after the loader is
        // hidden.
        Utils.showMessage(context, s!!)
    }
}
