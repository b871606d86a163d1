/*
 * Binds the trade view model and the navigation controller to the alert-creation screen, so
 * showing the screen takes only a call with a scope and a back-stack entry.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.charts.CreateAlertScreen

internal class CreateAlertRoute(
    private val tradeAppViewModel: TradeViewModal,
    private val navController: NavHostController
) {
    /**
     * The entry is not read, so any arguments placed on this destination do not reach the screen
     * through this call.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CreateAlertScreen(
            tradeAppViewModel,
            navController
        )
    }
}
