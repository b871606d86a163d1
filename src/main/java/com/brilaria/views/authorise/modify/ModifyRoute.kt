/*
 * Composable entry that passes its TradeViewModal and NavHostController unchanged to ModifyScreen.
 */
package com.brilaria.views.authorise.modify

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.brilaria.application.TradeViewModal

@Composable
fun ModifyRoute(modal: TradeViewModal,navController: NavHostController){
    ModifyScreen(modal,navController)
}
