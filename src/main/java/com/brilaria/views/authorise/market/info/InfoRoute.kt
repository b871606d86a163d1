/*
 * Composable route that shows InfoScreen with the given navigation controller and trade view
 * model.
 */
package com.brilaria.views.authorise.market.info

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal

@Composable
fun InfoRoute(TradeViewModal: TradeViewModal, navController: NavController, globalNavController: NavController) {
    // InfoScreen takes the navigation controller first, then the view model.
    InfoScreen(navController, TradeViewModal)
}
