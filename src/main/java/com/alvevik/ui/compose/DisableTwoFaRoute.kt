/*
 * Keeps a navigation controller and an app view model and hands both to the disable-TwoFa screen
 * each time the instance is invoked as a composable.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.twofa.DisableTwoFaScreen

internal class DisableTwoFaRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) {
    /**
     * The scope and entry are ignored, and the screen relies only on the captured controller and
     * view model.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        DisableTwoFaScreen(
            navController,
            appViewModel
        )
    }
}
