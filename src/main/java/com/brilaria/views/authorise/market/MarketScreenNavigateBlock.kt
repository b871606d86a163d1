/*
 * Navigation options block that pops back to the graph's start route and saves that route's state.
 * It also turns off both single-top launching and state restoring.
 */
package com.brilaria.views.authorise.market

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

class MarketScreenNavigateBlock(val navController: NavController) :
    (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // If the graph has no start route, nothing is popped and only the two flags below are set.
        navController.graph.startDestinationRoute?.let { screenRoute ->
            navigate.popUpTo(screenRoute) {
                saveState = true
            }
        }
        navigate.launchSingleTop = false
        navigate.restoreState = false
    }
}
