/*
 * Shows the portfolio as a tab row over the content of the chosen tab: holdings, pending, history
 * or cancelled. DealPortfolioScreen only calls PortfolioScreen with isDealing set. PortfolioScreen
 * collects the view model's flows and registers a socket listener that feeds quotes to the tabs.
 * On entry it fetches the balance, trades and pending orders. The "more" menu and the pending
 * sheets open from shared view-model state (globalTabType, globalMoreStatus) or from local sheet
 * states.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.material3.Switch
import androidx.compose.ui.platform.LocalContext
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.utils.Utils
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.brilaria.R
import androidx.compose.runtime.MutableState
import com.brilaria.components.bottom_sheet.CancelAllBuyAndSell
import com.brilaria.components.bottom_sheet.CloseAllOrder
import com.brilaria.components.bottom_sheet.DealPendingBottomSheet
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.application.SearchData
import com.brilaria.components.textfields.SearchTextField
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.views.authorise.portfolio.cancelled.DealingCancelledView
import com.brilaria.views.authorise.portfolio.history.DealingHistoryView
import com.brilaria.views.authorise.portfolio.history.HistoryView
import com.brilaria.views.authorise.portfolio.holding.DealHoldingView
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet
import com.brilaria.views.authorise.portfolio.pending.DealPendingOrderItemContent
import com.brilaria.views.authorise.portfolio.pending.MessagesData
import com.brilaria.views.authorise.portfolio.pending.PendingSheet
import com.brilaria.views.authorise.portfolio.pending.CancelAllSheetDismiss
import com.brilaria.views.authorise.portfolio.pending.PendingOrderCancelAllHide
import com.brilaria.views.authorise.portfolio.pending.PendingOrderItemClickAction

/**
 * The portfolio of the "Dealing" flavour: a tab row (holdings, pending, history, cancelled) over
 * the list of the chosen tab. Open trades, pending orders and the balance are fetched on entry and
 * socket ticks keep the prices current.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealPortfolioScreen(modal: TradeViewModal, mainNavController: NavHostController, navController: NavHostController, nestedScrollConnection: NestedScrollConnection) =
    PortfolioScreen(modal, mainNavController, navController, nestedScrollConnection, isDealing = true)

/**
 * The portfolio container; the "Broker" flavour shows the plain history list. Its sheets open routes of
 * the graph that holds it (navController: Charts, order_update, success_screen).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PortfolioScreen(modal: TradeViewModal, mainNavController: NavHostController, navController: NavHostController, nestedScrollConnection: NestedScrollConnection, isDealing: Boolean = false) {
    // Obtained through Hilt, so the instance comes from the current navigation owner rather than
    // being created by this composable.
    val portfolioViewModel: PortfolioViewModel = hiltViewModel()
    // The first tab comes from the shared filterType. Because the state is remembered, later
    // changes to filterType do not move the tab.
    val selectedTabIndex = remember { mutableIntStateOf(TradeSingleton.instance.dataHelper.filterType) }
    val messages = remember { mutableStateOf(listOf<SocketResponse>()) }
    val pendingMessages = remember { mutableStateOf<MessagesData?>(mutableListOf()) }
    val openTrades by modal.openTradeResponse.collectAsStateWithLifecycle()
    val pending by modal.pendingResponse.collectAsStateWithLifecycle()
    val history by modal.historyResponse.collectAsStateWithLifecycle()
    val journal by modal.orderJournalResponse.collectAsStateWithLifecycle()
    val modifySheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showModifySheet = remember { mutableStateOf(DealModifySheet()) }
    val showPendingSheet = remember { mutableStateOf(PendingSheet()) }
    // Starts at -1, an index that no row has.
    val selectedPending = remember { mutableIntStateOf(-1) }
    val tabType by modal.globalTabType.collectAsStateWithLifecycle()
    val search by modal.globalSearchValue.collectAsStateWithLifecycle()
    val moreStatus by modal.globalMoreStatus.collectAsStateWithLifecycle()
    val moreSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Holds "All", "Buy" or another value; the cancel-all filter at the end of the pending tab
    // reads it.
    val cancelType = remember { mutableStateOf("All") }
    val cancelAllSheet = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Read once from the stored "DailyPnl" setting when the screen first composes.
    val dailyPnl = remember { mutableStateOf(Utils.isDailyPnl(context, "DailyPnl")) }
    // The first two labels are fixed text and the last two come from string resources.
    val tabs = listOf("Holdings", "Pending", stringResource(R.string.trade_history), stringResource(R.string.trade_cancelled))
    // Both states receive the same list on every tick.
    val socketEventLister: (MutableList<SocketResponse>) -> Unit = remember { { messages.value = it; pendingMessages.value = it } }
    // Runs once on entry: it registers the listener and starts all three fetches whichever tab is
    // shown. Only the listener is undone on leaving.
    DisposableEffect(Unit) {
        socketEventEmitter.addListener(socketEventLister)
        portfolioViewModel.fetchAccountBalance(modal)
        portfolioViewModel.fetchTrades(modal)
        portfolioViewModel.fetchPendingOrders(modal)
        onDispose { socketEventEmitter.removeListener(socketEventLister) }
    }
    Column(Modifier.fillMaxSize().nestedScroll(nestedScrollConnection)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // FilterItemContent returns a function that is invoked with the item scope and the tab
            // index.
            LazyRow(Modifier.weight(1f)) { items(tabs.size) { FilterItemContent(tabs, selectedTabIndex, modal)(this, it) } }
            // The shown tab's "more" menu: close all (holdings), cancel all (pending), the date range (history).
            if (selectedTabIndex.intValue < 3) Image(painterResource(R.mipmap.more), stringResource(R.string.trade_content_description), Modifier.size(dimen_24dp).clickable {
                // Example: on tab 1 this stores "pending" and sets moreStatus, which opens the
                // pending "more" sheet further down. The < 3 check gives the cancelled tab no
                // menu.
                modal.updateTabType(listOf("holdings", "pending", "history")[selectedTabIndex.intValue]); modal.updateMoreStatus(true) })
        }
        // Holdings and history filter their rows by the symbol typed here.
        if (selectedTabIndex.intValue == 0 || selectedTabIndex.intValue == 2) SearchTextField(stringResource(R.string.trade_search_instruments), fieldValue = search.searchValue, onValueChange = { modal.updateSearchValue(SearchData(it, true)) }, isNext = false)
        // Null trade data is treated as an empty list.
        val trades = openTrades.data.orEmpty()
        when (selectedTabIndex.intValue) {
            0 -> {
                // Every holding's P&L reads the "DailyPnl" setting; the list is drawn again when it changes.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CustomText(stringResource(R.string.trade_daily_unr_pnl_s), Modifier.weight(1f), fontSize = dimen_14sp)
                    Switch(dailyPnl.value, { if (it) SetDailyPnlOn(context, dailyPnl)() else SetDailyPnlOff(context, dailyPnl)() })
                }
                // The totals passed in are the sum of price times quantity and the sum of pnl. For
                // example, trades of 1000 at 1.1 and 500 at 1.2 give 1100 + 600 = 1700. Trades are
                // grouped by symbol, with a null symbol grouped under "". The close-order callback
                // does nothing.
                key(dailyPnl.value) { DealHoldingView(modal, portfolioViewModel, showModifySheet, modifySheetState, pending.data.orEmpty(), trades,
                trades.sumOf { (it.price ?: 0.0) * it.quantity.toDouble() }, trades.sumOf { it.pnl ?: 0.0 },
                trades.groupBy { it.symbol.orEmpty() }.toList(), messages, navController, nestedScrollConnection,
                handleCloseOrderPress = { _, _ -> }) }
            }
            // Each row is given the whole pending list and its own index.
            1 -> { LazyColumn {
                items(pending.data.orEmpty().size) { index ->
                    DealPendingOrderItemContent(pending.data.orEmpty(), navController, showPendingSheet, modal, selectedPending, pendingMessages, index)
                }
            }
                // The row a user taps opens its order's sheet (edit on the order-update ticket, or cancel).
                pending.data?.getOrNull(showPendingSheet.value.sheetIndex)?.takeIf { showPendingSheet.value.showSheet }?.let { order ->
                    BottomSheet(rememberModalBottomSheetState(skipPartiallyExpanded = true), { showPendingSheet.value = PendingSheet() }) {
                        @Suppress("UNCHECKED_CAST")
                        DealPendingBottomSheet(navController, modal, order, pendingMessages as MutableState<MutableList<SocketResponse>>) { showPendingSheet.value = PendingSheet() }
                    }
                }
                // Orders of type "S" and "L" are left out of both the close-all and cancel-all
                // lists.
                val orders = pending.data.orEmpty().filter { it.type != "S" && it.type != "L" }
                // Shown only while the menu was opened from the pending tab; dismissing it clears
                // moreStatus.
                if (tabType == "pending" && moreStatus) BottomSheet(moreSheetState, { modal.updateMoreStatus(false) }) {
                    CloseAllOrder(modal, cancelType.value, null, orders, "pending", PendingOrderItemClickAction(scope, cancelType, cancelAllSheet, orders, moreSheetState, modal))
                }
                // The third argument shows or hides the sheet from cancelAllSheet, and the dismiss
                // handler gets the same state.
                BottomSheet(rememberModalBottomSheetState(), CancelAllSheetDismiss(cancelAllSheet), cancelAllSheet.value) {
                    // Example: "All" keeps every order, "Buy" keeps orders with side 1, and any
                    // other value keeps orders with side 0.
                    CancelAllBuyAndSell(modal, cancelType.value, orders.filter { cancelType.value == "All" || it.side == (if (cancelType.value == "Buy") 1 else 0) }, PendingOrderCancelAllHide(cancelAllSheet))
                }
            }
            // The dealing flavour shows the order journal grouped by each entry's toString(). The
            // broker flavour shows the history list with an empty group list.
            2 -> if (isDealing) DealingHistoryView(navController, modal, portfolioViewModel, messages, journal.data, journal.data.groupBy { it.toString() }.toList(), nestedScrollConnection)
                else HistoryView(navController, modal, portfolioViewModel, messages, history.data.orEmpty(), listOf(), nestedScrollConnection)
            else -> DealingCancelledView(modal, portfolioViewModel, navController, messages)
        }
    }
}
