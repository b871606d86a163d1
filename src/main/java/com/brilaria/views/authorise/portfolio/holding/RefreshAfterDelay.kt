/*
 * Turns a refresh indicator off after a pause.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun refreshAfterDelay(isRefreshing: MutableState<Boolean>) {
    // The pause is 1000 milliseconds; if the coroutine is cancelled here, the flag stays true.
    delay(1000)
    isRefreshing.value = false
}
