package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.CloseAllBuyAndSell
import com.brilaria.components.bottom_sheet.CloseAllOrder
import com.brilaria.components.bottom_sheet.CloseAllProfitableAndLosing
import com.brilaria.components.bottom_sheet.DealModifyBottomSheet
import com.brilaria.components.color.AppColors
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.PendingOrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_20sp
import com.brilaria.utils.Utils
import com.brilaria.viewModels.PortfolioViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the open trades of the holdings tab. Off the dashboard it adds the holding and invested
 * summary card and column headers. On the dashboard it uses a non-lazy column and leaves out the
 * header rows. The list it renders comes from orgOrderData or searchedTrades, not straight from
 * openTrades.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DealHoldingView(
    tradeViewModal: TradeViewModal,
    portfolioViewModel: PortfolioViewModel,
    showModifySheet: MutableState<DealModifySheet>,
    modifySheetState: SheetState,
    pendingTrades: List<PendingOrderData>,
    openTrades: List<OrderData>,
    investedAmount: Double,
    holdingAmount: Double,
    openTradesGroup: List<Pair<String, List<OrderData>>>,
    messages: MutableState<List<SocketResponse>>,
    navController: NavController,
    nestedScrollConnection: NestedScrollConnection,
    isFromDashboard: Boolean = false,
    handleCloseOrderPress: (OrderData, String) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // -1 means no trade row is selected.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val bottomSheetState = rememberModalBottomSheetState()
    val tabTypeState = tradeViewModal.globalTabType.collectAsStateWithLifecycle()
    val moreStatusState = tradeViewModal.globalMoreStatus.collectAsStateWithLifecycle()
    val searchValue = tradeViewModal.globalSearchValue.collectAsStateWithLifecycle()
    val accountDetails = tradeViewModal.globalAccountDetails.collectAsStateWithLifecycle()
    // Seeded from openTrades only on the first composition. After that it changes only through the
    // non-search branch of the effect below or through handlePnlChange.
    val orgOrderData = remember { mutableStateOf(openTrades) }
    // Filled only by the search branch of the effect below.
    val searchedTrades = remember { mutableStateOf(listOf<OrderData>()) }
    val isSheetOpen = remember { mutableStateOf(false) }
    val selectedAccount = tradeViewModal.globalSelectedAccount.collectAsState()
    val isRefreshing = remember { mutableStateOf(false) }
    val sortPnl = remember { mutableStateOf(false) }
    // Turns the sort indicator 180 degrees over 500 ms when sortPnl flips.
    val rotation by
    animateFloatAsState(
        targetValue = if (sortPnl.value) 180f else 0f,
        animationSpec = tween(500),
        label = "")

    // Pull to refresh clears the PnL sort and refetches open trades and pending orders. The
    // spinner is turned off after a fixed 2000 ms, not when the fetches finish.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            isRefreshing.value = true
            sortPnl.value = false
            portfolioViewModel.fetchTrades(tradeViewModal)
            portfolioViewModel.fetchPendingOrders(tradeViewModal)
            MainScope().launch { delay(2000L); isRefreshing.value = false }
        }
    )
    val context = LocalContext.current
    // Reruns whenever the trade lists or the search state change. A rerun cancels the previous
    // one.
    LaunchedEffect(openTrades, pendingTrades, searchValue.value) {

        if (searchValue.value.isSearching) {
            // An empty query shows every open trade unfiltered. Otherwise the symbol match ignores
            // case, so "eur" matches "EURUSD". With sortPnl set, matches are ordered by descending
            // profit or loss, using the first socket message for each symbol.
            searchedTrades.value = if (searchValue.value.searchValue.length == 0) openTrades else if (sortPnl.value) openTrades.filter { it.symbol?.contains(searchValue.value.searchValue, true) == true }.sortedByDescending({ item -> Utils.getProfitLoss(Utils.isDailyPnl(context, "DailyPnl"), accountDetails.value.data?.accountCurrency!!, item, messages.value?.firstOrNull { it.symbol == item.symbol }, messages.value); }).toMutableList()
                                                        else openTrades.filter { it.symbol?.contains(searchValue.value.searchValue,true)==true }.toMutableList()
        } else {
            // Attach pending stop-loss and take-profit orders to the open trades they close
            pendingTrades.forEach { pendingTrade ->
                val index = openTrades.indexOfFirst { it.tradeID == pendingTrade.toClose }
                // Pending orders whose toClose matches no open trade are dropped. The OrderData
                // objects are changed in place, so every holder of openTrades sees the SL and TP
                // fields. When several pending orders close the same trade, the later one
                // overwrites the earlier.
                if (index != -1) {
                    // Only "S" (stop-loss) and "L" (take-profit) are attached. Other pending order
                    // types are ignored.
                    when (pendingTrade.type) {
                        "S" -> {
                            openTrades[index].slOrderId = pendingTrade.orderID
                            openTrades[index].slType = pendingTrade.type
                            openTrades[index].slPrice = pendingTrade.price.toString()
                            // A missing trail is stored as "0".
                            openTrades[index].trail = pendingTrade.trail ?: "0"
                        }
                        "L" -> {
                            openTrades[index].tpOrderId = pendingTrade.orderID
                            openTrades[index].tpType = pendingTrade.type
                            openTrades[index].tpPrice = pendingTrade.price.toString()
                        }
                    }
                }
            }
            // Only reached when not searching, so orgOrderData keeps its last value while a search
            // is active.
            orgOrderData.value = openTrades
        }
    }

    // The buy/sell and profitable/losing sheets each have their own state, so opening one does not
    // animate the other.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    var showBuySellSheet = remember { mutableStateOf(false) }
    // Defaults to "Buy" until an option from the more sheet replaces it.
    var buySellType = remember { mutableStateOf("Buy") }
    BottomSheet(sheetState, { showBuySellSheet.value = false }, showBuySellSheet.value) {
        // Side 1 counts as Buy. Sell matches side 0 only, so any other side value appears only
        // under "All".
        val items = when (buySellType.value) {
            "All" -> openTrades
            "Buy" -> openTrades.filter { it.side == 1 }
            else -> openTrades.filter { it.side == 0 }
        }
        CloseAllBuyAndSell(
            tradeViewModal = tradeViewModal,
            messages = messages,
            type = buySellType.value,
            trades = items,
        ) {
            showBuySellSheet.value = false
        }
    }
    val sheetsState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    var showProfitableSheet = remember { mutableStateOf(false) }
    var profitType = remember { mutableStateOf("Profitable") }
    BottomSheet(sheetsState, { showProfitableSheet.value = false }, showProfitableSheet.value) {
        // Trades with a pnl of exactly 0.0 fall into neither group. Any profitType other than
        // "Profitable" selects losing trades. pnl must already be filled in by the row pnl
        // derivation, or the !! throws.
        val items = if (profitType.value == "Profitable") openTrades.filter { it.pnl!! > 0.00 } else openTrades.filter { it.pnl!! < 0.00 }
        CloseAllProfitableAndLosing(
            tradeViewModal,
            messages,
            profitType.value,
            items,
        ) {
            showProfitableSheet.value = false
        }
    }
    val amountData = tradeViewModal.globalAmountData.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The summary card is left out on the dashboard.
        if(!isFromDashboard) {
            Spacer(Modifier.height(dimen_16dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_100dp)
                    .background(
                        color = AppColors.text_brand.copy(alpha = 0.3f),
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .paint(
                        painter = painterResource(id = R.mipmap.portfolio_back),
                        contentScale = ContentScale.FillBounds
                    )
                    .padding(horizontal = dimen_10dp)
            ) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                    CustomText(
                        text = stringResource(id = R.string.holding_value),
                        color = AppColors.text_heading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                    // The currency symbol is dropped when the account details carry no currency.
                    CustomText(
                        text = (accountDetails.value.data?.accountCurrency?.let {
                            Utils.getCurrencySymbol(
                                it
                            )
                        }
                            ?: "") + Utils.formatWithCommas(holdingAmount),
                        color = AppColors.text_heading,
                        fontSize = dimen_20sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        textAlign = TextAlign.Center
                    )
                }
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End) {
                    CustomText(
                        text = stringResource(id = R.string.invested_value),
                        color = AppColors.text_heading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                    CustomText(
                        text = (accountDetails.value.data?.accountCurrency?.let {
                            Utils.getCurrencySymbol(
                                it
                            )
                        } ?: "") + Utils.formatWithCommas(investedAmount),
                        color = AppColors.text_heading,
                        fontSize = dimen_20sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Whether to show the list or the empty screen depends on orgOrderData, not on openTrades.
        if(orgOrderData.value.isNotEmpty()) {
            if (!isFromDashboard) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimen_16dp)
                ) {
                    // The 0.8, 1.2 and 1 weights split the header into name, quantity/average
                    // price, and PnL/current price.
                    Row(modifier = Modifier.weight(0.8f), horizontalArrangement = Arrangement.Start) {
                        CustomText(
                            text = stringResource(id = R.string.trade_name),
                            color = AppColors.text_faded,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )
                    }
                    Row(modifier = Modifier.weight(1.2f), horizontalArrangement = Arrangement.Center) {
                        CustomText(
                            text = stringResource(id = R.string.trade_quantity) + " / " + stringResource(
                                id = R.string.avg_price
                            ),
                            color = AppColors.text_faded,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )
                    }
                    Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                        CustomText(
                            text = stringResource(id = R.string.trade_pnl) + " / " + stringResource(
                                id = R.string.cur_price
                            ),
                            color = AppColors.text_faded,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState),
            ) {
                // Group index 2 shows openTradesGroup under sticky headers. This view ignores the
                // search text, and each row gets its own group's list.
                if (tradeViewModal.globalPositionFilterGroupIndex.collectAsStateWithLifecycle().value == 2) {
                    LazyColumn {
                        openTradesGroup.forEach { item ->
                            val key = item.first
                            val value = item.second
                            stickyHeader {
                                CustomText(
                                    text = key,
                                    color = AppColors.text_heading,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                                    textAlign = TextAlign.Center
                                )
                            }
                            // This try only covers registering the items in the LazyListScope. The
                            // item lambdas run later during composition, so exceptions thrown
                            // inside them are not caught here.
                            try {
                                itemsIndexed(value) { tradeIndex, tradeItem ->
                                    val livePrice = remember(messages, tradeItem) {
                                        derivedStateOf {
                                            var price = 0.0
                                            try {
                                                messages.value?.forEach { msg ->
                                                    if (msg.symbol == tradeItem.symbol) {
                                                        price = if(tradeItem.side?.toInt() == 1) msg.buy.toDouble() else msg.ask.toDouble()
                                                    }
                                                }
                                            } catch (e: Exception) {

                                            }
                                            price
                                        }
                                    }
                                    // Keyed on livePrice.value as well, so each price tick
                                    // rebuilds it. It writes the result back into tradeItem.pnl,
                                    // and that stored value is what the profitable and losing
                                    // filters read. If the symbol, quantity or account currency is
                                    // null, profitLoss stays null and the !! throws. The catch
                                    // then leaves pnl at 0.0, as it does when no socket message
                                    // matches the symbol.
                                    val pnl = remember(messages, tradeItem, livePrice.value) {
                                        derivedStateOf {
                                            var pnlDatas = 0.0
                                            try {
                                                val socketData = messages.value?.firstOrNull { it.symbol == tradeItem.symbol }
                                                if(socketData!=null) {
                                                    var profitLoss: Double? = null
                                                    tradeItem.symbol?.let { symbol ->
                                                        tradeItem.quantity?.let { Utils.getLotSize(it.toDouble(), symbol) }?.let {
                                                            accountDetails.value.data?.accountCurrency?.let { currency ->
                                                                profitLoss = Utils.getProfitLoss(Utils.isDailyPnl(context, "DailyPnl"), currency, tradeItem, socketData, messages.value)
                                                            }
                                                        }
                                                    }
                                                    pnlDatas = profitLoss!!
                                                    tradeItem.pnl = pnlDatas
                                                }
                                            } catch (_: Exception) {

                                            }
                                            pnlDatas
                                        }
                                    }
                                    Column {
                                        Spacer(Modifier.padding(top = dimen_16dp))
                                        DealTradeItem(
                                            selectedAccount.value,
                                            { handleModify(showModifySheet, it) },
                                            tradeViewModal,
                                            selectedIndex,
                                            tradeIndex,
                                            tradeItem,
                                            investedAmount,
                                            messages,
                                            value,
                                            pnl.value,
                                            livePrice.value,
                                            { handlePnlChange(openTrades, sortPnl, messages, accountDetails, context, orgOrderData) },
                                            { orderData, quantity -> handleCloseOrderPress(orderData, quantity) }
                                        )
                                        Spacer(Modifier.padding(bottom = dimen_16dp))
                                        HorizontalDivider(thickness = 0.3.dp, color = AppColors.border_faded)
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                } else if (isFromDashboard) {
                    // A plain Column composes every row at once instead of lazily.
                    Column {
                        // Rows come from orgOrderData. The list passed to DealTradeItem switches
                        // to searchedTrades during a non-empty search.
                        orgOrderData.value.forEachIndexed { tradeIndex, tradeItem ->
                            val livePrice = remember(messages, tradeItem) {
                                derivedStateOf {
                                    var price = 0.0
                                    try {
                                        messages.value?.forEach { msg ->
                                            if (msg.symbol == tradeItem.symbol) {
                                                price = if(tradeItem.side?.toInt() == 1) msg.buy.toDouble() else msg.ask.toDouble()
                                            }
                                        }
                                    } catch (e: Exception) {

                                    }
                                    price
                                }
                            }
                            val pnl = remember(messages, tradeItem, livePrice.value) {
                                derivedStateOf {
                                    var pnlDatas = 0.0
                                    try {
                                        val socketData = messages.value?.firstOrNull { it.symbol == tradeItem.symbol }
                                        if(socketData!=null) {
                                            var profitLoss: Double? = null
                                            tradeItem.symbol?.let { symbol ->
                                                tradeItem.quantity?.let { Utils.getLotSize(it.toDouble(), symbol) }?.let {
                                                    accountDetails.value.data?.accountCurrency?.let { currency ->
                                                        profitLoss = Utils.getProfitLoss(Utils.isDailyPnl(context, "DailyPnl"), currency, tradeItem, socketData, messages.value)
                                                    }
                                                }
                                            }
                                            pnlDatas = profitLoss!!
                                            tradeItem.pnl = pnlDatas
                                        }
                                    } catch (_: Exception) {

                                    }
                                    pnlDatas
                                }
                            }
                            Column {
                                Spacer(Modifier.padding(top = dimen_16dp))
                                // The searched list is used only while searching with non-empty
                                // text. An empty query falls back to the full list.
                                val orgData = if(searchValue.value.isSearching && searchValue.value.searchValue.length>0) searchedTrades.value else orgOrderData.value
                                DealTradeItem(
                                    selectedAccount.value,
                                    { handleModify(showModifySheet, it) },
                                    tradeViewModal,
                                    selectedIndex,
                                    tradeIndex,
                                    tradeItem,
                                    investedAmount,
                                    messages,
                                    orgData,
                                    pnl.value,
                                    livePrice.value,
                                    { handlePnlChange(openTrades, sortPnl, messages, accountDetails, context, orgOrderData) },
                                    { orderData, quantity -> handleCloseOrderPress(orderData, quantity) }
                                )
                                Spacer(Modifier.padding(bottom = dimen_16dp))
                                HorizontalDivider(thickness = 0.3.dp, color = AppColors.border_faded)
                            }
                        }
                    }
                } else {
                    LazyColumn {
                        try {
                            // Same choice as the dashboard view: searched trades only for a
                            // non-empty active search.
                            val orgData = if(searchValue.value.isSearching && searchValue.value.searchValue.length>0) searchedTrades.value else orgOrderData.value
                            itemsIndexed(orgData) { tradeIndex, tradeItem ->
                                val livePrice = remember(messages, tradeItem) {
                                    derivedStateOf {
                                        var price = 0.0
                                        try {
                                            messages.value?.forEach { msg ->
                                                if (msg.symbol == tradeItem.symbol) {
                                                    price = if(tradeItem.side?.toInt() == 1) msg.buy.toDouble() else msg.ask.toDouble()
                                                }
                                            }
                                        } catch (e: Exception) {

                                        }
                                        price
                                    }
                                }
                                val pnl = remember(messages, tradeItem, livePrice.value) {
                                    derivedStateOf {
                                        var pnlDatas = 0.0
                                        try {
                                            val socketData = messages.value?.firstOrNull { it.symbol == tradeItem.symbol }
                                            if(socketData!=null) {
                                                var profitLoss: Double? = null
                                                tradeItem.symbol?.let { symbol ->
                                                    tradeItem.quantity?.let { Utils.getLotSize(it.toDouble(), symbol) }?.let {
                                                        accountDetails.value.data?.accountCurrency?.let { currency ->
                                                            profitLoss = Utils.getProfitLoss(Utils.isDailyPnl(context, "DailyPnl"), currency, tradeItem, socketData, messages.value)
                                                        }
                                                    }
                                                }
                                                pnlDatas = profitLoss!!
                                                tradeItem.pnl = pnlDatas
                                            }
                                        } catch (_: Exception) {

                                        }
                                        pnlDatas
                                    }
                                }
                                Column {
                                    Spacer(Modifier.padding(top = dimen_16dp))
                                    DealTradeItem(
                                        selectedAccount.value,
                                        { handleModify(showModifySheet, it) },
                                        tradeViewModal,
                                        selectedIndex,
                                        tradeIndex,
                                        tradeItem,
                                        investedAmount,
                                        messages,
                                        orgData,
                                        pnl.value,
                                        livePrice.value,
                                        { handlePnlChange(openTrades, sortPnl, messages, accountDetails, context, orgOrderData) },
                                        { orderData, quantity -> handleCloseOrderPress(orderData, quantity) }
                                    )
                                    Spacer(Modifier.padding(bottom = dimen_16dp))
                                    HorizontalDivider(thickness = 0.3.dp, color = AppColors.border_faded)
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                // Drawn after the list so it sits on top, pinned to the top centre.
                PullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
            // sheetIndex indexes openTrades, not the searched or grouped list shown on screen. The
            // isNotEmpty check only guards the empty case, not an index past the end.
            if (showModifySheet.value.showSheet && openTrades.isNotEmpty()) {
                BottomSheet(
                    modifySheetState,
                    {
                        coroutineScope.launch {
                            // hide() suspends until the slide-out animation ends. Clearing
                            // showSheet only afterwards keeps the sheet from leaving the
                            // composition mid-animation.
                            modifySheetState.hide()
                            showModifySheet.value = showModifySheet.value.copy(showSheet = false)
                        }
                    }
                ) {
                    DealModifyBottomSheet(
                        tradeViewModal,
                        openTrades[showModifySheet.value.sheetIndex],
                        messages, navController, {
                            coroutineScope.launch {
                                // Same order as above: hide first, then clear the flag.
                                modifySheetState.hide()
                                showModifySheet.value = showModifySheet.value.copy(showSheet = false)
                            }
                        })
                }
            }
        } else {
            NoDataScreen(
                stringResource(id = R.string.trade_no_holdings),
                "",
                false
            )
        }
        // The "more" sheet shows only on the holdings tab while moreStatus is set.
        if (tabTypeState.value == "holdings" && moreStatusState.value) {
            BottomSheet(bottomSheetState, { tradeViewModal.updateMoreStatus(false) }) {
                System.out.println("TAG  : HOLDING")
                CloseAllOrder(tradeViewModal, null, openTrades, null, null) { option ->
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        tradeViewModal.updateMoreStatus(false)
                        when (option) {
                            "All", "Buy", "Sell" -> {
                                buySellType.value = option
                                showBuySellSheet.value = true
                            }
                            else -> {
                                profitType.value = option
                                showProfitableSheet.value = true
                            }
                        }
                    }
                }
            }
        }
    }
}
