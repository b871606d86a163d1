/*
 * Waits three seconds, hides the loader, and then navigates to the "Charts" route, so it must run
 * inside a coroutine.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import kotlinx.coroutines.delay

internal suspend fun showChartsAfterDelay(
    isShowLoader: MutableState<Boolean>,
    navController: NavController,
) {
    delay(3_000L)
    isShowLoader.value = false
    navController.navigate("Charts")
}
