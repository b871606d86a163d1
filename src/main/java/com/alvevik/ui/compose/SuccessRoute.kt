/*
 * Wraps the success screen as a callable that holds the navigation controller and the app view
 * model and forwards them unchanged on each invocation.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.auth.success.SuccessScreen

internal class SuccessRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) {
    /**
     * The animation scope and the back-stack entry are received but never used.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SuccessScreen(
            navController,
            appViewModel
        )
    }
}
