/*
 * Keeps a navigation controller and an app view model and renders the TwoFa screen with them
 * whenever the instance is invoked.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.twofa.TwoFaScreen

internal class TwoFaRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) {
    /**
     * The scope and entry are not read, so this route passes no navigation arguments to the
     * screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TwoFaScreen(
            navController,
            appViewModel
        )
    }
}
