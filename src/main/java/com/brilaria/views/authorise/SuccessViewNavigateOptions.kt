/*
 * Navigation options that pop back to the graph's start destination and save its state, with
 * single-top and state restore both off; with no start route, nothing is popped.
 */
package com.brilaria.views.authorise

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class SuccessViewNavigateOptions(
    private val navController: NavController
) :
    Function1<NavOptionsBuilder, Unit> {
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
