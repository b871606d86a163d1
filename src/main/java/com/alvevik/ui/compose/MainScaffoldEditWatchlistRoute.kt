/*
 * Supplies EditWatchlistScreen as destination content, rendering it from a NavHostController and a
 * TradeViewModal captured at construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.EditWatchlistScreen

internal class MainScaffoldEditWatchlistRoute(
    private val navController: NavHostController,
    private val tradeAppViewModel: TradeViewModal
) :
    @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The inputs come only from the fields, so every visit renders the screen with the same
        // controller and view model instance.
        EditWatchlistScreen(navController, tradeAppViewModel)
    }
}
