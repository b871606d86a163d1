/*
 * Adapts TradeSettingScreen to the route signature, passing the app view model and then the
 * controller stored at construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.settings.TradeSettingScreen

class TradeSettingScreenRoute(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) {
    /**
     * Because the two parameter types differ, a wrong argument order here fails to compile.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TradeSettingScreen(appViewModel, navController)
    }
}
