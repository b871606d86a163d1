package com.brilaria.views.authorise.portfolio

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.brilaria.application.TradeViewModal

/**
 * Route entry for the Portfolio tab. Currently renders nothing.
 */
@Composable
fun PortfolioRoute(
    TradeViewModal: TradeViewModal,
    navController: NavHostController,
    drawerState: DrawerState,
    topNavController: NavHostController
) {
}
