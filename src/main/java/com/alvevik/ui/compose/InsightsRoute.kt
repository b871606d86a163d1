/*
 * Renders the insights screen from a stored app view model and navigation controller when the
 * instance is called as a composable function.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.insights.InsightsScreen

internal class InsightsRoute(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) {
    /**
     * Neither the animation scope nor the entry is passed on, so only the constructor values reach
     * the screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        InsightsScreen(appViewModel, navController)
    }
}
