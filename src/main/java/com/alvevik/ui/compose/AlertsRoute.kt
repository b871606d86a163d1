/*
 * Holds a trade view model and a navigation controller so that the alerts screen can be shown by
 * calling this object with just a scope and a back-stack entry.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.alerts.AlertsScreen

internal class AlertsRoute(
    private val tradeAppViewModel: TradeViewModal,
    private val navController: NavHostController
) {
    /**
     * Neither argument is read, so the screen sees only the two values stored at construction.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AlertsScreen(
            tradeAppViewModel,
            navController
        )
    }
}
