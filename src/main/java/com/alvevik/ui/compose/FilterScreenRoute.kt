/*
 * Renders FilterScreen with the trade view model and controller captured at construction; invoke
 * ignores its scope and back-stack entry.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.portfolio.FilterScreen

class FilterScreenRoute(
    private val tradeAppViewModel: TradeViewModal,
    private val navController: NavHostController
) {
    /**
     * The screen receives the same two instances on every recomposition, since they are
     * constructor vals.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        FilterScreen(tradeAppViewModel, navController)
    }
}
