/*
 * Wraps the leverage success screen as a callable that keeps the navigation controller and the app
 * view model from construction and passes them on in that same order.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.auth.success.ChangeLeverageSuccessScreen

internal class ChangeLeverageSuccessRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel,
) {
    /**
     * The operator lets an instance be called like a function, and the scope and entry it accepts
     * are ignored.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ChangeLeverageSuccessScreen(
            navController,
            appViewModel,
        )
    }
}
