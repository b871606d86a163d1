/*
 * Captures the app view model and the navigation controller and renders the filter screen with
 * them each time the instance is called.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.insights.FilterScreen

internal class FilterRoute(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) {
    /**
     * The scope and back-stack entry are unused, so the filter screen gets no route arguments from
     * here.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        FilterScreen(appViewModel, navController)
    }
}
