/*
 * Adapts DealPortfolioScreen to the content signature of a navigation destination, and holds the
 * four inputs the screen needs as constructor fields.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.portfolio.DealPortfolioScreen

/**
 * An instance can be passed directly as destination content, because this function type matches a
 * content lambda whose receiver is AnimatedContentScope.
 */
internal class MainScaffoldDealPortfolioRoute(
    private val tradeAppViewModel: TradeViewModal,
    private val rootNavController: NavHostController,
    private val navController: NavHostController,
    private val nestedScrollConnection: NestedScrollConnection
) :
    @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Both controllers have the type NavHostController, so swapping rootNavController and
        // navController would still compile; keep the order the screen declares.
        DealPortfolioScreen(
            tradeAppViewModel,
            rootNavController,
            navController,
            nestedScrollConnection
        )
    }
}
