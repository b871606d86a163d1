/*
 * Binds the navigation controller and the app view model to the personal-details screen, so the
 * screen is shown by calling the instance with a scope and an entry.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.settings.PersonalDetailsScreen

internal class PersonalDetailsRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel
) {
    /**
     * Nothing is read from the back-stack entry, so anything the screen uses comes through the two
     * stored values.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PersonalDetailsScreen(
            navController,
            appViewModel
        )
    }
}
