/*
 * Handles a failed request by hiding the loader, resetting the deep-link handled flag and showing
 * the message to the user.
 */
package com.alvevik.ui.compose.home.insights

import android.content.Context

import androidx.compose.runtime.MutableState

import com.alvevik.utils.Utils

class InsightsViewErrorHandler(
    private val showLoader: MutableState<Boolean>,
    private val context: Context
) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        // A null message leaves all state unchanged.
        message?.let {
            showLoader.value = false
            println("Error Message--$it")
           Utils.Factory.hasHandledDeepLink = false
            Utils.Factory.showMessage(context, it)
        }
    }

}
