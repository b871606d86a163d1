/*
 * Forwards the app view model, controller and trade view model to PopularFundsScreen each time
 * invoke is composed. It takes nothing from the back-stack entry.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.dashboard.PopularFundsScreen
import com.brilaria.application.TradeViewModal

class PopularFundsScreenRoute(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
    private val tradeAppViewModel: TradeViewModal
) {
    /**
     * The three arguments have distinct types, so the compiler checks their positions against the
     * screen's parameters.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PopularFundsScreen(appViewModel, navController, tradeAppViewModel)
    }
}
