/*
 * Carries three dependencies, the navigation controller, the app view model and the trade view
 * model, and passes all three to the operations screen in that order whenever it is invoked.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.operation.OperationsScreen
import com.brilaria.application.TradeViewModal

internal class OperationsRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel,
    private val tradeAppViewModel: TradeViewModal
) {
    /**
     * The scope and entry are accepted but never read, so the screen's inputs come only from the
     * three stored references.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        OperationsScreen(
            navController,
            appViewModel,
            tradeAppViewModel
        )
    }
}
