/*
 * Holds two controllers and the trade view model, and passes them to OrderUpdateScreen whenever
 * the route's content is composed.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.charts.OrderUpdateScreen

class OrderUpdateScreenRoute(
    private val navController: NavHostController,
    private val tradeAppViewModel: TradeViewModal,
    private val rootNavController: NavHostController
) {
    /**
     * navController and rootNavController are both NavHostController, so the compiler will not
     * catch a swap; keep the order matching the screen's parameters.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
                    OrderUpdateScreen(
                        navController, tradeAppViewModel, rootNavController
                    )
                }
}
