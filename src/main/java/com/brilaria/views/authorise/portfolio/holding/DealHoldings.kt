/*
 * Renders the open-trades (holdings) list: an optional summary card with the holding and invested
 * amounts, a column header, and one DealTradeItem row per trade, plus the modify and close-all
 * bottom sheets. DealHoldingView picks one of three layouts. When the group filter index is 2 it
 * shows grouped rows under sticky headers. When embedded in the dashboard it shows a plain column.
 * Otherwise it shows a lazy list that honours search and the profit/loss filter. Each row derives
 * its live price and P&L from the shared socket messages and writes the P&L back into
 * OrderData.pnl, where the profitable/losing close sheet reads it. Once a row's P&L has settled,
 * handlePnlChange re-sorts orgOrderData, but only while the sort flag is set.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_10sp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.utils.Utils
import com.brilaria.utils.TradeUtils
import com.brilaria.views.authorise.portfolio.TradeModifications
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.paint
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.brilaria.components.bottom_sheet.CloseAllBuyAndSell
import com.brilaria.components.bottom_sheet.CloseAllOrder
import com.brilaria.components.bottom_sheet.CloseAllProfitableAndLosing
import com.brilaria.components.bottom_sheet.DealModifyBottomSheet
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.models.response.PendingOrderData
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_20sp
import com.brilaria.viewModels.PortfolioViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.runtime.State
import com.brilaria.application.AmountData
import com.brilaria.application.SearchData
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.AccountBalanceResponse

// Draws one deal's row: its symbol, type, exchange, side, quantity, price,
// profit and the modify controls.
@Composable
fun DealTradeItem(
    accountData : AccountData,
    handleModify : (index : Int) -> Unit,
    tradeViewModal: TradeViewModal,
    selectedIndex: MutableIntState,
    index: Int,
    trade: OrderData,
    invested: Double,
    messages: MutableState<List<SocketResponse>>,
    openTrades: List<OrderData>,
    pnl: Double = 0.0,
    currentPrice: Double = 0.0,
    handlePnlChange: () -> Unit,
    closeOrder: (trade: OrderData, type: String) -> (Unit)
){
    // Both instrument lookups below read this list, matching instruments to the trade by symbol.
    val instrumentList = TradeSingleton.getInstance().getInstrumentList()
    var showModify = remember{ mutableStateOf(false) }
    // Holds the index of the first message whose symbol equals the trade's symbol, -1 when none
    // matches, or null when messages.value is null.
    var messageIndex = messages.value?.let { list ->
        for (i in list.indices) {
            if (list[i]?.symbol == trade.symbol) {
                return@let i
            }
        }
        return@let -1
    }

    val uiState by tradeViewModal.globalAccountDetails.collectAsState()
    // Fades the modify controls in when this row becomes the selected one and out when another
    // row, or none (-1), is selected.
    val animatedAlpha by animateFloatAsState(targetValue = if(selectedIndex.intValue == index) 1f else 0f, label = "alpha")
    // Starts as an empty SocketResponse, so a symbol with no message yet keeps default fields. The
    // tap handler below checks other for null before opening anything.
    var currItem = SocketResponse()
    if((messageIndex ?: -1) > -1){
            // Both !! here are backed by the check above, because a non-null index greater than -1
            // came from list.indices.
            currItem = messages.value!![messageIndex!!]
    }

    // Report the P&L change two seconds after it settles
    LaunchedEffect(pnl) {
        // LaunchedEffect restarts when its key changes, so each new pnl cancels the pending delay
        // and handlePnlChange runs only for the value that last arrived.
        delay(2000L)
        handlePnlChange()
    }



    // Expects an instrument whose mn equals trade.symbol; if none matches, the base currency is
    // empty.
    val baseCurr = instrumentList.data.instruments.firstOrNull { it.mn == trade.symbol }?.baseCurrency ?: ""
    // The currency symbol from the instrument's base currency prefixes every price and the P&L in
    // this row.
    val currSymbol = Utils.getCurrencySymbol(baseCurr)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null, onClick = {
                            if(currItem.other != null){
                                // Taps open the modify controls only once a socket message for
                                // this symbol has supplied other: the "Dealing" flavour's sheet,
                                // otherwise the row's own controls (TradeModifications).
                                if (TradeUtils.appName == "Dealing") handleModify(index) else selectedIndex.intValue = index
                            }
                        }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Column(
                    modifier = Modifier.weight(1.2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The symbol is split at its dots. For "EURUSD.x" the large text shows
                    // "EURUSD" and the small text shows ".x".
                    Row(horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        trade.symbol?.let {
                            CustomText(
                                it.split(".")[0],
                                color = AppColors.text_heading,
                                fontsize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textOverflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // Only the second dot segment is shown. For "A.B.C" the row shows "A" and
                        // ".B", and ".C" is not displayed.
                        trade.symbol?.let {
                            CustomText(
                                if(it.contains(".")){
                                    "."+it.split(".")[1]
                                }
                                else{
                                    ""
                                },
                                modifier = Modifier.padding(
                                    top = 2.dp
                                ),
                                color = AppColors.text_heading,
                                fontsize = dimen_10sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textOverflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // Like the base currency lookup, this lookup tolerates a missing instrument
                    // and shows empty text instead.
                    val currInstrumentIndex = instrumentList.data.instruments.indexOfFirst {
                        it.mn == trade.symbol
                    }
                    Row(horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // Shows the instrument type when the symbol is found, otherwise empty
                        // text.
                        CustomText(
                            if(currInstrumentIndex >= 0) {
                                instrumentList.data.instruments[currInstrumentIndex].type
                            }else{
                                ""
                            },
                            color = AppColors.text_faded,
                            fontsize = dimen_12sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                        Spacer(Modifier.width(dimen_5dp))
                        CustomText(
                            "|",
                            color = AppColors.text_faded,
                            fontsize = dimen_12sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                        Spacer(Modifier.width(dimen_5dp))
                        // A found instrument with a null or blank exchange shows "-", while a
                        // missing instrument shows empty text, so the two cases look different.
                        CustomText(
                            if(currInstrumentIndex >= 0) {
                              instrumentList.data.instruments[currInstrumentIndex].exchange.let{
                                    if(it.isNullOrBlank()){
                                        "-"
                                    }else{
                                        it
                                    }
                                }
                            }else{
                                ""
                            },
                            color = AppColors.text_faded,
                            fontsize = dimen_12sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }
                }
                Column(
                    modifier = Modifier.weight(0.7f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top) {
                        // Only side 1 is labelled as buy. Any other value, including a null side,
                        // is labelled as sell.
                        CustomText(
                            if(trade.side?.toInt() == 1) stringResource(R.string.trade_buy) else stringResource(R.string.trade_sell),
                            color = AppColors.text_faded,
                            fontsize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                        Spacer(Modifier.width(dimen_5dp))
                        // The raw quantity is converted to lots by Utils.getLotSize for this
                        // symbol and then formatted to 2 decimals. A missing symbol or quantity
                        // shows 0.0.
                        CustomText(
                            Utils.formatNumber(
                                (trade.symbol?.let { symbol ->
                                    trade.quantity?.let { quantity ->
                                        Utils.getLotSize(
                                            quantity.toDouble(),
                                            symbol
                                        )
                                    }
                                } ?: 0.0), 2
                            ),
                            color = AppColors.text_heading,
                            fontsize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }
                    // The entry price defaults to 2 decimals. CFD instruments switch to 5 unless
                    // the tick size gives a count.
                    var digits = 2
                    var priceTxt = trade.price
                    // CFD prices use as many decimals as the tick size has
                    if(currItem.other.exchange == "CFD") {
                        digits = 5
                        try {
                            currItem.other.tickSize?.let {
                                // A tickSize of "0.001" gives 3 digits. A tickSize without a dot
                                // has no second segment, so the index throws, the empty catch
                                // swallows it, and digits stays 5.
                                digits = it!!.split(".")[1].length
                            }
                        }catch (e:Exception){}
                    }
                    // A trade with no price shows as 0 with the chosen number of decimals.
                    var exactPrice = priceTxt ?: 0.0
                    var price = Utils.formatNumber(exactPrice, digits)
                    CustomText(
                        currSymbol + price,
                        color = AppColors.text_heading,
                        fontsize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                    )
                }
                Column(
                    modifier = Modifier.weight(1.1f),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top) {
                        // The percentage is pnl over the invested amount, times 100, rounded to 2
                        // decimals. Example: pnl 12.5 and invested 250.0 give 12.5 / 250 = 0.05,
                        // then 5 × 100 = 500, round gives 500, and 500 / 100 = 5.0, shown as
                        // "(5.0%)".
                        val pnlPercent = round(pnl / dealTradeItemInvestedAmount(trade, currItem, messages, accountData) * 100 * 100) / 100
                        // The sign goes before the currency symbol and the value is shown as its
                        // absolute amount. For example, -3.2 with "$" reads "-$3.2". A pnl of
                        // exactly 0.0 gets no sign but uses the loss colour, because only a value
                        // above zero counts as profit.
                        CustomText(
                            (if (pnl > 0.0) "" else if (pnl < 0.0) "-" else "") + currSymbol + abs(pnl),
                            color = if (pnl > 0.0) AppColors.text_profit else AppColors.text_loss,
                            fontsize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                        CustomText(
                            "($pnlPercent%)",
                            modifier = Modifier,
                            color = if (pnl > 0.0) AppColors.text_profit else AppColors.text_loss,
                            fontsize = dimen_14sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textOverflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // currentPrice is the live price computed by the caller from the socket
                        // messages. It is shown as a raw Double, without the digit formatting used
                        // for the entry price.
                        CustomText(
                            currSymbol + currentPrice,
                            color = AppColors.text_heading,
                            fontsize = dimen_12sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                    }
                }
            }
            // Modify controls, faded in for the selected row
            Row(
                modifier = Modifier
                    .animateContentSize()
                    .background(AppColors.background)
                    .graphicsLayer { alpha = animatedAlpha }
            ) {
                // TradeModifications is composed only in the selected row, so switching selection
                // removes it from the previous row. animateContentSize animates the resulting
                // height change. When neither quantity nor symbol gives a lot size, nothing is
                // shown.
                if (selectedIndex.intValue == index) {
                    trade.quantity?.let { quantity ->
                        trade.symbol?.let { symbol ->
                            Utils.getLotSize(quantity.toDouble(), symbol)
                        }
                    }?.let { lotSize ->
                        TradeModifications(
                            tradeViewModal,
                            selectedIndex,
                            showModify,
                            trade,
                            currItem,
                            currentPrice,
                            lotSize
                        )
                    }
                }
            }


    }
}
/**
 * Computes the amount invested in one trade, which is the divisor of the row's percentage. CFD
 * trades use margin: price × quantity / leverage, where leverage defaults to 100 when the account
 * or its leverage is missing. Example: 1.2 × 10000 / 100 = 120.0. Other trades use price ×
 * quantity, so 50.0 × 3 gives 150.0. A missing price or quantity counts as 0.
 */
private fun dealTradeItemInvestedAmount(trade : OrderData, currItem : SocketResponse, messages :  MutableState<List<SocketResponse>>, accountData: AccountData?): Double{
        var invest = 0.0
        var price = trade.price ?: 0.0
        var leverage = accountData?.leverage?.toDouble() ?: 100.0
        if(currItem.other.exchange == "CFD") {
            invest = (price * (trade.quantity?.toDouble() ?: 0.0)
                    / leverage)
        }else{
            invest = price * (trade.quantity ?: 0).toDouble()
        }
        // Rounds to cents. Example: 120.456 × 100 = 12045.6, which rounds to 12046, and dividing
        // by 100.0 gives 120.46.
        return (invest * 100).roundToInt() / 100.0
}



/**
 * Shows the holdings screen for the open trades. It merges pending stop-loss/take-profit orders
 * into those trades, filters them by search and P&L, and lays them out grouped, as a plain column,
 * or as a lazy list. It also hosts the modify sheet, which opens from handleModify, and the
 * close-all menu. The menu opens either the buy/sell sheet or the profitable/losing sheet. The
 * caller owns the messages state that feeds every row's live price and P&L.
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
    // The index of the expanded row, where -1 means no row is expanded. Every row shares this one
    // state, so selecting a row collapses whichever row was open before.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    val bottomSheetState = rememberModalBottomSheetState()
    val tabTypeState = tradeViewModal.globalTabType.collectAsStateWithLifecycle()
    val moreStatusState = tradeViewModal.globalMoreStatus.collectAsStateWithLifecycle()
    val filterIndex by tradeViewModal.globalPositionFilterIndex.collectAsStateWithLifecycle()
    val searchValue = tradeViewModal.globalSearchValue.collectAsStateWithLifecycle()
    val accountDetails = tradeViewModal.globalAccountDetails.collectAsStateWithLifecycle()
    // The list the non-grouped layouts display. It is remembered without a key, so later
    // openTrades values reach it only through the non-search branch of the effect below, or
    // through a P&L re-sort in handlePnlChange.
    val orgOrderData = remember { mutableStateOf(openTrades) }
    // The filtered list, used only while a search is active with non-empty text.
    val searchedTrades = remember { mutableStateOf(listOf<OrderData>()) }
    val isSheetOpen = remember { mutableStateOf(false) }
    val selectedAccount = tradeViewModal.globalSelectedAccount.collectAsState()
    val isRefreshing = remember { mutableStateOf(false) }
    // When set, handlePnlChange re-sorts orgOrderData by P&L after each row's P&L settles. A
    // pull-to-refresh clears it.
    val sortPnl = remember { mutableStateOf(false) }
    // Turns 180 degrees over 500 ms while P&L sorting is on and back to 0 when it is off.
    val rotation by
    animateFloatAsState(
        targetValue = if (sortPnl.value) 180f else 0f,
        animationSpec = tween(500),
        label = "")

    // A refresh clears P&L sorting and asks the view model for trades and pending orders again.
    // The indicator is cleared by a fixed two-second timer, not by the fetches finishing.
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
    // Runs again whenever openTrades, pendingTrades or the search state changes. While searching,
    // it only rebuilds searchedTrades. Otherwise it links pending orders and publishes openTrades
    // to orgOrderData.
    LaunchedEffect(openTrades, pendingTrades, searchValue.value) {

        // Matching is a case-insensitive substring test on the symbol, so "eur" matches
        // "EURUSD.x". Empty search text keeps every open trade. With P&L sorting on, matches are
        // also ordered from highest to lowest P&L, using the first socket message for each symbol.
        if (searchValue.value.isSearching) {
            searchedTrades.value = if (searchValue.value.searchValue.length == 0) openTrades else if (sortPnl.value) openTrades.filter { it.symbol?.contains(searchValue.value.searchValue, true) == true }.sortedByDescending({ item -> Utils.getProfitLoss(Utils.isDailyPnl(context, "DailyPnl"), accountDetails.value.data?.accountCurrency!!, item, messages.value?.firstOrNull { it.symbol == item.symbol }!!, messages.value); }).toMutableList()
                                                        else openTrades.filter { it.symbol?.contains(searchValue.value.searchValue,true)==true }.toMutableList()
        } else {
            // Attach pending stop-loss and take-profit orders to the open trades they close
            pendingTrades.forEach { pendingTrade ->
                val index = openTrades.indexOfFirst { it.tradeID == pendingTrade.toClose }
                if (index != -1) {
                    // Type "S" fills the sl fields and defaults trail to "0". Type "L" fills the
                    // tp fields. Other types leave the trade unchanged. The items of openTrades
                    // are changed in place.
                    when (pendingTrade.type) {
                        "S" -> {
                            openTrades[index].slOrderId = pendingTrade.orderID
                            openTrades[index].slType = pendingTrade.type
                            openTrades[index].slPrice = pendingTrade.price.toString()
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
            // mutableStateOf compares values with equals by default, so writing a list equal to
            // the current one does not by itself notify readers.
            orgOrderData.value = openTrades
        }
    }

    // The close-buy/sell sheet. Its content is chosen by buySellType, which the close-all menu
    // sets before opening it.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    var showBuySellSheet = remember { mutableStateOf(false) }
    var buySellType = remember { mutableStateOf("Buy") }
    BottomSheet(sheetState, { showBuySellSheet.value = false }, showBuySellSheet.value) {
        // "All" includes every trade. "Buy" includes side 1, and any other value includes side 0.
        // A trade with a null side therefore appears only under "All".
        val items = when (buySellType.value) {
            "All" -> openTrades
            "Buy" -> openTrades.filter { it.side == 1 }
            else -> openTrades.filter { it.side == 0 }
        }
        // The trailing lambda closes this sheet once the close-all component finishes or cancels.
        CloseAllBuyAndSell(
            modal = tradeViewModal,
            messages = messages,
            selectedValue = buySellType.value,
            orderList = items,
        ) {
            showBuySellSheet.value = false
        }
    }
    val sheetsState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    var showProfitableSheet = remember { mutableStateOf(false) }
    var profitType = remember { mutableStateOf("Profitable") }
    // The profitable/losing sheet reads OrderData.pnl, which the row P&L derivations below write.
    // Trades that have not been composed yet keep their earlier pnl.
    BottomSheet(sheetsState, { showProfitableSheet.value = false }, showProfitableSheet.value) {
        // Trades with a pnl of exactly 0.0 fall into neither group. Any profitType other than
        // "Profitable" selects losing trades. A pnl that no row has filled in yet counts as 0.0.
        val items = if (profitType.value == "Profitable") openTrades.filter { (it.pnl ?: 0.0) > 0.00 } else openTrades.filter { (it.pnl ?: 0.0) < 0.00 }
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
        // The summary card with holding and invested amounts is left out when the list is embedded
        // in the dashboard.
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
                    // The symbol comes from the account currency, or is empty when account details
                    // have no currency yet. It is followed by the comma-formatted amount.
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

        // Emptiness is judged on orgOrderData, not on the search results, so a search with no
        // matches shows an empty list instead of the no-holdings screen.
        if(orgOrderData.value.isNotEmpty()) {
            if (!isFromDashboard) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimen_16dp)
                ) {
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
                // Group index 2 switches to grouped rows built from openTradesGroup, ignoring
                // search and the profit/loss filter.
                if (tradeViewModal.globalPositionFilterGroupIndex.collectAsStateWithLifecycle().value == 2) {
                    LazyColumn {
                        openTradesGroup.forEach { item ->
                            val key = item.first
                            val value = item.second
                            // The count of trades in the groups before this one, found by
                            // identity. With group sizes 3, 2 and 4, the third group starts at 5
                            // and its rows get indices 5 to 8, so selection indices stay unique
                            // across groups.
                            val groupStart = openTradesGroup.takeWhile { it !== item }.sumOf { it.second.size }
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
                                    // P&L comes from Utils.getProfitLoss with the first message
                                    // for the symbol and the "DailyPnl" preference. A missing lot
                                    // size or account currency leaves profitLoss null, so !!
                                    // throws, the catch runs, and the P&L is 0.0. Only a
                                    // successful result is written into tradeItem.pnl.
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
                                        // The selection index is the position across all groups,
                                        // but the modify callback passes the trade's index in
                                        // openTrades, because the modify sheet reads
                                        // openTrades[sheetIndex]. A trade missing from openTrades
                                        // gives -1, and the sheet's range check then ignores the
                                        // tap.
                                        DealTradeItem(
                                            selectedAccount.value,
                                            { handleModify(showModifySheet, openTrades.indexOf(tradeItem)) },
                                            tradeViewModal,
                                            selectedIndex,
                                            groupStart + tradeIndex,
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
                    // The dashboard layout composes every trade in orgOrderData eagerly, without a
                    // lazy list, and applies neither the search nor the profit/loss filter to the
                    // rows it draws.
                    Column {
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
                                // While searching with text, the rows receive the search results
                                // as their list, otherwise the full list.
                                val orgData = if(searchValue.value.isSearching && searchValue.value.searchValue.length>0) searchedTrades.value else orgOrderData.value
                                DealTradeItem(
                                    selectedAccount.value,
                                    { handleModify(showModifySheet, openTrades.indexOf(tradeItem)) },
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
                    // The default layout lists the search results during a non-empty search,
                    // otherwise orgOrderData, and skips rows that fail the profit/loss filter.
                    LazyColumn {
                        try {
                            // A pnl of exactly 0.0 passes only filter 0. Because the filter runs
                            // after pnl is derived, a row can appear or disappear as prices move.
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
                                // The filter's "Filter By": 1 shows only profitable holdings, 2 only losing ones, 0 all.
                                if (filterIndex == 0 || filterIndex == 1 && pnl.value > 0.0 || filterIndex == 2 && pnl.value < 0.0) Column {
                                    Spacer(Modifier.padding(top = dimen_16dp))
                                    DealTradeItem(
                                        selectedAccount.value,
                                        { handleModify(showModifySheet, openTrades.indexOf(tradeItem)) },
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
                // Drawn last in the Box, so it overlays the top centre of whichever layout is
                // shown.
                PullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
            // sheetIndex is the tapped trade's position in openTrades. The range check skips the
            // sheet when that position is no longer in openTrades.
            if (showModifySheet.value.showSheet && showModifySheet.value.sheetIndex in openTrades.indices) {
                // Both the sheet's dismiss and the modify sheet's close callback hide first and
                // then clear showSheet. copy keeps sheetIndex, so only the visibility flag
                // changes.
                BottomSheet(
                    modifySheetState,
                    {
                        coroutineScope.launch {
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
        // The close-all menu appears only on the "holdings" tab while the shared more-status flag
        // is set. Dismissing it clears that flag through the view model.
        if (tabTypeState.value == "holdings" && moreStatusState.value) {
            BottomSheet(bottomSheetState, { tradeViewModal.updateMoreStatus(false) }) {
                System.out.println("TAG  : HOLDING")
                CloseAllOrder(tradeViewModal, null, openTrades, null) { item ->
                    val option = when (item.id) { "close_all" -> "All"; "close_all_buy" -> "Buy"; "close_all_sell" -> "Sell"; "close_all_profitable" -> "Profitable"; else -> "Losing" }
                    // Hides the menu and clears the more-status flag before opening the follow-up
                    // sheet. "All", "Buy" and "Sell" open the buy/sell sheet, and "Profitable" or
                    // "Losing" opens the profitable/losing sheet.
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



/**
 * These are one-line accessors for state values. readSortFlag feeds handlePnlChange.
 */
internal fun readOrderList(s: MutableState<List<OrderData>>): List<OrderData> = s.value
internal fun readOrderList2(s: MutableState<List<OrderData>>): List<OrderData> = s.value
private fun readFlag(s: MutableState<Boolean>): Boolean = s.value
private fun setFlag(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readFlag2(s: MutableState<Boolean>): Boolean = s.value
internal fun setFlag2(s: MutableState<Boolean>, v: Boolean) { s.value = v }
private fun readSortFlag(s: MutableState<Boolean>): Boolean = s.value
private fun setFlag3(s: MutableState<Boolean>, v: Boolean) { s.value = v }

// Returns 0.0 whenever a price, quantity, lot size or account currency is missing.
internal fun calculatePnl(messages: MutableState<List<SocketResponse>>, accountDetails: State<AccountBalanceResponse>, context: Context, order: OrderData): Double {
    try {
        // Unlike the row price, which takes the last matching message, this uses the first message
        // whose symbol matches.
        val socketResponse = messages.value.find { it.symbol == order.symbol } ?: return 0.0
        val orderSymbol = order.symbol ?: return 0.0

        val orderQuantity = order.quantity ?:return 0.0

        val lotSize = Utils.Factory.getLotSize(orderQuantity.toDouble() , orderSymbol) ?: return 0.0

        val accountCurrency = accountDetails.value.data?.accountCurrency ?: return 0.0

        val isDailyPnl =  Utils.Factory.isDailyPnl(context , "DailyPnl")

        // A null result from getProfitLoss makes !! throw, and the catch below turns that into
        // 0.0, like any other exception.
        return Utils.Factory.getProfitLoss(
            isDailyPnl,
            accountCurrency,
            order,
            socketResponse,
            messages.value
        )!!

    } catch (e: Exception) {
        return 0.0
    }
}

/**
 * Turns a tapped close-all menu item into popup state. Profitable and losing set closeAllPopupType
 * and raise closeAllPopupUpdate. Buy, sell and all set filterType and raise onClickFilter. It then
 * hides the sheet and clears the view model's more-status flag. An unknown id changes no state but
 * still hides the sheet.
 */
internal suspend fun handleFilterClose(
    filterType: MutableState<String>,
    onClickFilter: MutableState<Boolean>,
    orderList: List<OrderData>,
    closeAllPopupType: MutableState<String>,
    closeAllPopupUpdate: MutableState<Boolean>,
    sheetState: SheetState,
    modal: TradeViewModal,
    it: Item
    ) {
    println("TAG ISSUE : HOLDING")
    try {
        // Splits the trades on pnl, with "Profitable" meaning above zero and anything else meaning
        // below zero. A trade whose pnl is null makes the !! throw.
        val filterByProfitOrLoss = { filterType: String ->
            val isProfit = (filterType == "Profitable")
            orderList.filter { if (isProfit) it.pnl!! > 0 else it.pnl!! < 0 }
        }

        val filterBySide = { side: Int ->
            orderList.filter { it.side?.toInt() == side }
        }

        // The popup flags are set before the filtering runs. If the filtering or the hide throws,
        // they stay set, and the early return skips clearing the more-status flag.
        when (it.id) {
            "close_all_profitable" -> {
                println("Bottom Sheet  ::: Profitable")
                closeAllPopupType.value = "Profitable"
                closeAllPopupUpdate.value = true
                filterByProfitOrLoss.invoke(closeAllPopupType.value)
            }
            "close_all_losing" -> {
                println("Bottom Sheet  ::: Losing")
                closeAllPopupType.value = "Losing"
                closeAllPopupUpdate.value = true
                filterByProfitOrLoss.invoke(closeAllPopupType.value)
            }
            "close_all_buy" -> {
                println("Bottom Sheet  ::: Buy")
                filterType.value = "Buy"
                onClickFilter.value = true
                filterBySide.invoke(1)
            }
            "close_all_sell" -> {
                println("Bottom Sheet  ::: Sell")
                filterType.value = "Sell"
                onClickFilter.value = true
                filterBySide.invoke(0)
            }
            "close_all" -> {
                println("Bottom Sheet  ::: All")
                filterType.value = "All"
                onClickFilter.value = true
            }
            else -> emptyList<OrderData>()
        }
        sheetState.hide()
    } catch (e: Exception) {
        return
    }

    try {
        // Runs only when the block above completed without an exception.
        modal.updateMoreStatus(false)
    } catch (_: Exception) { }
}

/**
 * The in-projection accepts a state typed to DealModifySheet or any supertype. The new value opens
 * the sheet for position it in openTrades.
 */
internal fun handleModify(modifySheet: MutableState<in DealModifySheet>, it: Int) {
    modifySheet.value =  DealModifySheet(true, it)
}

/**
 * Re-sorts the displayed list by P&L, but only while the sort flag is set, and leaves it untouched
 * otherwise. Orders with orderType "L" or "S" are dropped. The rest are sorted from highest to
 * lowest calculatePnl. Example: P&Ls of 5.0, -2.0 and 10.0 end up ordered 10.0, 5.0, -2.0, and a
 * trade missing data ranks as 0.0 between 5.0 and -2.0.
 */
internal fun handlePnlChange(
    orderList: List<OrderData>,
    sortOrder: MutableState<Boolean>,
    messages: MutableState<List<SocketResponse>>,
    accountDetails: State<AccountBalanceResponse>,
    context: Context,
    orderList2: MutableState<List<OrderData>>
) {
    if (readSortFlag(s = sortOrder)) {
        val sortedOrders = orderList
            .filter { it.orderType != "L" && it.orderType != "S" }
            .sortedByDescending {
                calculatePnl(messages, accountDetails, context, it)
            }
        // The result replaces orgOrderData's value, which the non-grouped layouts render.
        setOrderList(orderList2, sortedOrders.toMutableList())
    }
}

/**
 * More one-line accessors and setters for state values. setOrderList is the writer handlePnlChange
 * uses.
 */
private fun readTradeAccountBalance(s: State<AccountBalanceResponse>): AccountBalanceResponse = s.value
private fun readTradeFloat(s: State<Float>): Float = s.value
private fun readString(s: State<String>): String = s.value
private fun readBoolean(s: State<Boolean>): Boolean = s.value
internal fun readSearchData(s: State<SearchData>): SearchData = s.value
internal fun readAccountBalance(s: State<AccountBalanceResponse>): AccountBalanceResponse = s.value
private fun setOrderList(s: MutableState<List<OrderData>>, v: List<OrderData>) { s.value = v }
private fun setOrderList2(s: MutableState<List<OrderData>>, v: List<OrderData>) { s.value = v }
private fun readFloat(s: State<Float>): Float = s.value
private fun readAmountData(s: State<AmountData>): AmountData = s.value
private fun readIntValue(s: State<Int>): Int = s.value
private fun readDoubleValue(s: State<Double>): Double = s.value
private fun readDoubleValue2(s: State<Double>): Double = s.value
