/*
 * Applies the same options as SuccessViewNavigateOptions: pop to the start route with its state
 * saved when that route exists, and keep single-top and restore off.
 */
package com.brilaria.views.authorise

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class SuccessViewNavigateOptionsAlt(
    private val navController: NavController
) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        navController.graph.startDestinationRoute?.let {
            options.popUpTo(it) {
                saveState = true
            }
        }
        options.launchSingleTop = false
        options.restoreState = false
    }
}
