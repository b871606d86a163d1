/*
 * Forwards the trade view model and both navigation controllers straight to ChartsScreen, adding
 * no state or logic.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal

@Composable
fun ChartsRoute(
    TradeViewModal: TradeViewModal,
    navController: NavController,
    globalNavController: NavController
) {
    // Arguments are passed positionally with navController first, so their order differs from this
    // function's parameters.
    ChartsScreen(
        navController,
        TradeViewModal,
        globalNavController
    )
}
