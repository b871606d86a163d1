/*
 * Suspends for 1000 ms, then clears the passed isRefreshing flag, so it must be called from a
 * coroutine.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun finishPullRefresh(isRefreshing: MutableState<Boolean>) {
    delay(1000)
    isRefreshing.value = false
}
