/*
 * Forwards the app view model, controller and trade view model, held since construction, to
 * TrendingStocksScreen whenever invoke is composed.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.dashboard.TrendingStocksScreen
import com.brilaria.application.TradeViewModal

class TrendingStocksScreenRoute(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController,
    private val tradeAppViewModel: TradeViewModal
) {
    /**
     * Neither scope nor entry is read; the three arguments have distinct types, so the compiler
     * checks their order.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TrendingStocksScreen(appViewModel, navController, tradeAppViewModel)
    }
}
