/*
 * Binds the app view model and the navigation controller to the leverage-change screen, which
 * turns the screen into a callable that takes a scope and a back-stack entry.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.leverage.ChangeLeverageScreen

internal class ChangeLeverageRoute(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) {
    /**
     * Both parameters go unused, so nothing carried by the back-stack entry reaches the screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChangeLeverageScreen(
            appViewModel,
            navController
        )
    }
}
