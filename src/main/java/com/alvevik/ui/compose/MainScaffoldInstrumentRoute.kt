/*
 * Supplies InstrumentScreen as destination content, holding a TradeViewModal and two
 * NavHostController instances captured at construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.instruments.InstrumentScreen

internal class MainScaffoldInstrumentRoute(
    private val tradeAppViewModel: TradeViewModal,
    private val navController: NavHostController,
    private val rootNavController: NavHostController
) :
    @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // navController and rootNavController have the same type, so swapping them still compiles
        // but gives the screen the wrong controller for each role; keep this order.
        InstrumentScreen(tradeAppViewModel, navController, rootNavController)
    }
}
