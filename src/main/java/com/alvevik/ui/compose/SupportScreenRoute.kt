/*
 * Keeps a controller and the app view model, and draws SupportScreen with them whenever this
 * route's content is composed.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.support.SupportScreen

class SupportScreenRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) {
    /**
     * The back-stack entry is ignored, so the screen gets no route arguments.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SupportScreen(navController, appViewModel)
    }
}
