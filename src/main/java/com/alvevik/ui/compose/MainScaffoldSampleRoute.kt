/*
 * Supplies SampleRoute as destination content, forwarding a TradeViewModal and two
 * NavHostController instances captured at construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.sample.SampleRoute

internal class MainScaffoldSampleRoute(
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
        // Arguments are passed by position in the order SampleRoute declares; the two controllers
        // share a type, so a swap would compile without notice.
        SampleRoute(tradeAppViewModel, navController, rootNavController)
    }
}
