/*
 * Suspends for 1000 ms, then clears the refreshing flag; if it is cancelled during the wait, the
 * flag stays true.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun stopRefreshingAfterDelay(isRefreshing: MutableState<Boolean>) {
    delay(1000)
    isRefreshing.value = false
}
