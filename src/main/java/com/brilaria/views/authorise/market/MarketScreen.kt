package com.brilaria.views.authorise.market

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.request.CancelledOrderRequest
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.InstrumentViewModel
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.viewModels.WatchlistViewModel
import java.time.LocalDate
import java.time.ZoneId

@SuppressLint("MutableCollectionMutableState", "SuspiciousIndentation")
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun MarketScreen(
    navController: NavController,
    globalNavController: NavController,
    modal: TradeViewModal = hiltViewModel(),
    nestedScrollConnection: NestedScrollConnection
) {
    //region viewModels
    val watchlistViewModel: WatchlistViewModel = hiltViewModel()
    val portfolioViewModel: PortfolioViewModel = hiltViewModel()
    val marketVM: MarketViewModel = hiltViewModel()
    val symbols: MutableState<MutableList<SocketResponse>> = remember { mutableStateOf(mutableListOf()) }
    val priceFeeds by marketVM.priceFeed.collectAsState()

    //endregion

    //region variables
    val selectedWatchlist = TradeSingleton.instance.selectedSelectedWatchlist
    val instrumentViewModel: InstrumentViewModel = hiltViewModel()

    // The !! throws when subscribe is null; the empty catch then leaves symbols empty for this
    // composition instead of failing the screen.
    try {
        // This runs on every recomposition, so it fills only while the list is empty. Adding to
        // the list in place does not replace the state value, so it does not trigger
        // recomposition.
        if (symbols.value.size == 0) {
            // Only fill the list from the price feed when the selected watchlist has subscriptions
            if (selectedWatchlist.subscribe!!.size > 0){
                for (item in priceFeeds){
                    symbols.value.add(item.socketResponse)
                }
            }
        }
    } catch (e: Exception) {
    }

    val scrollState = rememberScrollState()

    //endregion
    DisposableEffect(key1 = Unit) {
        marketVM.getPriceFeed()

        if (TradeUtils.appName != "Dealing") {
            watchlistViewModel.fetchAccountBalance(modal)
            watchlistViewModel.fetchTrades(modal)
            watchlistViewModel.fetchPendingOrders(modal)
            watchlistViewModel.fetchWatchlist()
            watchlistViewModel.fetchInstruments()
        } else {
            val cancelledOrderRequest = CancelledOrderRequest()
            val startDate = Utils.getStartDate(Utils.DateRange.ONE_MONTH)
            // LocalDate.toString gives the ISO yyyy-MM-dd form, taken in the device's time zone.
            val endDate = LocalDate.now(ZoneId.systemDefault())
            cancelledOrderRequest.fromDate = startDate.toString()
            cancelledOrderRequest.toDate = endDate.toString()
            watchlistViewModel.fetchCancelledOrder(
                cancelledOrderRequest,
                modal
            )
        }

        if (TradeSingleton.instance.isComingBackFromChartsScreen){
            // The flag is cleared before navigating so the redirect happens only once per return
            // from charts.
            TradeSingleton.instance.isComingBackFromChartsScreen = false
            navController.navigate("deal_portfolio") {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }

        onDispose {
            symbols.apply {
                if (symbols.value.size > 0) {
                    marketVM.sendWatchList(symbols.value)
                    // Clearing after sending lets the next visit refill the list from the price
                    // feed.
                    symbols.value.clear()
                }
            }
            marketVM.interruptLooping()
        }
    }

    MarketView(
            scrollState = scrollState,
            navController = navController,
            globalNavController = globalNavController,
            modal =  modal,
            watchlistViewModel = watchlistViewModel,
            symbols = symbols,
            nestedScrollConnection = nestedScrollConnection
    )
}

/**
 * For example, "buy limit" becomes "Buy Limit". Repeated spaces give empty pieces, which are kept,
 * so the spacing is preserved.
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalize() }
