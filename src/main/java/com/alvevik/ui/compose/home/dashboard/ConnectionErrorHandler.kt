/*
 * Reacts to a non-null error string by logging it, clearing the deep-link flag and showing a fixed
 * "Connection Lost" message.
 */
package com.alvevik.ui.compose.home.dashboard

import android.content.Context

import com.alvevik.utils.Utils
import com.alvevik.viewmodels.EventsViewModel

private class ConnectionErrorHandler(private val context: Context, private val eventsViewModel: EventsViewModel) : (String?) -> Unit {
    override fun invoke(it: String?) {
        var msg = it ?: return
        println("Error Message--$msg")
        Utils.hasHandledDeepLink = false
        Utils.showMessage(context, "Connection Lost")

        // Posting null clears the error, and a null value makes invoke return at once.
        eventsViewModel.apiError.postValue(null)
    }
}
