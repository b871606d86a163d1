/*
 * Finishes a pull-to-refresh: it suspends for 1000 ms, then sets the shared refreshing flag back
 * to false.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HistoryPullRefresh(
    private val isRefreshingDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        isRefreshingDelegate.value = false
    }
}
