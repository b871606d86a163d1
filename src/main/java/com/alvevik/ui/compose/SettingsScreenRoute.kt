/*
 * Renders SettingsScreen from a root controller, a nested controller and two view models fixed at
 * construction; scope and entry go unused.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.settings.SettingsScreen
import com.brilaria.application.TradeViewModal

class SettingsScreenRoute(
    private val rootNavController: NavHostController,
    private val navController: NavHostController,
    private val appViewModel: AppViewModel,
    private val tradeAppViewModel: TradeViewModal
) {
    /**
     * rootNavController comes first and navController second; as both are NavHostController, a
     * swap would compile and hand the screen the wrong controller.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SettingsScreen(rootNavController, navController, appViewModel, tradeAppViewModel)
    }
}
