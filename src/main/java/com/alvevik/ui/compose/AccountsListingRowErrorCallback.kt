package com.alvevik.ui.compose

import android.content.Context

import androidx.compose.runtime.MutableState

import com.alvevik.utils.Utils

/** Hides the loader and shows the error message. */
internal class AccountsListingRowErrorCallback(
    private val showLoaded: MutableState<Boolean>,
    private val context: Context
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        showLoaded.value = false
        // A null message falls back to a generic error text.
        Utils.showMessage(context, message ?: "Error")
    }
}
