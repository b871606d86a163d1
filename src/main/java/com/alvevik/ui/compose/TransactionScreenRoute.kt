/*
 * Renders TransactionScreen from the app view model alone, passing no navigation controller and
 * reading neither scope nor entry.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.transactions.TransactionScreen

class TransactionScreenRoute(
    private val appViewModel: AppViewModel
) {
    /**
     * Each invoke uses the same view model instance held since construction.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TransactionScreen(appViewModel)
    }
}
