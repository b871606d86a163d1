/*
 * Supplies InfoScreen as destination content, passing it the root NavHostController and a
 * TradeViewModal captured at construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.info.InfoScreen

internal class MainScaffoldInfoRoute(
    private val rootNavController: NavHostController,
    private val tradeAppViewModel: TradeViewModal
) :
    @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The argument order matches InfoScreen's parameters, with the controller first and the
        // view model second, and every visit renders with these same two instances.
        InfoScreen(rootNavController, tradeAppViewModel)
    }
}
