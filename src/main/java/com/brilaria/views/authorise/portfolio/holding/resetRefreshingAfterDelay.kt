/*
 * Waits one second, then clears the refreshing flag; cancelling during the wait leaves it set.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetRefreshingAfterDelay(isRefreshing: MutableState<Boolean>) {
    delay(1000)
    isRefreshing.value = false
}
