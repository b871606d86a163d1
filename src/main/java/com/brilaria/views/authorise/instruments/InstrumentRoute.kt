/*
 * Route entry point that passes the trade view model and both navigation controllers unchanged to
 * InstrumentScreen.
 */
package com.brilaria.views.authorise.instruments

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.brilaria.application.TradeViewModal

@Composable
fun InstrumentRoute(
    TradeViewModal: TradeViewModal,
    navController: NavController,
    globalNavController: NavController
) {
    InstrumentScreen(TradeViewModal, navController, globalNavController)
}
