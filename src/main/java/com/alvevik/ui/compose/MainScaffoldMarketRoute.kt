/*
 * Supplies MarketScreen as destination content, forwarding two NavHostController instances, a
 * TradeViewModal and a NestedScrollConnection held from construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.MarketScreen

/**
 * The NestedScrollConnection is fixed at construction, so the screen gets the same connection
 * object on every composition of this destination.
 */
internal class MainScaffoldMarketRoute(
    private val navController: NavHostController,
    private val rootNavController: NavHostController,
    private val tradeAppViewModel: TradeViewModal,
    private val nestedScrollConnection: NestedScrollConnection
) :
    @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The controllers share a type and are passed by position, so keep their order.
        MarketScreen(navController, rootNavController, tradeAppViewModel, nestedScrollConnection)
    }
}
