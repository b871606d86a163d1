package com.community.view.authorized.social.profile

import android.content.Context

import androidx.compose.runtime.MutableState

import com.community.utils.Utils

class ProfileErrorHandler(private val showLoader: MutableState<Boolean>, private val context: Context) : (String?) -> Unit {
    override fun invoke(it: String?) {
        // Null means no error; a message hides the loader and is shown to the user.
        if (it != null) {
            showLoader.value = false
            Utils.Factory.showMessage(context, it)
        }
    }
}
