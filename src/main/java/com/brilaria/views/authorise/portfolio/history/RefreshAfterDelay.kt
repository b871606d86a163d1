/*
 * Suspends for one second, then sets the given refreshing flag to false.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun refreshAfterDelay(isRefreshing: MutableState<Boolean>) {
    delay(1000)
    isRefreshing.value = false
}
