package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal

// Screen entry point: supplies the view model and the shared socket state, then
// hands them to the order update view.
@Composable
fun OrderUpdateScreen(
    navController: NavController,
    tradeViewModal: TradeViewModal = hiltViewModel(), globalNavController: NavController) {

    // Remembered so socket responses survive recomposition; starts empty and resets when this
    // screen leaves composition.
    val state = remember { mutableStateOf<List<SocketResponse>>(mutableListOf()) }

    // Passes the state holder, so the view's assignments trigger recomposition.
    OrderUpdateView(navController,tradeViewModal,state)
}
