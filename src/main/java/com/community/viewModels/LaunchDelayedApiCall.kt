/*
 * Runs a suspend API call inside viewModelScope through ApiRequestQueue, holding the queued block
 * one second after the call returns.
 */
package com.community.viewModels

import androidx.lifecycle.viewModelScope
import com.community.network.ApiRequestQueue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun SocialPostsViewModel.triggerApiWithLocalData(apiCall: suspend () -> Unit) {
    viewModelScope.launch {
        ApiRequestQueue.launchApiCall {
            apiCall()
            delay(1_000L) // Delay after each API call
        }
    }
}
