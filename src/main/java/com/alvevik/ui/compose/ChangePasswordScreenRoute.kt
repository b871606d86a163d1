/*
 * Wraps ChangePasswordScreen as a route whose invoke renders it from the two controllers and the
 * view model given at construction.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.settings.ChangePasswordScreen

class ChangePasswordScreenRoute(
    private val rootNavController: NavHostController,
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) {
    /**
     * Both controllers share a type, so swapping rootNavController and navController would still
     * compile; keep their order matching the screen's parameters.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChangePasswordScreen(rootNavController, navController, appViewModel)
    }
}
