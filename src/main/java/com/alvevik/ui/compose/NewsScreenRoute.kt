/*
 * Binds NewsScreen to a route by keeping its view model and controller and forwarding them on each
 * invoke.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.news.NewsScreen

class NewsScreenRoute(
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) {
    /**
     * Nothing from entry is passed on, so this screen cannot vary by route arguments.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        NewsScreen(appViewModel, navController)
    }
}
