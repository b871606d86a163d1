/*
 * Navigation entry point that passes its view model and both navigation controllers unchanged to
 * SampleScreen, adding nothing else.
 */
package com.brilaria.views.authorise.market.sample

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.brilaria.application.TradeViewModal

@Composable
fun SampleRoute(
    modal: TradeViewModal,
    navController: NavController,
    globalNavController: NavController
) {
    SampleScreen(modal, navController, globalNavController)
}
