/*
 * Shows dealing history rows from the order journal, narrows them to a chosen date range and an
 * instrument-name search, and lets the user open one deal in a detail sheet or add its symbol to
 * the current watchlist. DealingHistoryView loads the journal through PortfolioViewModel on first
 * composition and on pull-to-refresh, filters the rows it was given by the range state, and draws
 * each one with DealingHistoryItem, either flat or under sticky date headers. A row tap goes
 * through handleHistory into a shared DealModifySheet state that opens the detail sheet. A pick in
 * the filter sheet goes through handleFilterClose, which rewrites the range, fetches again and
 * closes that sheet. subscribeSymbolIfNotExistInWatchlist keeps a local symbol list in step with
 * the singleton watchlist and sends socket messages for each new symbol.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.CloseAllOrder
import com.brilaria.components.bottom_sheet.DealHistoryBottomSheet
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.components.color.AppColors
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.models.request.HistoryRequest
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.OrderJournalData
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.Subscribe
import com.brilaria.socket.WatchListRequest
import com.brilaria.socket.WatchlistUpdateRequest
import com.brilaria.ui.theme.*
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Draws one journal row as three equal-width columns: instrument and trade date, side and lots
 * over description, then P&L over rate. Tapping anywhere on the row calls handleHistory with the
 * index the caller supplied, which the view uses to find the entry again in its range-filtered
 * list.
 */
@Composable
fun DealingHistoryItem(
    handleHistory: (Int) -> Unit,
    index: Int,
    selectedIndex: MutableIntState,
    history: OrderJournalData,
    tickSize: Int? = 2,
    tradeViewModal: TradeViewModal
){
    // Collected so the currency symbol in the right column recomposes when the global account
    // details change; when its data or currency is null, the symbol for "USD" is used.
    val accountDetails=tradeViewModal.globalAccountDetails.collectAsState()
    Column {
        val interactionSource = remember { MutableInteractionSource() }
        // The click passes indication = null, so a tap shows no ripple; the remembered interaction
        // source keeps one instance across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    onClick = {
                        handleHistory(index)
                    },
                    indication = null
                )
        ) {

            // Each of the three columns takes weight 1f, giving equal thirds that line up with the
            // three header labels drawn by DealingHistoryView.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
            ) {
                Row() {
                    // A null instrument name draws nothing in this row. Otherwise the name is
                    // split at dots: the part before the first dot is drawn at 16sp and the suffix
                    // at 10sp, so "EURUSD.pro" shows "EURUSD" large and ".pro" small.
                    history.instrumentName?.let {
                        CustomText(
                            text = it.split(".")[0],
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            maxLine = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // Only the segment between the first and second dot is kept, so "A.b.c"
                        // shows ".b"; a name without a dot gets an empty suffix.
                        CustomText(
                            text = if(it.contains(".")) "."+it.split(".")[1] else "",
                            color = AppColors.text_heading,
                            fontSize = dimen_10sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            modifier = Modifier.padding(top = 2.dp),
                            maxLine = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }



                }
                CustomText(
                    text = Utils.formatDateHistory(history.tradeDate),
                    color = AppColors.text_heading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                )
            }
            Column(
                modifier = Modifier.weight(weight = 1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Any actionSide other than exactly "BUY", including null or lower case, is
                    // labelled with the sell string.
                    CustomText(
                        text =  if (history.actionSide=="BUY") stringResource(id = R.string.trade_buy) else stringResource(id = R.string.trade_sell),
                        color = AppColors.text_faded,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                    Spacer(modifier = Modifier.width(dimen_5dp))
                    CustomText(
                        text = history.lots.toString(),
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }

                CustomText(
                    text = history.description,
                    color = AppColors.text_faded,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))

                )
            }
            Column(
                modifier = Modifier.weight(weight = 1f),
                horizontalAlignment = Alignment.End
            ) {
                // The currency used to format the number is read from the singleton's account
                // response, not from the collected accountDetails that supply the symbol drawn
                // beside it.
                val accountData = TradeSingleton.getInstance().accountResponse.data
                // P&L is only formatted once the account currency is known
                val pnl = accountData?.accountCurrency?.let { currency ->
                    Utils.formatNumber(
                        history.profitLoss,
                        Utils.getCurrencyDecimal(currency)
                    )
                }
                println("pnl--------- $pnl")
                println("pnl----------- ${history.lots}")
                // With pnl null the P&L line is left out. Otherwise the sign is rebuilt around the
                // symbol: with symbol "$", "-12.50" becomes "-$12.50", "12.50" becomes "$12.50",
                // and the exact string "0" shows "-".
                pnl?.let { profitloss ->
                    CustomText(
                        text =  when(pnl){
                            "0"->"-"
                            else->"${if (profitloss.toDouble() > 0.00) "" else if (profitloss.toDouble() < 0.00) "-" else ""}${Utils.getCurrencySymbol(accountDetails.value.data?.accountCurrency ?: "USD")}${
                                profitloss.removePrefix("-")
                            }"
                        },
                        color = when (pnl) {
                            "0" -> AppColors.text_heading
                            else -> if (profitloss.toDouble() > 0.00) {
                                // Any value above zero takes the profit colour.
                                AppColors.text_profit
                            } else {
                                // Values at or below zero that are not the exact string "0", such
                                // as a formatted "0.00", take the loss colour.
                                AppColors.text_loss
                            }
                        },
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }
                // The rate is appended after the currency symbol as it stands, without the number
                // formatting applied to the P&L.
                CustomText(
                    text = Utils.getCurrencySymbol(accountDetails.value.data?.accountCurrency ?: "USD")+(history.rate),
                    color = AppColors.text_heading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))

                )


            }
        }
    }


}

/**
 * Screen for the history tab: narrows the passed journal rows to the selected date range, shows
 * them flat or grouped, and hosts the deal detail sheet and the filter sheet. The incoming
 * historyList is shadowed below by its range-filtered copy, so every later use, including the
 * sheet's lookup by index, sees only rows inside the range.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DealingHistoryView(
    parentNavController: NavController,
    tradeViewModal: TradeViewModal,
    portfolioViewModel: PortfolioViewModel,
    messages: MutableState<List<SocketResponse>>,
    historyList: List<OrderJournalData>,
    historyListGroup: List<Pair<String,List<OrderJournalData>>>,
    nestedScrollConnection: NestedScrollConnection
) {

    val instrumentList= TradeSingleton.getInstance().instrumentList;
    val coroutineScope = rememberCoroutineScope()

    // State for the filter sheet, with default settings.
    val sheetState = rememberModalBottomSheetState()
    // Passing true as skipPartiallyExpanded makes the deal detail sheet open straight to full
    // height.
    val bottomSheetState = rememberModalBottomSheetState(true)

    val context = LocalContext.current

    val globalTabType=tradeViewModal.globalTabType.collectAsStateWithLifecycle()

    val globalMoreStatus=tradeViewModal.globalMoreStatus.collectAsStateWithLifecycle()
    // Holds the search result; it is read only while a non-empty search is active, so a value left
    // from an earlier search is not used once the search ends.
    val historyListState = remember { mutableStateOf(listOf<OrderJournalData>()) }

    // Id of the selected filter, passed to the filter sheet; it starts at the fifteen-day option
    // and pull-to-refresh resets it there.
    val currentFilter = remember { mutableStateOf("last_fifteen_days") }
    // The picked range (handleFilterClose) bounds the journal rows shown, by their trade date.
    val range = remember { mutableStateOf(HistoryRequest(Utils.getFormattedDate(15), Utils.getFormattedDate())) }
    // Dates are compared as strings on the first ten characters of tradeDate, so the test follows
    // date order only when tradeDate and both range ends share one fixed-width, year-first layout.
    val historyList = historyList.filter { it.tradeDate.take(10) in range.value.FROM_DATE.orEmpty()..range.value.TO_DATE.orEmpty() }
    val searchValue=tradeViewModal.globalSearchValue.collectAsStateWithLifecycle()



    // Symbols already in the watchlist, seeded from the singleton below;
    // subscribeSymbolIfNotExistInWatchlist checks and extends it so each symbol is sent at most
    // once.
    val selectedList = remember { mutableStateListOf<String>() }
    val temp2 = TradeSingleton.getInstance().selectedSelectedWatchlist
    val selectedAccountDetails=Utils.getSelectedAccountDetails(context!!)


    // Supplies the watchlist id used when building a subscribe request.
    val currentSelectedWatchlist = remember { mutableStateOf(TradeSingleton.getInstance().selectedSelectedWatchlist) }
    val isRefreshing = remember { mutableStateOf(false) }


    val configuration = LocalConfiguration.current
    Utils.getScreenHeightWidth(configuration!!,1)

    // Runs once when the screen enters composition: loads the journal for the selected account,
    // using "" and 0 when no account details are stored.
    LaunchedEffect(key1 = Unit) {
        portfolioViewModel.fetchOrderJournal(
            tradeViewModal,selectedAccountDetails?.actAccountId?:"",selectedAccountDetails?.demoLive?:0)
    }
    // On release the refresh sets isRefreshing, requests the journal again and resets the filter
    // and range to fifteen days, so any earlier filter choice is dropped.
    val pullToRefreshState = rememberPullRefreshState(isRefreshing.value, {
        //When the user releases the loader, our isRefreshing becomes true and
        //products are loaded again
        isRefreshing.value = true
        portfolioViewModel.fetchOrderJournal(
            tradeViewModal, selectedAccountDetails?.actAccountId ?: "",
            selectedAccountDetails?.demoLive ?: 0
        )
        currentFilter.value = "last_fifteen_days"
        range.value = HistoryRequest(Utils.getFormattedDate(15), Utils.getFormattedDate())
        // The flag is cleared in a separately launched main-scope coroutine, so hiding the
        // indicator is not tied to any result of the fetch.
        MainScope().launch {
            isRefreshing.value = false
        }
    })

    val selectedIndex= remember { mutableIntStateOf(-1) }

    // Shared between row clicks and the detail sheet: handleHistory replaces it with an open value
    // carrying the row index, and dismissing the sheet puts back a default DealModifySheet.
    val modifySheet = remember { mutableStateOf(DealModifySheet()) }

    // Copies the singleton watchlist into local state once and seeds selectedList with its
    // subscribed symbols; a null subscribe list leaves it empty.
    LaunchedEffect(key1 = Unit) {
        currentSelectedWatchlist.value = temp2
        temp2.subscribe?.let { selectedList.addAll(it) }
    }
    // Reruns whenever the search state or the history list changes. When not searching,
    // historyListState keeps its last value.
    LaunchedEffect(searchValue.value, historyList){
        // Matching is case-insensitive on instrumentName, and rows with a null name are dropped;
        // an empty query keeps the whole filtered list. Example: query "eur" keeps "EURUSD" and
        // "eurgbp".
        if(searchValue.value.isSearching){
            historyListState.value = run {
                 if(searchValue.value.searchValue.isEmpty())
                    historyList else historyList.filter { it.instrumentName?.contains(searchValue.value.searchValue,true)==true
                }.toMutableList()
            }
        }
    }

    Column() {
        // An empty range-filtered list shows the no-data screen instead, which also leaves no
        // pull-to-refresh area.
        if (historyList.isNotEmpty()) {
            // Column labels use the same three equal weights as the columns in DealingHistoryItem,
            // so each label sits over its data.
            Row( modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimen_16dp)){
                Row(horizontalArrangement = Arrangement.Start,modifier= Modifier.weight(1f)) {
                    CustomText(
                        text = "${stringResource(id = R.string.trade_name)} / ${stringResource(id = R.string.trade_time)}",
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
                Row(horizontalArrangement = Arrangement.Center,modifier= Modifier.weight(1f)) {
                    CustomText(
                        text = "${stringResource(id = R.string.trade_quantity)} / ${stringResource(id = R.string.trade_type)}",
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center

                    )
                }
                Row(horizontalArrangement = Arrangement.End,modifier= Modifier.weight(1f)) {
                    CustomText(
                        text = "${stringResource(id = R.string.trade_pnl)} / ${stringResource(id = R.string.trade_avg_fill_price)}",
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.End

                    )
                }
            }
            // pullRefresh wraps both list modes, so the refresh gesture works whether or not rows
            // are grouped.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullToRefreshState),
                contentAlignment = Alignment.TopStart
            ) {
                val groupIndex=tradeViewModal.globalPositionFilterGroupIndex.collectAsStateWithLifecycle()
                // Group index 2 selects the grouped layout; any other value shows the flat list.
                // The search only affects the flat list.
                if(groupIndex.value==2)
                LazyColumn() {
                    // Each group keeps only members that passed the range filter, matched by
                    // equality, and a group left empty loses its sticky header too. Example: a
                    // group of three deals with one outside the range shows its header and two
                    // rows.
                    historyListGroup.map { (dateInitial, group) -> dateInitial to group.filter { it in historyList } }.filter { it.second.isNotEmpty() }.forEach { (dateInitial,group)->
                        stickyHeader {
                            CustomText(
                                text = dateInitial,
                                color = AppColors.text_faded,
                                fontSize = dimen_12sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )
                        }

                        // The index passed on is the deal's position in the range-filtered
                        // historyList, not within its group, because the detail sheet looks the
                        // deal up in that list; equal entries resolve to the first match.
                        itemsIndexed(group) { index, history ->
                            DealingHistoryItem(
                                handleHistory = { handleHistory(modifySheet, it) },
                                index = historyList.indexOf(history),
                                selectedIndex = selectedIndex,
                                history = history,
                                tradeViewModal = tradeViewModal
                            )
                        }
                    }

                }
                else{
                    LazyColumn() {
                        // Search results replace the list only while searching with a non-empty
                        // query; an active search with an empty query shows the full filtered
                        // list.
                        val shownList =
                            if (searchValue.value.isSearching && searchValue.value.searchValue.isNotEmpty()) historyListState.value else historyList
                        itemsIndexed(shownList) { index, history ->
                            DealingHistoryItem(
                                handleHistory = { handleHistory(modifySheet, it) },
                                index = historyList.indexOf(history),
                                selectedIndex = selectedIndex,
                                history = history,
                                tradeViewModal = tradeViewModal
                            )
                        }
                    }

                }

                PullRefreshIndicator(isRefreshing.value, pullToRefreshState, Modifier.align(Alignment.TopCenter))
                // The detail sheet stays composed for as long as showSheet is true.
                if(modifySheet.value.showSheet) {

                    // Dismissing first animates the sheet closed, then resets modifySheet, which
                    // removes the sheet from composition.
                    BottomSheet(bottomSheetState, onDismiss = {
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            modifySheet.value = DealModifySheet()
                        }
                    })
                    {
                        // sheetIndex indexes the same range-filtered list the rows were numbered
                        // against. Choosing a symbol in the sheet runs the watchlist subscription
                        // in the view's coroutine scope.
                        DealHistoryBottomSheet(parentNavController, tradeViewModal,historyList[modifySheet.value.sheetIndex],messages) { symbol: String ->
                            coroutineScope.launch {
                                subscribeSymbolIfNotExistInWatchlist(selectedList, temp2, currentSelectedWatchlist, symbol)
                            }
                        }
                    }
                }
            }

        }else {

            NoDataScreen(stringResource(id = R.string.trade_not_available), "", false)


        }
        // The filter sheet appears only on the history tab while the global more flag is set;
        // dismissing it clears that flag.
        if (globalTabType.value == "history" && globalMoreStatus.value) {

            BottomSheet(sheetState, onDismiss = {tradeViewModal.updateMoreStatus(false)})
            {
                println("TAG  : History")
                CloseAllOrder(tradeViewModal, currentFilter.value, null, null,"history")
                {
                        item:Item->

                    currentFilter.value = item.id
                    // currentFilter changes at once, while the range change, the fetch and closing
                    // the sheet happen in handleFilterClose inside a coroutine, because hiding the
                    // sheet suspends.
                    coroutineScope.launch {
                        handleFilterClose(
                            portfolioViewModel,
                            tradeViewModal,
                            selectedAccountDetails,
                            sheetState,
                            item,
                            range
                        )
                    }

                }

            }
        }
    }


}
/**
 * Opens the detail sheet for a row by replacing the state with a DealModifySheet built from true
 * and the row index; the in-projection accepts any state typed with a supertype of
 * DealModifySheet.
 */
internal fun handleHistory(modify: MutableState<in DealModifySheet>, index: Int) {

    modify.value=DealModifySheet(true,index)
}
/**
 * Applies a filter choice: writes the date range for the chosen id, requests the journal again,
 * hides the filter sheet, then clears the global more flag. The default range is a fresh state
 * nobody observes, so the choice reaches the view only when the view's own range is passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun handleFilterClose(
    portfolioViewModel: PortfolioViewModel,
    tradeViewModal: TradeViewModal,
    selectedAccountDetails: AccountData?,
    sheetState: SheetState,
    item: Item,
    range: MutableState<HistoryRequest> = mutableStateOf(HistoryRequest())) {
    println("TAG ISSUE : HISTORY")
    try {
        // Each filter id maps to a from date built with 30, 1, 15 or 180 and a to date from
        // getFormattedDate() with no argument. An unknown id gets that no-argument value for both
        // ends. The range bounds the rows the view shows (the journal takes no dates).
        range.value = when (item.id) {
            "last_month" -> {
                HistoryRequest(Utils.getFormattedDate(30), Utils.getFormattedDate())
            }

            "last_day" -> {
                HistoryRequest(Utils.getFormattedDate(1), Utils.getFormattedDate())

            }

            "last_fifteen_days" -> {
                HistoryRequest(Utils.getFormattedDate(15), Utils.getFormattedDate())

            }

            "last_six_months" -> {
                HistoryRequest(Utils.getFormattedDate(180), Utils.getFormattedDate())
            }

            else -> {
                HistoryRequest(Utils.getFormattedDate(), Utils.getFormattedDate())
            }

        }

        // Requests the journal with the same account id and demoLive values as the first load; the
        // new range then narrows the rows inside the view.
        portfolioViewModel.fetchOrderJournal(
            tradeViewModal, selectedAccountDetails?.actAccountId ?: "",
            selectedAccountDetails?.demoLive ?: 0
        )

        // hide suspends until the sheet's closing animation ends, so the more flag is cleared only
        // after that.
        sheetState.hide()
    }
    catch (_: Exception) {
        // If any step above throws, including cancellation of this coroutine while hiding, the
        // function returns early and the more flag stays set, so the filter sheet remains
        // composed.
        return
    }
    try {
        // Clearing the flag makes the view's condition false, which removes the filter sheet; a
        // failure here is ignored.
        tradeViewModal.updateMoreStatus(false)
    }
    catch (_: Exception) {
    }
}


/**
 * Adds one symbol to the current watchlist and sends it to the socket server, doing nothing when
 * the symbol is already in selectedList, so repeat calls for the same symbol send nothing.
 */
internal fun subscribeSymbolIfNotExistInWatchlist(
    selectedList: SnapshotStateList<String>,
    temp: WatchlistData,
    currentSelectedWatchlist: MutableState<WatchlistData>,
    symbol: String
) {
    if (!selectedList.contains(symbol)) {

        selectedList.add(symbol)
        // The update request carries only the new symbol, together with the id of the current
        // watchlist.
        val temp1 = WatchlistUpdateRequest()
        val subscribers=Subscribe()
        subscribers.id =currentSelectedWatchlist.value.id
        subscribers.isins= listOf(symbol)
        temp1.subscribe=subscribers
        // temp's subscribe list is set to selectedList, which now includes the new symbol, and
        // temp is written back to the singleton as the selected watchlist.
        temp.subscribe = selectedList
        TradeSingleton.getInstance().setSelectedWatchList(temp)
        // Two messages go out in order: first the single-symbol subscribe update, then the whole
        // symbol list as an array in a WatchListRequest.
        val txtJson2 = Gson().toJson(temp1)

        TradeUtils.sendMessage(txtJson2)
        val txtJson = Gson().toJson(WatchListRequest(watchlist = selectedList.toTypedArray()))



        TradeUtils.sendMessage(txtJson)
    }
}
