/*
 * Supplies SuccessScreen as destination content, rendering it from a NavHostController and a
 * TradeViewModal captured at construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.SuccessScreen

internal class MainScaffoldSuccessRoute(
    private val navController: NavHostController,
    private val tradeAppViewModel: TradeViewModal
) :
    @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Both inputs come from the fields, so every visit to this destination renders
        // SuccessScreen with the same controller and view model instance.
        SuccessScreen(navController, tradeAppViewModel)
    }
}
