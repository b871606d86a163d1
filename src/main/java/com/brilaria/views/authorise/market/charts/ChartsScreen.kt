package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal

// Sets up the trade view model and the shared response state, then hands them to the chart view.
@Composable
fun ChartsScreen(
    navController: NavController, modal: TradeViewModal =
        hiltViewModel(), globalNavController: NavController
) {
    // Remembered so recomposition keeps the received responses instead of resetting them to an
    // empty list.
    val state = remember {
        mutableStateOf<List<SocketResponse>>(ArrayList())
    }
    // Passing the state holder lets the chart view replace the list.
    ChartsView(navController, modal, state)
}
