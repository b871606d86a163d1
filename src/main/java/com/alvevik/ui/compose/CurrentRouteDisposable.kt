/*
 * Detaches a destination-changed listener from its NavController when Compose disposes the effect
 * that returned this result, so it stops receiving route changes.
 */
package com.alvevik.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

private class CurrentRouteDisposable(
    private val navController: NavController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
