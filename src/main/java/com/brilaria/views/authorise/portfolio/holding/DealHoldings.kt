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
import com.brilaria.views.authorise.portfolio.TradeModifications
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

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
    val instrumentList = TradeSingleton.getInstance().getInstrumentList()
    var showModify = remember{ mutableStateOf(false) }
    // Position of the first socket message whose symbol equals this trade's symbol, -1 when none
    // matches, or null when the list itself is null.
    var messageIndex = messages.value?.let { list ->
        for (i in list.indices) {
            if (list[i]?.symbol == trade.symbol) {
                return@let i
            }
        }
        return@let -1
    }

    val uiState by tradeViewModal.globalAccountDetails.collectAsState()
    // Fades to 1 when this row becomes the selected one and back to 0 when another row is
    // selected; it drives the alpha of the modify controls.
    val animatedAlpha by animateFloatAsState(targetValue = if(selectedIndex.intValue == index) 1f else 0f, label = "alpha")
    var currItem = SocketResponse()
    // With no matching message, currItem stays a default SocketResponse, so later reads of
    // currItem.other see that default.
    if((messageIndex ?: -1) > -1){
            currItem = messages.value!![messageIndex!!]
    }

    // Report the P&L change two seconds after it settles
    LaunchedEffect(pnl) {
        // A new pnl value cancels the pending delay and starts it again, so values that change
        // within two seconds are never reported.
        delay(2000L)
        handlePnlChange()
    }



    // Expects an instrument whose mn equals trade.symbol; if none matches, indexing the empty
    // filtered list throws.
    val baseCurr = instrumentList.data.instruments.filter { it.mn == trade.symbol }[0].baseCurrency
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
                                // this symbol has supplied other.
                                handleModify(index)
                            }
                        }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Column(
                    modifier = Modifier.weight(1.2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // Shows the part of the symbol before the first dot at the larger size,
                        // for example "ABC" from "ABC.X".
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
                        // Shows only the second dot-separated part, with its dot, at the smaller
                        // size: "ABC.X" gives ".X", "ABC.X.Y" also gives ".X", and "ABC" gives
                        // nothing.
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
                    // Unlike the base currency lookup, this lookup tolerates a missing instrument
                    // and shows empty text instead.
                    val currInstrumentIndex = instrumentList.data.instruments.indexOfFirst {
                        it.mn == trade.symbol
                    }
                    Row(horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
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
                        CustomText(
                            if(currInstrumentIndex >= 0) {
                              // A known instrument with a null or blank exchange shows "-", while
                              // an unknown instrument shows nothing.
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
                        // Side 1 is shown as buy; any other value, including null, is shown as
                        // sell.
                        CustomText(
                            if(trade.side?.toInt() == 1) stringResource(R.string.trade_buy) else stringResource(R.string.trade_sell),
                            color = AppColors.text_faded,
                            fontsize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                        )
                        Spacer(Modifier.width(dimen_5dp))
                        // Quantity is shown in lots from Utils.getLotSize, to two decimals, and as
                        // 0 when symbol or quantity is null.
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
                    // Non-CFD prices use two decimals.
                    var digits = 2
                    var priceTxt = trade.price
                    // CFD prices use as many decimals as the tick size has
                    if(currItem.other.exchange == "CFD") {
                        digits = 5
                        try {
                            currItem.other.tickSize?.let {
                                // Decimals follow the tick size, so "0.001" gives 3; a tick size
                                // with no dot throws inside the try and leaves digits at 5.
                                digits = it!!.split(".")[1].length
                            }
                        }catch (e:Exception){}
                    }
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
                        // Percentage rounded to two decimals, for example pnl 12.5 on 1000
                        // invested gives 1.25; an invested amount of 0 makes this a Double
                        // division, giving Infinity or NaN.
                        val pnlPercent = round(pnl / dealTradeItemInvestedAmount(trade, currItem, messages, accountData) * 100 * 100) / 100
                        // The minus sign goes before the currency symbol and abs(pnl) is printed
                        // unformatted; a pnl of exactly zero takes the loss color.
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
                // The controls are composed only for the selected row; when quantity or symbol is
                // null no lot size exists and nothing is shown.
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
 * Invested amount for the percentage: price times quantity, divided by leverage for CFD deals,
 * rounded to cents.
 */
private fun dealTradeItemInvestedAmount(trade : OrderData, currItem : SocketResponse, messages :  MutableState<List<SocketResponse>>, accountData: AccountData?): Double{
        var invest = 0.0
        var price = trade.price ?: 0.0
        // Leverage falls back to 100 when the account data or its leverage is null.
        var leverage = accountData?.leverage?.toDouble() ?: 100.0
        if(currItem.other.exchange == "CFD") {
            // Example: price 1.2 and quantity 10000 at leverage 100 give 120.0.
            invest = (price * (trade.quantity?.toDouble() ?: 0.0)
                    / leverage)
        }else{
            invest = price * (trade.quantity ?: 0).toDouble()
        }
        // Rounds to two decimals, so 120.456 becomes 120.46.
        return (invest * 100).roundToInt() / 100.0
}
