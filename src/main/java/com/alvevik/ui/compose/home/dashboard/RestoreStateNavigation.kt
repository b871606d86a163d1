/*
 * Fills a NavOptionsBuilder so that navigating keeps a single top entry and restores previously
 * saved state.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

private class RestoreStateNavigation(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // No popUpTo is set when the graph has no start route.
        navController.graph.startDestinationRoute?.let { route -> builder.popUpTo(route){ saveState = true } }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
