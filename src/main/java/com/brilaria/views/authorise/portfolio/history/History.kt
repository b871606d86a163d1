/*
 * Renders the trade history list and its two bottom sheets. HistoryView fetches history for a date
 * range through PortfolioViewModel, shows the rows either flat (optionally filtered by the global
 * search) or grouped under sticky headers, and opens a detail sheet for the tapped trade. A second
 * sheet, shown while the global "more" flag is set on the history tab, picks a new date range and
 * refetches. HistoryItem draws one row and, when its index equals the shared selectedIndex, an
 * animated detail row. The detail sheet can subscribe a symbol on the socket, which keeps the
 * shared watchlist in TradeSingleton in step with a remembered symbol list.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.CloseAllOrder
import com.brilaria.components.bottom_sheet.HistoryBottomSheet
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.components.color.AppColors
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.models.request.HistoryRequest
import com.brilaria.models.response.PortfolioHistoryData
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.Subscribe
import com.brilaria.socket.WatchListRequest
import com.brilaria.socket.WatchlistUpdateRequest
import com.brilaria.ui.theme.dimen_10sp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.views.authorise.portfolio.holding.ModifySheet
import com.brilaria.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import kotlin.math.absoluteValue

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun HistoryView(
    parentNavController: NavController,
    tradeViewModal: TradeViewModal,
    portfolioViewModel: PortfolioViewModel,
    messages: MutableState<List<SocketResponse>>,
    historyList: List<PortfolioHistoryData>,
    historyListGroup: List<Pair<String, List<PortfolioHistoryData>>>,
    nestedScrollConnection: NestedScrollConnection
) {
    val scope = rememberCoroutineScope()
    // Two separate sheet states: this one drives the date-range filter sheet, and
    // bottomsheetHistory drives the per-trade detail sheet. With skipPartiallyExpanded false, each
    // sheet may rest half open.
    val bottomsheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val bottomsheetHistory = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Lifecycle-aware collection stops reading these flows while the screen is below the started
    // state; a change to any of them triggers recomposition.
    val globalTab by tradeViewModal.globalTabType.collectAsStateWithLifecycle()
    val globalMoreStatus by tradeViewModal.globalMoreStatus.collectAsStateWithLifecycle()
    // Despite its name, this holds the filtered result list, not a flag; the search effect below
    // fills it and the flat list reads it only while a non-empty search is active.
    val isSearching = remember { mutableStateOf(listOf<PortfolioHistoryData>()) }
    // Id of the current date-range filter. The default matches the 15-day range used by the
    // initial fetch and by pull-to-refresh, so the filter sheet opens with the right choice
    // marked.
    val selectedItem = remember { mutableStateOf("last_fifteen_days") }
    val isSearchingItem by tradeViewModal.globalSearchValue.collectAsStateWithLifecycle()
    // Symbols already subscribed on the socket for the current watchlist, used to avoid sending a
    // second subscription for the same symbol.
    var globalCurrentSubscribeWatchNftSymbolList = remember { mutableStateListOf<String>() }
    // Not remembered, so this is reread from the singleton on every recomposition and always
    // reflects the latest selected watchlist.
    var globalCurrentWatchList = TradeSingleton.getInstance().selectedSelectedWatchlist
    var globalCurrentWatchListData = remember {
        mutableStateOf(
            TradeSingleton.getInstance().selectedSelectedWatchlist
        )
    }
    var isRefreshing by remember { mutableStateOf(false) }
    // Keyed on Unit, so this initial fetch runs once each time the view enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        portfolioViewModel.fetchHistory(
            HistoryRequest(FROM_DATE = Utils.getFormattedDate(15), TO_DATE = Utils.getFormattedDate()),
            tradeViewModal
        )
    }
    // A refresh always resets to the 15-day range and resets the filter id to match, discarding
    // any range picked in the filter sheet. The spinner is cleared after a fixed 500 ms on
    // MainScope rather than when the fetch completes.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = {
        isRefreshing = true
        portfolioViewModel.fetchHistory(
            HistoryRequest(
                FROM_DATE = Utils.getFormattedDate(15),
                TO_DATE = Utils.getFormattedDate()
            ),
            tradeViewModal
        )
        selectedItem.value = "last_fifteen_days"
        MainScope().launch {
            delay(500)
            isRefreshing = false
        }
    })
    // Holds whether the detail sheet is open and which historyList index it shows; it starts from
    // ModifySheet's defaults.
    var showHistorysheet = remember { mutableStateOf(ModifySheet()) }
    val context = LocalConfiguration.current
    Utils.getScreenHeightWidth(context, 1)
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // Opens the detail sheet. The index must be a position in historyList, because the sheet
    // content reads historyList at this index.
    fun handleHistory(index: Int) {
        showHistorysheet.value = ModifySheet(true, index)
    }

    // Maps a filter id to a history request, refetches, hides the filter sheet, and clears the
    // global more flag. Ids map to getFormattedDate arguments 30, 1, 15 and 180; any other id
    // calls it with no argument for both bounds. If the fetch or hide throws, the method returns
    // early and the more flag stays set. A failure while clearing the flag is swallowed.
    suspend fun handleFilterClose(
        portfolioViewModel: PortfolioViewModel,
        tradeViewModal: TradeViewModal,
        bottomsheetState: SheetState,
        selectedItem: Item
    ) {
        println("TAG ISSUE : HISTORY")
        try {
            portfolioViewModel.fetchHistory(
                when (selectedItem.id) {
                    "last_month" -> HistoryRequest(
                        FROM_DATE = Utils.getFormattedDate(30),
                        TO_DATE = Utils.getFormattedDate()
                    )

                    "last_day" -> HistoryRequest(
                        FROM_DATE = Utils.getFormattedDate(1),
                        TO_DATE = Utils.getFormattedDate()
                    )

                    "last_fifteen_days" -> HistoryRequest(
                        FROM_DATE = Utils.getFormattedDate(15),
                        TO_DATE = Utils.getFormattedDate()
                    )

                    "last_six_months" -> HistoryRequest(
                        FROM_DATE = Utils.getFormattedDate(180),
                        TO_DATE = Utils.getFormattedDate()
                    )

                    else -> {
                        HistoryRequest(
                            FROM_DATE = Utils.getFormattedDate(),
                            TO_DATE = Utils.getFormattedDate()
                        )
                    }
                },
                tradeViewModal
            )
            bottomsheetState.hide()
        }catch (ignored : Exception){
            return
        }
        try {
            tradeViewModal.updateMoreStatus(false)

        } catch (ignore: Exception) {

        }
    }

    // Subscribes the symbol on the socket when the current watchlist does not contain it yet
    fun subscribeSymbolIfNotExistInWatchlist( currentSubscribeWatchNftSymbolList: SnapshotStateList<String>, currentSelectedWatchListData: WatchlistData, currentWatchListData: MutableState<WatchlistData>, s: String) {
        // The shared snapshot list doubles as the duplicate check, so a symbol is subscribed at
        // most once while the list lives.
        if (currentSubscribeWatchNftSymbolList.contains(s).not()) {
            // The symbol is added before both messages are built, so the full-list message that
            // follows already includes it. For example, with [A] subscribed and s = B, the first
            // message carries isins [B] and the second carries [A, B].
            currentSubscribeWatchNftSymbolList.add(s)
            val watchListData = WatchlistUpdateRequest()
            val subscribeData = Subscribe()
            subscribeData.id = currentWatchListData.value.id
            subscribeData.isins = listOf(s)
            watchListData.subscribe = subscribeData
            currentSelectedWatchListData.subscribe = currentSubscribeWatchNftSymbolList
            TradeSingleton.getInstance()
                .setSelectedWatchList(currentSelectedWatchListData)
            // Two socket messages are sent in order: first a subscribe for the single symbol under
            // the watchlist id, then a request carrying the whole subscribed array.
            TradeUtils.sendMessage(Gson().toJson(watchListData))
            TradeUtils.sendMessage(Gson().toJson(WatchListRequest(currentSubscribeWatchNftSymbolList.toTypedArray())))
        }
    }

    // Runs once after the first composition and seeds the local subscribed list from the
    // singleton's watchlist. A null subscribe leaves the list empty.
    LaunchedEffect(Unit) {
        globalCurrentWatchListData.value = globalCurrentWatchList
        globalCurrentWatchList.subscribe?.let { globalCurrentSubscribeWatchNftSymbolList.addAll(it) }
    }
    // Reruns whenever the search state or the incoming list changes. Nothing happens while search
    // is off, so the last filtered list stays in memory but is not shown.
    LaunchedEffect(isSearchingItem, historyList) {
        // An empty search value yields the whole list. Otherwise symbols are matched
        // case-insensitively as substrings, and rows with a null symbol are dropped. For example,
        // "eur" keeps a row with symbol "EURUSD".
        if (isSearchingItem.isSearching) {
            isSearching.value = if (isSearchingItem.searchValue.isEmpty()) {
                historyList
            } else {
                historyList.filter {
                    it.symbol?.contains(isSearchingItem.searchValue,true) ?: false
                }.toMutableList()
            }
        }
    }
    Column {
        // The column headers and the list render only when there is data; otherwise the no-data
        // screen replaces them. The filter sheet below still shows in both cases.
        if (historyList.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimen_16dp)
            ) {
                // These header weights (1.2, 0.8, 1) differ from the row weights in HistoryItem
                // (1.2, 0.6, 1.2), so the columns line up only roughly.
                Row(modifier = Modifier.weight(1.2f)) {
                    CustomText(
                        text = stringResource(id = R.string.trade_name),
                        color = AppColors.Factory.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
                Row(modifier = Modifier.weight(0.8f), horizontalArrangement = Arrangement.Center) {
                    CustomText(
                        text = stringResource(id = R.string.trade_quantity) + " / " + stringResource(
                            id = R.string.trade_type
                        ),
                        color = AppColors.Factory.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
                Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                    CustomText(
                        text = stringResource(id = R.string.trade_pnl) + " / " + stringResource(
                            id = R.string.trade_price
                        ),
                        color = AppColors.Factory.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
            ) {
                val globalPositionFilterIntIndex = tradeViewModal.globalPositionFilterGroupIndex.collectAsStateWithLifecycle().value
                // A group index of 2 switches to the grouped view, with one sticky header per
                // group label followed by that group's rows. In this view search filtering is not
                // applied.
                if (globalPositionFilterIntIndex == 2) {
                    LazyColumn {
                        historyListGroup.forEach { (header, items) ->
                            stickyHeader {
                                HistoryStickyHeader(header)(this)
                            }
                            // The index passed to HistoryItem restarts at 0 in each group. The
                            // sheet position is therefore resolved separately through indexOf on
                            // the full historyList, which returns the first equal element or -1.
                            items(items.size) { index ->
                                HistoryItem(
                                    { handleHistory(historyList.indexOf(items[index])) },
                                    index,
                                    selectedIndex,
                                    items[index]
                                )
                            }
                        }
                    }
                } else {
                    // Filtered results are used only when search is on and its value is non-empty;
                    // otherwise the full list is shown.
                    val finalResultList = if (
                        isSearchingItem.isSearching
                        && isSearchingItem.searchValue.isNotEmpty()) isSearching.value else historyList
                    LazyColumn {
                        items(finalResultList.size) { index ->
                            HistoryItem(
                                { handleHistory(historyList.indexOf(finalResultList[index])) },
                                index,
                                selectedIndex,
                                finalResultList[index]
                            )
                        }
                    }
                }
                // Drawn last inside the Box, so it sits on top of the list at the top center.
                PullRefreshIndicator(
                    isRefreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter),
                )
                // The sheet content indexes historyList with sheetIndex on every composition while
                // the flag is set.
                if (showHistorysheet.value.showSheet) {
                    BottomSheet(
                        bottomsheetHistory,
                        {
                            // Clearing the flag first removes the sheet from composition, then the
                            // state is hidden after 100 ms.
                            scope.launch {
                                showHistorysheet.value = ModifySheet(false, 0)
                                delay(100)
                                bottomsheetHistory.hide()
                            }
                        },
                        content = {
                            HistoryBottomSheet(
                                parentNavController,
                                tradeViewModal,
                                historyList[showHistorysheet.value.sheetIndex],
                                messages,
                                {
                                    // Called from the detail sheet with a symbol string; the
                                    // current watchlist and subscribed list are passed through so
                                    // a new symbol can be added.
                                    subscribeSymbolIfNotExistInWatchlist(
                                        globalCurrentSubscribeWatchNftSymbolList,
                                        globalCurrentWatchList,
                                        globalCurrentWatchListData,
                                        it
                                    )
                                }
                            )
                        }
                    )
                }
            }
        } else
            NoDataScreen(stringResource(id = R.string.trade_not_available), "", false)

        // The filter sheet is visible only on the "history" tab while the global more flag is
        // true. Dismissing it clears the flag.
        if (globalTab == "history" && globalMoreStatus) {
            BottomSheet(
                bottomsheetState,
                { tradeViewModal.updateMoreStatus(false) },
                content = {
                    println("TAG  : History")
                    CloseAllOrder(
                        tradeViewModal,
                        selectedItem.value,
                        null,
                        null,
                        "history",
                        { item ->
                            scope.launch {
                                // The new filter id is stored before the fetch starts, so the
                                // sheet shows the choice even if handleFilterClose returns early
                                // on an error.
                                selectedItem.value = item.id
                                handleFilterClose(
                                    portfolioViewModel,
                                    tradeViewModal,
                                    bottomsheetState,
                                    item
                                )
                            }
                        }
                    )
                }
            )
        }

    }
}

/**
 * Draws one history row: name and trade id, lots and side, and net P&L with close price. Tapping
 * the row calls handleHistory with this row's index. An extra detail row appears only while
 * selectedIndex holds the same index.
 */
@Composable
fun HistoryItem(
    handleHistory: (pos: Int) -> Unit,
    index: Int,
    selectedIndex: MutableIntState,
    history: PortfolioHistoryData
) {
    Column {
        val interactionSource = remember { MutableInteractionSource() }
        // Passing a remembered interaction source with a null indication makes the whole row
        // tappable without a ripple.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                handleHistory(index)
            }) {
            Column(modifier = Modifier.weight(1.2f)) {
                Row {
                    // The symbol is split at dots: the first part is drawn large and the second
                    // part small with a leading dot. For example, "ABC.x" shows "ABC" and ".x",
                    // and "A.B.C" shows "A" and ".B". A symbol without a dot gets an empty suffix,
                    // and a null symbol draws neither part.
                    history.symbol?.let {
                        CustomText(
                            text = it.split(".")[0],
                            color = AppColors.Factory.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    history.symbol?.let {
                        CustomText(
                            text = if (!it.contains(".")) "" else "." + it.split(".")[1],
                            modifier = Modifier.padding(top = 2.dp),
                            color = AppColors.Factory.text_heading,
                            fontSize = dimen_10sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Row {
                    CustomText(
                        text = stringResource(id = R.string.trade_id),
                        color = AppColors.Factory.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    CustomText(
                        text = " " + history.tradeID,
                        color = AppColors.Factory.text_heading,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
            Column(
                modifier = Modifier.weight(0.6f), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Quantity is converted to Double and passed with the symbol to Utils.getLotSize.
                // If either is null the result is null, and the text shows "null".
                val lotSize =
                    history.quantity?.toDouble()?.let { history.symbol?.let { it1 -> Utils.getLotSize(it, it1) } }
                CustomText(
                    text = lotSize.toString(),
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
                // A side of 1 reads as buy; any other value, including null, reads as sell.
                CustomText(
                    text = stringResource(
                        id = if (history.side?.toInt() == 1) R.string.trade_buy else R.string.trade_sell
                    ),
                    color = AppColors.Factory.text_faded,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
            Column(
                modifier = Modifier.weight(1.2f), horizontalAlignment = Alignment.End
            ) {
                // Net P&L subtracts the absolute commission and interest from the raw profit, so
                // charges always reduce it whatever their sign. For example, profit 10, commission
                // -1.5 and interest 0.5 give 10 - 1.5 - 0.5 = 8, which is then formatted with 4
                // passed to formatNumber.
                val profitLoss =
                    Utils.formatNumber(
                        (history.profitLoss - history.commission.absoluteValue - history.interest.absoluteValue).toDouble(),
                        4
                    )
                CustomText(
                    text = profitLoss,
                    color = if (profitLoss.toDouble() > 0)
                        AppColors.Factory.text_profit
                    else AppColors.Factory.text_loss,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
                CustomText(
                    text = history.closePrice.toString() + " ",
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
        }

        // animateContentSize animates the height change as the detail row appears or disappears
        // when selectedIndex changes.
        Row(modifier = Modifier
            .animateContentSize()
            .fillMaxWidth(), Arrangement.SpaceBetween) {
            if (selectedIndex.intValue == index) {
                Column(modifier = Modifier.weight(1.2f)) {
                    CustomText(
                        text = stringResource(id = R.string.trade_commission) + ":- " + history.commission,
                        fontSize = 12.sp
                    )
                    CustomText(
                        text = stringResource(id = R.string.trade_swap) + ":- " + history.interest,
                        fontSize = 12.sp
                    )
                }
                // The S/L and T/P labels are drawn with no value after them.
                Column(modifier = Modifier.weight(0.8f)) {
                    CustomText(
                        text = stringResource(id = R.string.trade_s_slash_l) + ":- " ,
                        fontSize = 12.sp
                    )
                    CustomText(
                        text = stringResource(id = R.string.trade_t_slash_p) + ":- " ,
                        fontSize = 12.sp
                    )
                }
                Column(modifier = Modifier.weight(0.8f)) {
                    // Open time is formatted twice, once as a date and once as a time of day. A
                    // null openTime renders "null" in both.
                    CustomText(
                        text = history.openTime?.let { Utils.getDateFormat(it,"dd-MM-yyyy") }.toString(),
                        fontSize = 12.sp
                    )
                    CustomText(
                        text = history.openTime?.let { Utils.getDateFormat(it,"HH:mm:ss") }.toString(),
                        fontSize = 12.sp
                    )
                }
                Column(
                    modifier = Modifier.weight(1.5f)
                ) {
                    // A fixed-height rounded box with a translucent fill and a border, holding the
                    // new-trade label; it has no click handling of its own.
                    Row(
                        modifier = Modifier
                            .height(30.dp)
                            .fillMaxWidth()
                            .background(
                                AppColors.Factory.background.copy(alpha = 0.4f),
                                RoundedCornerShape(5.dp)
                            )
                            .border(1.dp, AppColors.Factory.background, RoundedCornerShape(5.dp)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_new_trade),
                            color = colorResource(id = R.color.white),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
