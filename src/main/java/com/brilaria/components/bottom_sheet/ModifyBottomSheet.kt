/*
 * Renders a bottom sheet for one open trade and lets the user change its stop loss, trailing stop
 * and take profit, close part of it, or close all of it. ModifyBottomSheet keeps every edit in
 * remembered MutableStates and derives the live quote and profit or loss from the socket message
 * list. Each edit is validated by the check functions, which set flags on an ErrorValue. The two
 * bottom buttons set an action string, which shows a CustomDialog; confirming it calls
 * confirmationAction, which routes to handleCloseOrder or handleSave. Both of those serialise
 * requests with Gson and send them through TradeUtils. The TradeTextField composables are stepper
 * rows that report edits through callbacks, and filterDecimalInput cleans typed prices.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.dialog.CustomDialog
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.Dimen_10dp
import com.brilaria.ui.theme.Dimen_12sp
import com.brilaria.ui.theme.Dimen_16sp
import com.brilaria.ui.theme.Dimen_20sp
import com.brilaria.ui.theme.Dimen_22sp
import com.brilaria.ui.theme.Dimen_24dp
import com.brilaria.ui.theme.Dimen_2dp
import com.brilaria.ui.theme.Dimen_32dp
import com.brilaria.ui.theme.Dimen_44dp
import com.brilaria.ui.theme.Dimen_56dp
import com.brilaria.ui.theme.Dimen_5dp
import com.brilaria.ui.theme.Dimen_80dp
import com.brilaria.ui.theme.Dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.portfolio.ErrorValue
import com.brilaria.views.authorise.portfolio.TypeSelection
import android.content.Context
import androidx.compose.runtime.State
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.CloseOrder
import com.brilaria.models.response.CloseOrderRequest
import com.brilaria.socket.SymbolOther
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import com.brilaria.views.authorise.modify.ModifyPlaceLimitRequest
import com.brilaria.views.authorise.modify.ModifyPlaceStopRequest
import com.brilaria.views.authorise.modify.ModifyPlaceTrailRequest
import com.brilaria.views.authorise.modify.PlaceOrderModify
import com.brilaria.views.authorise.modify.PlaceTrailModify
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import androidx.compose.material3.TextFieldColors

@Composable
fun ModifyBottomSheet(
    TradeViewModal: TradeViewModal,
    trade: OrderData,
    messages: MutableState<List<SocketResponse>>,
    handleDismiss: () -> Unit) {
    // The composition context feeds the daily-PnL preference read inside pnl, the open-time
    // formatting and the validators that handleSave calls.
    val context = LocalContext.current
    // Finds the first socket message for this trade's symbol, or -1 when none is in the list. The
    // item built from it supplies tick size and trade size limits, while currentPrice below reads
    // the last matching message instead.
    var index = messages.value.indexOfFirst {
        it.symbol == trade.symbol
    }
    // This is not remembered, so index and item are worked out again from the message list on
    // every recomposition. item stays an empty SocketResponse until a quote for the symbol is
    // present.
    var item = SocketResponse()
    if(index > -1) {
        item = messages.value[index]
    }
    // Accepts a whole value made of digits with an optional fractional part, or a fraction that
    // starts with a dot. Under matches, "2", "2.5" and ".5" pass, while "2.", "" and "2 5" fail.
    // It is used only by the trailing-stop field.
    val regex = Regex("(?<=^| )\\d+(\\.\\d+)?(?=$| )|(?<=^| )\\.\\d+(?=$| )")
    if(trade.trail == "null") trade.trail = "0"
    // Stop loss and trailing stop start mutually exclusive: stop loss needs trail "0" and trailing
    // needs anything else. Take profit starts on when tpType is "L". Remembered once, so a later
    // change to trade does not reset these flags. The toggles flip them in place and then set the
    // state again, which neverEqualPolicy makes recompose.
    val selectedOption = remember { mutableStateOf(TypeSelection(
        isStopLossSelected = (trade.slType == "S" && trade.trail =="0"),
        isTrailingStopLossSelected = (trade.trail != "0"),
        isTakeProfitSelected = (trade.tpType == "L")), neverEqualPolicy()
    ) }
    // Both toggle images are loaded once here and shared by the three switches, each of which
    // picks one from its own flags.
    val toggleEnable = painterResource(R.mipmap.toggle_enable)
    val toggleDisable = painterResource(R.mipmap.toggle_disable)
    // When false, the stop-loss and take-profit editors are shown. When true, they are replaced by
    // the quantity editor and the right button submits a partial close. The value is remembered,
    // so it survives price updates.
    val partialClosePress = remember { mutableStateOf(false) }
    // Collected as state so the pnl calculation, which reads the account currency, runs again when
    // the account details change.
    val accountDetails = TradeViewModal.globalAccountDetails.collectAsState()
    // Recomputed whenever messages.value changes. The last message matching the symbol wins; side
    // 0 reads its buy field, other sides its ask. A failed parse keeps the last good value or 0.0.
    // The quote is kept at its full precision.
    val currentPrice = remember(trade, messages) {
        derivedStateOf {
            var value = 0.0
            try {
                for(item in messages.value) {
                    if(item.symbol == trade.symbol) {
                        if(trade.side == 0)
                            value = item.buy.toDouble()
                        else value = item.ask.toDouble()
                    }
                }
            } catch (e: Exception) { }
            value
        }
    }
    // Keyed on currentPrice.value as well as trade and messages, so a new derivedStateOf is built
    // each time the quote moves. The result fills the badge and sets the colour of the current
    // price.
    val pnl = remember(trade, messages, currentPrice.value) {
        derivedStateOf {
            var value = 0.0
            try {
                // Uses the first matching message, as item does, and not the last one that
                // currentPrice reads.
                val item = messages.value.firstOrNull {
                    it.symbol == trade.symbol
                }
                if (item != null) {
                    // The lot size acts only as a gate: a null symbol or quantity makes the whole
                    // chain null, and its value is not passed to getProfitLoss. A null account
                    // currency also yields null.
                    val profitLoss = trade.symbol?.let { symbol ->
                        trade.quantity?.let { Utils.getLotSize(it.toDouble(), symbol) }
                    }?.let {
                        accountDetails.value.data?.accountCurrency?.let { currency ->
                            Utils.getProfitLoss(
                                Utils.isDailyPnl(context, "DailyPnl"),
                                currency,
                                trade,
                                item,
                                messages.value
                            )
                        }
                    }
                    // If any link above was null, !! throws, the catch swallows it, and the result
                    // stays 0.0 without touching trade.pnl. Otherwise the figure is also written
                    // back onto the shared OrderData.
                    value = profitLoss!!
                    trade.pnl = value
                }
            } catch(e: Exception) { }
            value
        }
    }
    // Fallback texts for the two price fields. Both are overwritten just below by the five-tick
    // defaults, which are themselves "0.0" when the tick size or open price is missing.
    var initialTakeProfit = "0.0"
    var initialStopLoss = "0.0"
    // Default stop loss: five ticks from the open price, rounded to the tick precision
    val stopLossDefault = try {
        // The decimal count is the number of characters after the dot in tickSize. Side 1 places
        // the default below the open price, and every other side places it above. Example:
        // tickSize "0.25", price 100.0 and side 1 give 100.0 - 1.25 = 98.75, with 2 decimals. A
        // tickSize without a dot throws at get(1), and the catch yields "0.0".
        item.other?.tickSize?.split(".")?.get(1)?.length?.let { decimals ->
            val stopLoss = if (trade.side?.toInt() == 1) {
                trade.price?.minus(item.other?.tickSize?.toDouble()!! * 5)
            } else {
                trade.price?.plus(item.other?.tickSize?.toDouble()!! * 5)
            }
            stopLoss?.let { Utils.formatNumber(it, decimals) }
        } ?: "0.0"
    } catch (e: Exception) {
        "0.0"
    }
    initialStopLoss = stopLossDefault
    // Default take profit: five ticks from the open price, rounded to the tick precision
    val takeProfitDefault = try {
        // Mirrors the stop-loss default in the other direction: side 1 adds five ticks and other
        // sides subtract them. So tickSize "0.25", price 100.0 and side 1 give 101.25. A missing
        // tick size trips the !!, and the catch returns "0.0".
        val takeProfit = if (trade.side?.toInt() == 1) {
            trade.price?.plus(item.other?.tickSize?.toDouble()!! * 5)
        } else {
            trade.price?.minus(item.other?.tickSize?.toDouble()!! * 5)
        }
        takeProfit?.let { price ->
            item.other?.tickSize?.split(".")?.get(1)?.let { Utils.formatNumber(price, it.length) }
        } ?: "0.0"
    } catch (e: Exception) {
        "0.0"
    }
    initialTakeProfit = takeProfitDefault
    // Remembered without keys, so the field starts from the saved take-profit text or the default
    // and is not reset when the trade or quote changes. Only the take-profit switch and Revert
    // write it back.
    val takeProfit = remember {
        mutableStateOf(if(trade.tpPrice != null) trade.tpPrice.toString() else initialTakeProfit)
    }
    // Same rule for stop loss: the saved slPrice text when present, otherwise the five-tick
    // default.
    val stopLoss = remember {
        mutableStateOf(if(trade.slPrice != null) trade.slPrice.toString() else initialStopLoss)
    }
    // For an order with no trailing stop (trail "0"), the trailing field starts at "1". Turning
    // trailing on then offers a non-zero distance, which checkTrailingStopLoss accepts.
    val trailingStopLoss = remember {
        mutableStateOf(if(trade.trail == "0") "1" else trade.trail)
    }
    // The lot size of the open position as a Double, or null when symbol or quantity is missing.
    // It appears in the header, seeds the quantity field, serves as the upper bound in
    // checkQuantity, and is the full-close quantity handed to confirmationAction.
    val lotSize = trade.symbol?.let { symbol ->
        trade.quantity?.let {
            Utils.getLotSize(
                it.toDouble(), symbol
            )
        }
    }
    // Starts at the full lot size as text; a null lot size gives the literal text "null".
    val quantity = remember {
        mutableStateOf(lotSize?.toString() ?: "null")
    }
    // Holds the validation flags for stop loss, trailing stop, take profit and quantity. The check
    // functions write its fields in place, and only Revert replaces the whole object.
    val checkError = remember {
        mutableStateOf(ErrorValue())
    }
    // An empty value means no dialog. "close", "partialClose" and "modify" choose the confirmation
    // text below and the branch taken in confirmationAction.
    val actionType = remember {
        mutableStateOf("")
    }
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // A scrollable column holding the read-only trade summary, then the editors, then the two
    // action buttons.
    Column(modifier = Modifier
        .wrapContentHeight()
        .background(AppColors.bottomSheetBackground)
        .padding(horizontal = Dimen_24dp)
        .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Side 0 gets the sell colour; every other side, including null, gets the buy
                    // colour.
                    Box(
                        modifier = Modifier
                            .padding(top = 0.dp)
                            .width(3.dp)
                            .height(20.dp)
                            .background(
                                if (trade.side?.toInt() == 0) colorResource(R.color.sell_background_dark)
                                else colorResource(R.color.buy_background_dark)
                            )
                    )
                    Row(
                        modifier = Modifier.padding(start = Dimen_5dp)
                    ) {
                        // The symbol is split on dots: the first piece is shown large, and the
                        // second piece with its dot is shown small beside it. "EURUSD.pro" gives
                        // "EURUSD" and ".pro", and a symbol with no dot shows only its name.
                        trade.symbol?.let {
                            CustomText(
                                text = it.split(".")[0],
                                color = AppColors.text_heading,
                                fontSize = Dimen_22sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold))
                            )
                        }
                        trade.symbol?.let {
                            CustomText(
                                text = if (it.contains(".")) "." + it.split(".")[1] else "",
                                modifier = Modifier.padding(top = Dimen_2dp),
                                color = AppColors.text_heading,
                                fontSize = Dimen_12sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold))
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Side 0 reads as the sell label with a colon, other sides as the buy label.
                    // The lot size follows and prints as "null" when it is unknown.
                    CustomText(
                        text = "${
                            if (trade.side?.toInt() == 0) stringResource(R.string.trade_sell) + ":"
                            else stringResource(R.string.trade_buy)
                        } $lotSize",
                        color = AppColors.text_heading,
                        fontSize = Dimen_20sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
            Spacer(Modifier.height(Dimen_24dp))
            // A read-only row showing the order's saved stop loss, take profit and swap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.weight(1f)
                ) {
                    Row {
                        CustomText(
                            text = stringResource(R.string.trade_sl)+":",
                            color = AppColors.text_faded,
                            fontSize = Dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                        // The stop-loss text is shown as stored, while the take profit next to it
                        // is parsed and formatted to three decimals. A missing value shows as
                        // "0.0" in both.
                        CustomText(
                            text = trade.slPrice ?: "0.0",
                            color = AppColors.text_heading,
                            fontSize = Dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                    Spacer(Modifier.width(Dimen_10dp))
                    Row {
                        CustomText(
                            text = stringResource(R.string.trade_tp)+":",
                            color = AppColors.text_faded,
                            fontSize = Dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                        CustomText(
                            text = Utils.formatNumber((trade.tpPrice ?: "0.0").toDouble(), 3),
                            color = AppColors.text_heading,
                            fontSize = Dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.End
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_swap)+":",
                        color = AppColors.text_faded,
                        fontSize = Dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    CustomText(
                        text = "${trade.interest}",
                        color = AppColors.text_heading,
                        fontSize = Dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
            Spacer(Modifier.height(Dimen_24dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row {
                    Row(
                        modifier = Modifier.wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row {
                            CustomText(
                                text = stringResource(R.string.trade_id),
                                color = AppColors.text_faded,
                                fontSize = Dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )
                            // The trade id is followed by a comma and a space, so it runs straight
                            // into the open time shown next.
                            CustomText(
                                text = "${trade.tradeID}, ",
                                color = AppColors.text_heading,
                                fontSize = Dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.height(25.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row {
                            trade.openTime?.let {
                                // The open time is formatted through Utils with the pattern given.
                                // A null open time or a null result shows nothing.
                                Utils.getTimeZoneFormattedVal(context, it, "dd/MM/yy  HH:mm:ss")
                            }?.let {
                                CustomText(
                                    text = it,
                                    color = AppColors.text_faded,
                                    fontSize = Dimen_16sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                            }
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.End
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_comm)+": ",
                        color = AppColors.text_faded,
                        fontSize = Dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    CustomText(
                        text = "${trade.commission}",
                        color = AppColors.text_heading,
                        fontSize = Dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
            Spacer(Modifier.height(Dimen_24dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the open price, then an arrow, then the live price from currentPrice.
                    CustomText(
                        text = "${
                            trade.price
                        }",
                        color = AppColors.text_heading,
                        fontSize = Dimen_22sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold))
                    )
                    Spacer(Modifier.width(Dimen_5dp))
                    Image(
                        painter = painterResource(R.mipmap.right_arrow),
                        contentDescription = stringResource(R.string.trade_content_description),
                        colorFilter = ColorFilter.tint(AppColors.icons_default)
                    )
                    Spacer(Modifier.width(Dimen_5dp))
                    // Shows the full Double of the live quote. Its colour follows the sign of pnl,
                    // not the price move: zero or positive reads as profit and negative as loss.
                    CustomText(
                        text = "${currentPrice.value}",
                        color = if (pnl.value < 0.0) AppColors.text_loss else AppColors.text_profit,
                        fontSize = Dimen_22sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold))
                    )
                }
                Row(
                    modifier = Modifier
                        .height(Dimen_32dp)
                        .width(Dimen_80dp)
                        .clip(RoundedCornerShape(Dimen_8dp))
                        .background(if (pnl.value < 0.0) AppColors.text_loss else AppColors.text_profit),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Non-negative values get a plus and a space, so 12.5 reads "+ 12.5" and 0.0
                    // reads "+ 0.0". Negative values keep their own minus after a leading space,
                    // as in " -3.2".
                    CustomText(
                        text = "${if (pnl.value < 0.0) "" else "+"} ${pnl.value}",
                        color = AppColors.whites_default,
                        fontSize = Dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
            Spacer(Modifier.height(Dimen_24dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The hedge row is an icon and a label only, with no click handler.
                Image(
                    painter = painterResource(R.mipmap.hedge),
                    contentDescription = stringResource(R.string.trade_content_description),
                    colorFilter = ColorFilter.tint(AppColors.icons_default)
                )
                Spacer(Modifier.width(Dimen_5dp))
                CustomText(
                    text = stringResource(R.string.trade_hedge),
                    color = AppColors.text_heading,
                    fontSize = Dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
            Spacer(Modifier.height(Dimen_24dp))
            // The two modes are exclusive. While partialClosePress is false, the stop-loss,
            // trailing and take-profit editors are shown; while it is true, only the quantity
            // editor is.
            if(!partialClosePress.value) {
                Column {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Row {
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(Dimen_56dp)
                                    .border(
                                        1.dp,
                                        if (checkError.value.isStopLossError) AppColors.border_error
                                        else AppColors.border_default,
                                        RoundedCornerShape(Dimen_10dp)
                                    )
                                    .padding(horizontal = Dimen_10dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CustomText(
                                    text = stringResource(R.string.trade_stop_loss),
                                    color = AppColors.text_heading,
                                    fontSize = Dimen_16sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                                // The switch reads as on only when stop loss is set and trailing
                                // is not, the same test that shows the stop-loss input further
                                // down.
                                Image(
                                    painter = if (selectedOption.value.isStopLossSelected
                                        && !selectedOption.value.isTrailingStopLossSelected
                                    ) toggleEnable else toggleDisable,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(Dimen_44dp)
                                        .height(Dimen_24dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // Flips stop loss; turning it on clears trailing, so
                                            // the two stay exclusive. The field is validated
                                            // before the reset below restores the saved slPrice or
                                            // the default, so the check sees the text from before
                                            // the reset. Turning it off clears the stop-loss
                                            // error.
                                            selectedOption.value.isStopLossSelected = !selectedOption.value.isStopLossSelected
                                            if (selectedOption.value.isStopLossSelected)
                                                selectedOption.value.isTrailingStopLossSelected = false
                                            if(selectedOption.value.isStopLossSelected) {
                                                checkStopLoss(checkError, trade, currentPrice, stopLoss.value)
                                            } else {
                                                checkError.value.isStopLossError = false
                                            }
                                            stopLoss.value = if (trade.slPrice == null) initialStopLoss else trade.slPrice.toString()
                                            selectedOption.value = selectedOption.value
                                        }
                                )
                            }
                            Spacer(Modifier.width(Dimen_24dp))
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(Dimen_56dp)
                                    .border(1.dp, AppColors.border_default, RoundedCornerShape(Dimen_10dp))
                                    .padding(horizontal = Dimen_10dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CustomText(
                                    text = stringResource(R.string.trade_trailing_sl),
                                    color = AppColors.text_heading,
                                    fontSize = Dimen_16sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                                // Reads as on only when trailing is set and stop loss is not,
                                // matching the test that shows the trailing input.
                                Image(
                                    painter = if (selectedOption.value.isTrailingStopLossSelected
                                        && !selectedOption.value.isStopLossSelected
                                    ) toggleEnable else toggleDisable,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(Dimen_44dp)
                                        .height(Dimen_24dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // Before anything is flipped, the stop-loss field
                                            // returns to the five-tick default rather than the
                                            // saved slPrice and is validated, so the stop-loss
                                            // flag now tracks that default. Trailing is then
                                            // flipped, and stop loss is turned off if trailing
                                            // came on.
                                            stopLoss.value = initialStopLoss
                                            checkStopLoss(checkError, trade, currentPrice, stopLoss.value)
                                            selectedOption.value.isTrailingStopLossSelected = !selectedOption.value.isTrailingStopLossSelected
                                            if (selectedOption.value.isTrailingStopLossSelected)
                                                selectedOption.value.isStopLossSelected = false
                                            if(selectedOption.value.isTrailingStopLossSelected) {
                                                // Turning trailing on validates the trailing text;
                                                // turning it off clears its error. The field is then
                                                // restored to the saved trail, or to "1" when the
                                                // order had none.
                                                trailingStopLoss.value?.let { checkTrailingStopLoss(checkError, it) }
                                            } else {
                                                checkError.value.isTrailingStopLossError = false
                                            }
                                            trailingStopLoss.value = if(trade.trail == "0") "1" else trade.trail
                                            selectedOption.value = selectedOption.value
                                        }
                                )
                            }
                        }
                        Spacer(Modifier.height(Dimen_24dp))
                        Row {
                            // At most one of these inputs shows, because each needs its own flag
                            // set and the other clear. With both flags clear, neither is shown.
                            if (selectedOption.value.isStopLossSelected
                                && !selectedOption.value.isTrailingStopLossSelected
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(Dimen_56dp)
                                        .border(
                                            1.dp,
                                            if (checkError.value.isStopLossError) AppColors.border_error
                                            else AppColors.border_default,
                                            RoundedCornerShape(Dimen_10dp)
                                        )
                                        .padding(horizontal = Dimen_10dp)
                                        .animateContentSize()
                                ) {
                                    item.other.tickSize.let {
                                        // isPartialCloseOpened receives the negated selection
                                        // flag, which is false inside this branch, so the stepper
                                        // and text field are enabled here. The stepper moves by
                                        // the instrument's tick size.
                                        TradeTextFieldStopLoss(
                                            selectedOption.value.isStopLossSelected,
                                            !selectedOption.value.isStopLossSelected,
                                            it.toDouble(),
                                            stopLoss,
                                            false,
                                            { itr -> checkStopLoss(checkError, trade, currentPrice, itr) },
                                            { value ->
                                                if (value.isEmpty()) {
                                                    // An empty field is kept empty, and checkStopLoss
                                                    // marks it as an error, so clearing the field
                                                    // outlines it in the error colour.
                                                    stopLoss.value = ""
                                                    checkStopLoss(checkError, trade, currentPrice, "")
                                                } else {
                                                    // filterDecimalInput returns "" for input it
                                                    // rejects, and then the state is not written, so the
                                                    // field keeps its previous text. "12.345678" with
                                                    // six decimals is dropped, while "007.5" is stored
                                                    // as "7.5".
                                                    val filtered = filterDecimalInput(value)
                                                    if (filtered.isNotEmpty()) {
                                                        stopLoss.value = filtered
                                                        checkStopLoss(checkError, trade, currentPrice, filtered)
                                                    }
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                            if (!selectedOption.value.isStopLossSelected
                                && selectedOption.value.isTrailingStopLossSelected
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(Dimen_56dp)
                                        .border(
                                            1.dp,
                                            if (checkError.value.isTrailingStopLossError) AppColors.border_error
                                            else AppColors.border_default,
                                            RoundedCornerShape(Dimen_10dp)
                                        )
                                        .padding(horizontal = Dimen_10dp)
                                        .animateContentSize()
                                ) {
                                    // The trailing stepper moves by a fixed 1.0 rather than the
                                    // tick size.
                                    TradeTextFieldTrailingStopLoss(
                                        selectedOption.value.isTrailingStopLossSelected,
                                        !selectedOption.value.isTrailingStopLossSelected,
                                        1.0,
                                        trailingStopLoss,
                                        false,
                                        { itr -> checkTrailingStopLoss(checkError, itr) },
                                        { value ->
                                            if (value.isEmpty()) {
                                                // Clearing the field stores "0", which
                                                // checkTrailingStopLoss flags as an error. The regex
                                                // test below then fails for the empty input, so
                                                // nothing more changes.
                                                trailingStopLoss.value = "0"
                                                checkTrailingStopLoss(checkError, "0")
                                            }
                                            // Only whole numbers, or decimals with digits after
                                            // the dot, are stored. "2.5" or ".5" is taken, while
                                            // "2." or "abc" leaves the field as it was.
                                            if (regex.matches(value)) {
                                                trailingStopLoss.value = value
                                                checkTrailingStopLoss(checkError, trailingStopLoss.value)
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // Adds the gap under the stop-loss area only when one of its inputs can be
                    // showing.
                    if (selectedOption.value.isStopLossSelected || selectedOption.value.isTrailingStopLossSelected) {
                        Spacer(Modifier.height(Dimen_24dp))
                    }
                    Column {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(Dimen_56dp)
                                .border(
                                    1.dp,
                                    if (checkError.value.isTakeProfitError) AppColors.border_error
                                    else AppColors.border_default,
                                    RoundedCornerShape(Dimen_10dp)
                                )
                                .padding(horizontal = Dimen_10dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CustomText(
                                text = stringResource(R.string.trade_take_profit),
                                color = AppColors.text_heading,
                                fontSize = Dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )
                            // The take-profit switch depends on its own flag alone, since take
                            // profit is not exclusive with either stop type.
                            Image(
                                painter = if (selectedOption.value.isTakeProfitSelected) toggleEnable else toggleDisable,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(Dimen_44dp)
                                    .height(Dimen_24dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Flips take profit, then refills the field with the saved
                                        // tpPrice when there is one. Otherwise it builds a fresh
                                        // default five ticks past the open price (plus for side 1,
                                        // minus otherwise), rounded to the tick's decimals, or to
                                        // 0 decimals when tickSize has no dot.
                                        selectedOption.value.isTakeProfitSelected =
                                            !selectedOption.value.isTakeProfitSelected
                                        val price = trade.tpPrice ?: (if (trade.side?.toInt() == 1) {
                                            trade.price?.plus(item.other.tickSize.toDouble() * 5)
                                        } else {
                                            trade.price?.minus(item.other.tickSize.toDouble() * 5)
                                        })?.let {
                                            Utils.formatNumber(it, item.other.tickSize.split(".").getOrNull(1)?.length ?: 0)
                                        }
                                        takeProfit.value = price.toString()
                                        // Turning the switch on validates the refilled value;
                                        // turning it off only clears the take-profit error.
                                        if (selectedOption.value.isTakeProfitSelected) {
                                            checkProfit(checkError, trade, currentPrice, takeProfit.value)
                                        } else {
                                            checkError.value.isTakeProfitError = false
                                        }
                                        selectedOption.value = selectedOption.value
                                    }
                            )
                        }
                        if (selectedOption.value.isTakeProfitSelected) {
                            Spacer(Modifier.height(Dimen_24dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(Dimen_56dp)
                                    .border(
                                        1.dp,
                                        if (checkError.value.isTakeProfitError) AppColors.border_error
                                        else AppColors.border_default,
                                        RoundedCornerShape(Dimen_10dp)
                                    )
                                    .padding(horizontal = Dimen_10dp)
                                    .animateContentSize(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                item.other.tickSize.let {
                                    // isPartialCloseOpened gets the negated take-profit flag,
                                    // which is false inside this branch, so the field and its
                                    // stepper stay enabled. Steps move by the tick size.
                                    TradeTextFieldTakeProfit(
                                        selectedOption.value.isTakeProfitSelected,
                                        !selectedOption.value.isTakeProfitSelected,
                                        it.toDouble(),
                                        takeProfit,
                                        { itr -> checkProfit(checkError, trade, currentPrice, itr) },
                                        { value ->
                                            if (value.isEmpty()) {
                                                // Follows the stop-loss rule: an empty field is
                                                // allowed and flagged, and rejected input is
                                                // ignored, so typing "1.234567" leaves the field
                                                // unchanged.
                                                takeProfit.value = ""
                                                checkProfit(checkError, trade, currentPrice, "")
                                            } else {
                                                val filtered = filterDecimalInput(value)
                                                if (filtered.isNotEmpty()) {
                                                    takeProfit.value = filtered
                                                    checkProfit(checkError, trade, currentPrice, takeProfit.value)
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // The quantity box used in partial-close mode. Its border switches to the sell
                // colour when checkQuantity flags the entry.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .border(
                            1.dp,
                            colorResource(
                                if (checkError.value.isQuantityError) R.color.sell_background_dark
                                else R.color.hightlight_dark
                            ),
                            RoundedCornerShape(6.dp)
                        )
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors.border_faded)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp)
                            .height(50.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomText(
                            text = stringResource(R.string.trade_quantity),
                            color = colorResource(R.color.white),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500
                        )
                    }
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(0.8.dp)
                            .background(colorResource(R.color.border_light))
                    )
                    Row(
                        modifier = Modifier.animateContentSize()
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp)
                        ) {
                            item.other.minTradeSize.let {
                                // Both callbacks check against the full lot size as the upper
                                // limit. The typed-text callback stores the text as typed, without
                                // filterDecimalInput, before checking it. With lot size 1.0 and
                                // trade sizes from 0.01 to 100, "0.5" passes, "1.5" exceeds the
                                // position and "0.001" is under the minimum.
                                TradeTextFieldQuantity(
                                    quantity,
                                    it.toDouble(),
                                    { value ->
                                        lotSize?.let { size -> checkQuantity(checkError, item, value, size) }
                                    },
                                    { itr ->
                                        quantity.value = itr
                                        lotSize?.let { size -> checkQuantity(checkError, item, itr, size) }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(Dimen_24dp))
        // The left button closes or reverts; the right button opens partial close, submits it, or
        // submits a modification.
        Row(
            modifier = Modifier
                .wrapContentHeight()
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(Dimen_56dp)
                    // Same colour either way; the comparison is still evaluated
                    .background(
                        if (!partialClosePress.value
                            && selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                            && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                            && selectedOption.value.isTrailingStopLossSelected == (trade.trail != "0")
                            && takeProfit.value.toDoubleOrNull() == (trade.tpPrice?.toDouble() ?: initialTakeProfit.toDouble())
                            && stopLoss.value.toDoubleOrNull() == (trade.slPrice?.toDouble() ?: initialStopLoss.toDouble())
                            && (!selectedOption.value.isTrailingStopLossSelected
                                    || trailingStopLoss.value.toDouble().equals(trade.trail.toDouble()))
                        ) AppColors.button_primary_button else AppColors.button_primary_button,
                        RoundedCornerShape(Dimen_8dp)
                    )
                    .clickable {
                        // Close is requested when the toggles, take profit, stop loss and any
                        // selected trailing value all equal the order's saved state. Otherwise
                        // every toggle, field and stop or profit error is restored from the order
                        // and partial-close mode is left.
                        if (!partialClosePress.value
                            && selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                            && selectedOption.value.isTrailingStopLossSelected == (trade.trail != "0")
                            && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                            && takeProfit.value.toDoubleOrNull() == (trade.tpPrice ?: initialTakeProfit).toDouble()
                            && stopLoss.value.toDoubleOrNull() == (trade.slPrice?.toDouble() ?: initialStopLoss.toDouble())
                            && (!selectedOption.value.isTrailingStopLossSelected
                                    || trailingStopLoss.value.toDouble().equals(trade.trail.toDouble()))
                        ) {
                            // Nothing was edited and partial-close mode is off, so the
                            // confirmation will ask to close the whole position.
                            actionType.value = "close"
                        } else {
                            // Prices are compared as numbers, so "1.25" in the field equals a
                            // saved "1.2500". An empty field parses to null and never matches,
                            // which turns this button into Revert. Partial-close mode on its own
                            // also fails the close test, so Revert is also how that mode is left.
                            partialClosePress.value = false
                            // The toggles are restored from the order using the same rules that
                            // seeded selectedOption.
                            selectedOption.value.isTakeProfitSelected = trade.tpType == "L"
                            selectedOption.value.isStopLossSelected = trade.slType == "S" && trade.trail == "0"
                            selectedOption.value.isTrailingStopLossSelected = trade.trail != "0"
                            // The saved price texts are restored exactly as stored; a price that
                            // was never set gets its five-tick default.
                            takeProfit.value = trade.tpPrice ?: initialTakeProfit
                            stopLoss.value = trade.slPrice ?: initialStopLoss
                            trailingStopLoss.value = if (trade.trail == "0") "1" else trade.trail.toString()
                            // A fresh ErrorValue clears the stop-loss, trailing and take-profit
                            // errors, while the quantity flag is carried over from the old object.
                            checkError.value = ErrorValue().also { it.isQuantityError = checkError.value.isQuantityError }
                            selectedOption.value = selectedOption.value
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is drawn only while the trailing field holds text. Its test is the
                // same as the click handler's, so it reads Close when a press would ask to close,
                // and Revert otherwise.
                if (trailingStopLoss.value.isNotEmpty()) {
                    CustomText(
                        text = if (!partialClosePress.value
                            && selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                            && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                            && selectedOption.value.isTrailingStopLossSelected == (trade.trail != "0")
                            && takeProfit.value.toDoubleOrNull() == (trade.tpPrice?.toDouble() ?: initialTakeProfit.toDouble())
                            && stopLoss.value.toDoubleOrNull() == (trade.slPrice?.toDouble() ?: initialStopLoss.toDouble())
                            && (!selectedOption.value.isTrailingStopLossSelected
                                    || trailingStopLoss.value.toDouble().equals(trade.trail.toDouble()))
                        ) stringResource(R.string.trade_close) else stringResource(R.string.trade_revert),
                        color = AppColors.text_primary_button,
                        fontSize = Dimen_16sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold))
                    )
                }
            }
            Spacer(Modifier.width(10.dp))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(Dimen_56dp)
                    .background(AppColors.button_primary_button, RoundedCornerShape(Dimen_8dp))
                    .clickable {
                        // In partial-close mode, a request is raised only when the lot size is
                        // known, the quantity passed checkQuantity, and it differs from the whole
                        // position. With lot size 1.0, "0.40" asks for a partial close, while
                        // "1.00" does nothing. A null lot size makes the click fall through to the
                        // branches below.
                        if (partialClosePress.value && lotSize != null) {
                            if (!checkError.value.isQuantityError && quantity.value.toDouble() != lotSize) {
                                actionType.value = "partialClose"
                            }
                        } else if (selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                            && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                            && takeProfit.value.toDoubleOrNull() == (trade.tpPrice ?: initialTakeProfit).toDouble()
                            && stopLoss.value.toDoubleOrNull() == (trade.slPrice ?: initialStopLoss).toDouble()
                            && (!selectedOption.value.isTrailingStopLossSelected
                                    || trailingStopLoss.value.toDouble().equals(trade.trail.toDouble()))
                        ) {
                            // When nothing is edited, the first press enters partial-close mode
                            // and sends nothing. The test compares the take-profit and stop-loss
                            // toggles, the two price fields, and any selected trailing value.
                            partialClosePress.value = true
                        } else if (!checkError.value.isStopLossError && !checkError.value.isTakeProfitError) {
                            // Any edit leads to the modify confirmation, but only when neither the
                            // stop-loss nor the take-profit flag is set. Trailing and quantity
                            // flags are not consulted here.
                            actionType.value = "modify"
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label reads Partial close when nothing is changed, including any selected
                // trailing value, and Modify otherwise.
                CustomText(
                    text = if (selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                        && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                        && (!selectedOption.value.isTrailingStopLossSelected
                                || trailingStopLoss.value.toDouble().equals(trade.trail.toDouble()))
                        && takeProfit.value.toDoubleOrNull() == (trade.tpPrice ?: initialTakeProfit).toDouble()
                        && stopLoss.value.toDoubleOrNull() == (trade.slPrice ?: initialStopLoss).toDouble()
                    ) stringResource(R.string.trade_partial_close) else stringResource(R.string.trade_modify),
                    color = AppColors.text_primary_button,
                    fontSize = Dimen_16sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
            }
        }
    }
    // The confirmation texts are read through the application context. An empty action maps to an
    // empty message, and the dialog is only built when the action is non-empty.
    val message = when (actionType.value) {
        "partialClose" -> ContextCompat.getString(
            TradeUtils.applicationContext,
            R.string.trade_partial_close_order_ask
        )
        "close" -> ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_close_order_ask)
        "modify" -> ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_modify_order_ask)
        else -> ""
    }
    // Confirmation dialog for the selected action
    if (actionType.value.isNotEmpty()) {
        // The first callback clears actionType, which removes the dialog on the next composition.
        // The second runs the chosen action.
        CustomDialog(
            { actionType.value = "" },
            {
                // Arguments map by position. lotSize becomes the full-close quantity, the quantity
                // state becomes tempQuantity, trailingStopLoss becomes the trailing text,
                // takeProfit becomes tempPrice, and stopLoss becomes tempAbsoluteStopLoss.
                confirmationAction(
                    actionType,
                    handleDismiss,
                    TradeViewModal,
                    trade,
                    lotSize,
                    quantity,
                    trailingStopLoss,
                    takeProfit,
                    selectedOption,
                    context,
                    item,
                    stopLoss
                )
            },
            "",
            message
        )
    }
}

/**
 * Sends one closeTrade request for the order over the socket. A full close uses the quantity
 * argument and a partial close uses the text in tempQuantity; either is multiplied by the
 * instrument's market contract size. When the socket is down, only a no-internet message is shown.
 */
private fun handleCloseOrder(
    modal: TradeViewModal,
    data: OrderData,
    quantity: Double?,
    tempQuantity: MutableState<String>,
    isPartialClose: Boolean = false
) {
    try {
        if (Utils.isSocketConnected()) {
            // The loader is switched on before the request is built. The catch switches it off and
            // shows the failure message; nothing in this method switches it off after a successful
            // send.
            modal.updateOrderLoader(true)
            // Instruments come from TradeSingleton and are matched by isInId against the trade's
            // symbol. With no match, or a null quantity, order.quantity is left as CloseOrder sets
            // it.
            val instruments = TradeSingleton.getInstance().instrumentList.data.instruments
            val instrumentData: SymbolOther? =
                instruments.find { it.isInId == data.symbol }
            val order = CloseOrder()
            order.trade = data.tradeID
            order.symbol = data.symbol
            if (instrumentData != null && quantity != null) {
                // Example: a partial close of "0.4" lots with contract size 100000 sends 40000.0,
                // and a full close of 1.0 lot sends 100000.0. A null contract size throws at !!,
                // and the catch reports it as a failed order.
                val closeQuantity =
                    if (isPartialClose) tempQuantity.value.toDouble() else quantity
                order.quantity = closeQuantity * instrumentData.marketContractSize!!.toDouble()
            }
            // The current time in milliseconds serves as the temporary order id.
            order.tempOrderId = System.currentTimeMillis()
            val msg = CloseOrderRequest()
            msg.closeTrade = order
            // The request object is turned into JSON by Gson and handed to TradeUtils as text.
            val obj = Gson().toJson(msg)
            TradeUtils.sendMessage(obj.toString())
        } else {
            // When disconnected, nothing is sent and the loader is left as it was.
            Utils.showMessage(
                TradeUtils.getApplicationContext(),
                ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
            )
        }
    } catch (e: Exception) {
        modal.updateOrderLoader(false)
        Utils.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_order_failed)
        )
    }
}

/**
 * Validates the edit, then cancels any deselected stop or take-profit order and sends one request
 * per selected leg. Side 1 takes the buy path and any other side, including null, takes the sell path.
 */
private fun handleSave(
    data: OrderData,
    tempStopLossTrailing: MutableState<String>,
    tempPrice: MutableState<String>,
    selection: MutableState<TypeSelection>,
    modal: TradeViewModal,
    context: Context,
    socketResponse: SocketResponse,
    tempLotQuantity: MutableState<String>,
    tempAbsoluteStopLoss: MutableState<String>,
    onResult: (Boolean) -> Unit
) {
    // The connection is checked once, before any validation or request.
    if (Utils.isSocketConnected()) {
        // Any exception, such as parsing an empty field, ends the method quietly. Requests already
        // sent stay sent, and a failure before validation means onResult is never called.
        try {
            // The trailing request is built up front from the current trailing text, with a
            // timestamp id ending in "_trail". It is sent only when trailing is selected and the
            // value has changed.
            val trail = PlaceTrailModify(
                data.tradeID.toString(),
                "",
                tempStopLossTrailing.value,
                System.currentTimeMillis().toString() + "_trail"
            )
            // One PlaceOrderModify is shared by the take-profit and stop-loss sends. Its price is
            // set just before each one is serialised, so each request carries its own price.
            val modify = PlaceOrderModify(data.tradeID, "", tempPrice.toString())
            // A deselected plain stop ("S", trail "0") and a deselected limit take profit are each
            // cancelled, once the edit has passed validation.
            fun cancelDeselected() {
                // The stop-loss order is cancelled by its slOrderId, with the current time
                // attached.
                if (data.slType == "S" && data.trail == "0" && !selection.value.isStopLossSelected) {
                    val cancelOrder = CancelOrderRequest(
                        CancelOrder(data.slOrderId, System.currentTimeMillis())
                    )
                    val cancelMessage = Gson().toJson(cancelOrder)
                    TradeUtils.sendMessage(cancelMessage)
                }
                // The take-profit order is cancelled by its tpOrderId, in the same form.
                if (data.tpType == "L" && !selection.value.isTakeProfitSelected) {
                    val cancelOrder = CancelOrderRequest(
                        CancelOrder(data.tpOrderId, System.currentTimeMillis())
                    )
                    val cancelMessage = Gson().toJson(cancelOrder)
                    TradeUtils.sendMessage(cancelMessage)
                }
            }
            // Side 1 uses the buy validator. When trailing is on, the trailing text is checked in
            // place of the absolute stop loss.
            if (data.side?.toInt() == 1) {
                val isValid = Utils.validateBuyOrder(
                    modal,
                    context,
                    socketResponse,
                    tempLotQuantity,
                    selection.value.isStopLossSelected,
                    selection.value.isTrailingStopLossSelected,
                    if (selection.value.isTrailingStopLossSelected) tempStopLossTrailing else tempAbsoluteStopLoss,
                    selection.value.isTakeProfitSelected,
                    tempPrice
                )
                // onResult runs right after validation and before any request is sent, so on
                // success the caller clears the dialog and dismisses the sheet first. On failure,
                // nothing below runs.
                onResult(isValid)
                if (isValid) {
                    cancelDeselected()
                    if (selection.value.isTakeProfitSelected) {
                        // The buy side sends take profit only when it differs numerically from the
                        // saved tpPrice. With no saved price, the comparison against null always
                        // differs, so it is sent.
                        if (tempPrice.value.toDouble() != data.tpPrice?.toDouble()) {
                            modify.price = tempPrice.value
                            val modifyRequest = ModifyPlaceLimitRequest(modify)
                            val modifyMessage = Gson().toJson(modifyRequest)
                            TradeUtils.sendMessage(modifyMessage)
                        }
                    }
                    if (selection.value.isTrailingStopLossSelected) {
                        // A trailing change is sent only when the number differs from the saved
                        // trail; an unchanged "3" against a saved "3.0" sends nothing.
                        if (tempStopLossTrailing.value.toDouble() != data.trail?.toDouble()) {
                            val trailRequest = ModifyPlaceTrailRequest(trail)
                            val trailMessage = Gson().toJson(trailRequest)
                            TradeUtils.sendMessage(trailMessage)
                        }
                    }
                    if (selection.value.isStopLossSelected) {
                        // The stop loss goes out as a stop request, again only when it differs
                        // from the saved slPrice.
                        if (tempAbsoluteStopLoss.value.toDouble() != data.slPrice?.toDouble()) {
                            modify.price = tempAbsoluteStopLoss.value
                            val modifyStopRequest = ModifyPlaceStopRequest(modify)
                            val modifyStopMessage = Gson().toJson(modifyStopRequest)
                            TradeUtils.sendMessage(modifyStopMessage)
                        }
                    }
                }
            } else {
                // Every side other than 1, including null, is validated as a sell, with the same
                // choice between trailing and absolute stop text.
                val isValid = Utils.validateSellOrder(
                    modal,
                    context,
                    socketResponse,
                    tempLotQuantity,
                    selection.value.isStopLossSelected,
                    selection.value.isTrailingStopLossSelected,
                    if (selection.value.isTrailingStopLossSelected) tempStopLossTrailing else tempAbsoluteStopLoss,
                    selection.value.isTakeProfitSelected,
                    tempPrice
                )
                onResult(isValid)
                if (isValid) {
                    cancelDeselected()
                    // On this path, take profit and stop loss are sent whenever they are selected,
                    // changed or not. The trailing value still needs a change, and the sends run
                    // in the order take profit, stop loss, trailing.
                    if (selection.value.isTakeProfitSelected) {
                        modify.price = tempPrice.value
                        val modifyRequest = ModifyPlaceLimitRequest(modify)
                        val modifyMessage = Gson().toJson(modifyRequest)
                        TradeUtils.sendMessage(modifyMessage)
                    }
                    if (selection.value.isStopLossSelected) {
                        modify.price = tempAbsoluteStopLoss.value
                        val modifyStopRequest = ModifyPlaceStopRequest(modify)
                        val modifyStopMessage = Gson().toJson(modifyStopRequest)
                        TradeUtils.sendMessage(modifyStopMessage)
                    }
                    if (selection.value.isTrailingStopLossSelected) {
                        if (tempStopLossTrailing.value.toDouble() != data.trail?.toDouble()) {
                            val trailRequest = ModifyPlaceTrailRequest(trail)
                            val trailMessage = Gson().toJson(trailRequest)
                            TradeUtils.sendMessage(trailMessage)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    } else {
        // Disconnected: only a message is shown. onResult is not called, so the caller's
        // actionType keeps "modify".
        Utils.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
        )
    }
}

/**
 * Sets isTakeProfitError for a take-profit text. Empty is an error. A value equal to the saved
 * tpPrice passes; with no saved price, the reference is the open price minus 1 for side 0 and the
 * open price itself for other sides, so side 1 at 100.0 accepts 100. Otherwise side 1 needs a
 * value at or above the live price, and other sides one at or below it. Unparseable text throws
 * inside the try and leaves the flag unchanged.
 */
private fun checkProfit(
    errorValue: MutableState<ErrorValue>,
    data: OrderData,
    currentPrice: State<Double>,
    takeProfitValue: String
) {
    try {
        if (takeProfitValue.isEmpty()) {
            errorValue.value.isTakeProfitError = true
        } else if (takeProfitValue
                .toDouble() == (data.tpPrice?.toDouble() ?: data.price?.minus(if (data.side?.toInt() == 0) 1 else 0))
        ) {
            // An unchanged take-profit value is always accepted
            errorValue.value.isTakeProfitError = false
        } else {
            // Example with a live price of 1.2000: on side 1, 1.1990 is flagged and 1.2010 passes;
            // on other sides it is the reverse, and 1.2000 passes on both.
            if (data.side?.toInt() == 1) {
                if (takeProfitValue.toDouble() < currentPrice.value) {
                    errorValue.value.isTakeProfitError = true
                } else {
                    errorValue.value.isTakeProfitError = false
                }
            } else {
                if (takeProfitValue.toDouble() > currentPrice.value) {
                    errorValue.value.isTakeProfitError = true
                } else {
                    errorValue.value.isTakeProfitError = false
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Sets isStopLossError for a stop-loss text. Empty is an error. A value equal to the saved slPrice
 * passes; with none, the reference is the open price minus 1 for side 1 and the open price for
 * other sides. Otherwise side 1 is flagged when the value is above the live price, and other sides
 * when it is at or below it. Unparseable text leaves the flag unchanged.
 */
private fun checkStopLoss(
    errorValue: MutableState<ErrorValue>,
    data: OrderData,
    currentPrice: State<Double>,
    stopLossValue: String
) {
    try {
        if (stopLossValue.isEmpty()) {
            errorValue.value.isStopLossError = true
        } else if (stopLossValue.toDouble() == (data.slPrice?.toDouble() ?: data.price?.minus(if (data.side?.toInt() == 1) 1 else 0))
        ) {
            errorValue.value.isStopLossError = false
        } else {
            if (data.side?.toInt() == 1) {
                if (stopLossValue.toDouble() > currentPrice.value) {
                    errorValue.value.isStopLossError = true
                } else {
                    errorValue.value.isStopLossError = false
                }
            } else {
                // Example with a live price of 50.0: on side 0, 51 passes while 50 and 49 are
                // flagged; on side 1, 51 is flagged while 50 and 49 pass.
                if (stopLossValue.toDouble() > currentPrice.value) {
                    errorValue.value.isStopLossError = false
                } else {
                    errorValue.value.isStopLossError = true
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Flags a trailing value only when the text is exactly "0". "0.0", "00", an empty string and null
 * all pass.
 */
private fun checkTrailingStopLoss(
    errorValue: MutableState<ErrorValue>,
    trailingLoss: String?
) {
    try {
        errorValue.value.isTrailingStopLossError = trailingLoss == "0"
    } catch (e: Exception) {
    }
}

/**
 * Flags an empty quantity, one above the position's lot size in data, one above the instrument's
 * maxTradeSize, or one below its minTradeSize. The tests run in that order and the first hit
 * decides. Unparseable text or a missing size limit throws before the assignment, so the flag
 * keeps its previous value.
 */
private fun checkQuantity(
    errorValue: MutableState<ErrorValue>,
    socketResponse: SocketResponse,
    quantity: String,
    data: Double
) {
    try {
        errorValue.value.isQuantityError = if (quantity.isEmpty()) {
            true
        } else if (quantity.toDouble() > data) {
            true
        } else if (quantity.toDouble() > socketResponse.other?.maxTradeSize?.toDouble()!!) {
            true
        } else quantity.toDouble() < socketResponse.other?.minTradeSize?.toDouble()!!
    } catch (e: Exception) {
    }
}

/**
 * Runs the confirmed action. Close and partial close clear the action, send the request and
 * dismiss through state straight away, without waiting for a reply. Modify clears the action in
 * both outcomes but dismisses only when handleSave reports a valid edit, so a rejected edit leaves
 * the sheet open. Any other value does nothing.
 */
private fun confirmationAction(
    action: MutableState<String>,
    state: () -> Unit,
    modal: TradeViewModal,
    data: OrderData,
    quantity: Double?,
    tempQuantity: MutableState<String>,
    tempStopLossTrailing: MutableState<String>,
    tempPrice: MutableState<String>,
    selection: MutableState<TypeSelection>,
    context: Context,
    socketResponse: SocketResponse,
    tempAbsoluteStopLoss: MutableState<String>
) {
    when (action.value) {
        "close" -> {
            action.value = ""
            handleCloseOrder(modal, data, quantity, tempQuantity, isPartialClose = false)
            state()
        }

        "partialClose" -> {
            action.value = ""
            handleCloseOrder(modal, data, quantity, tempQuantity, isPartialClose = true)
            state()
        }

        "modify" -> {
            // handleSave receives tempQuantity as its lot-quantity argument for the validators.
            handleSave(
                data, tempStopLossTrailing, tempPrice, selection, modal,
                context, socketResponse, tempQuantity, tempAbsoluteStopLoss
            ) { result ->
                if (result) {
                    action.value = ""
                    state()
                } else {
                    action.value = ""
                }
            }
        }
    }
}

/*
 * Trade quantity field: a row with a minus button, an editable numeric text
 * field and a plus button. The buttons step the quantity by the minimum trade
 * size, and the text field reports edits back to the caller.
 */
@Composable
fun TradeTextFieldQuantity(
    quantity: MutableState<String>, minTradeSize: Double,
    handleQuantityChange: (String) -> Unit, handleValue: (String) -> Unit
) {
    val plusRes = painterResource(id = R.mipmap.plus)
    val minusRes = painterResource(id = R.mipmap.minus)

    Row(
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.height(dimen_56dp)
    ) {
        Image(painter = minusRes, contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as the minimum trade size. The minus step is skipped
                    // when the value equals the minimum exactly: with a minimum of 0.01, "0.05"
                    // becomes "0.04", while "0.01" is left alone.
                    val amount = if (quantity.value.isNotEmpty()) {
                        quantity.value.toDouble()
                    } else minTradeSize
                    if (amount != minTradeSize) {
                        val newVal = amount - minTradeSize
                        // The result is formatted to two decimals whatever the precision of the
                        // minimum trade size, then reported through handleQuantityChange.
                        quantity.value = Utils.formatNumber(newVal, 2)
                        handleQuantityChange(quantity.value)
                    }
                })

        Spacer(modifier = Modifier.width(dimen_5dp))
        // Typed text goes only to handleValue. This composable does not write quantity here, so
        // the caller decides what is stored.
        TextField(value = quantity.value,
            onValueChange = { handleValue(it) },
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            enabled = true,
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.theme,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent
            )
        )

        Spacer(modifier = Modifier.width(dimen_5dp))
        Image(painter = plusRes, contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // There is no upper limit here; the caller's check flags anything over the lot
                    // size or maxTradeSize. With a minimum of 0.01, "0.05" becomes "0.06", and an
                    // empty field becomes 0.02.
                    var amount = if (quantity.value.isNotEmpty()) quantity.value.toDouble() else minTradeSize
                    amount += minTradeSize
                    quantity.value = Utils.formatNumber(amount, 2)
                    handleQuantityChange(quantity.value)
                })
    }
}

// Take-profit text field with minus and plus buttons around it; the buttons step
// the value by one tick.
@Composable
fun TradeTextFieldTakeProfit(
    isTakeProfitSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    takeProfit: MutableState<String>,
    handleTakeProfitChange: (String) -> Unit,
    onValueChange: (String) -> Unit,
) {
    val plusButtonImage = painterResource(id = R.mipmap.plus)
    val minusButtonImage = painterResource(id = R.mipmap.minus)

    // An empty field counts as one tick. The value steps down only while it differs from one tick,
    // and only while the switch is on and partial close is off. It is then passed to both
    // callbacks, and the caller's onValueChange filters the text and validates it again.
    val decreaseTakeProfit = {
        val volume = if (takeProfit.value.isNotEmpty()) takeProfit.value.toDouble() else tickSize
        if (isTakeProfitSelected && !isPartialCloseOpened) {
            if (volume != tickSize) {
                takeProfit.value = Utils.formatNumber(volume - tickSize, 5)
                handleTakeProfitChange(takeProfit.value)
                onValueChange(takeProfit.value)
            }
        }
    }
    // Stepping up has no limit: tick 0.25 and "100.0" give 100.25 formatted to five decimals, and
    // an empty field gives 0.5.
    val increaseTakeProfit = {
        val volume = if (takeProfit.value.isNotEmpty()) takeProfit.value.toDouble() else tickSize
        if (isTakeProfitSelected && !isPartialCloseOpened) {
            takeProfit.value = Utils.formatNumber(volume + tickSize, 5)
            handleTakeProfitChange(takeProfit.value)
            onValueChange(takeProfit.value)
        }
    }
    Row(modifier = Modifier.height(dimen_56dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = minusButtonImage,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable(onClick = { decreaseTakeProfit() })
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        val textFieldColors: TextFieldColors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            unfocusedLabelColor = Color.Transparent,
            cursorColor = AppColors.theme
        )
        // The field is editable only while take profit is on and partial close is not. Typed text
        // goes straight to onValueChange without being stored here.
        TextField(
            value = takeProfit.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            colors = textFieldColors,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            enabled = !isPartialCloseOpened && isTakeProfitSelected,
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        Image(
            painter = plusButtonImage,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable(onClick = { increaseTakeProfit() })
        )
    }
}

// Stop-loss text field row, with minus and plus icons that step the value by the tick size.
@Composable
fun TradeTextFieldStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    stopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit
) {
    val plus = painterResource(R.mipmap.plus)
    val minus = painterResource(R.mipmap.minus)

    Row(modifier = Modifier
        .height(dimen_56dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        Image(
            painter = minus,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick. The value steps only when the switch is
                    // on, partial close is off, and the value is not exactly one tick; with tick
                    // 0.25, "99.75" becomes 99.5 formatted to five decimals.
                    val num = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    if (isStopLossSelected && !isPartialCloseOpened && num != tickSize) {
                        val decrementedStopLoss = Utils.formatNumber(num - tickSize, 5)
                        stopLoss.value = decrementedStopLoss
                        handleStopLossChange(stopLoss.value)
                        handleValue(stopLoss.value)
                    }
                })
        Spacer(modifier = Modifier.width(dimen_5dp))
        // Editable under the same two flags as the buttons. Typed text goes to handleValue only,
        // which in the sheet filters and stores it.
        TextField(
            value = stopLoss.value,
            enabled = !isPartialCloseOpened && isStopLossSelected,
            onValueChange = {handleValue(it)},
            textStyle = LocalTextStyle.current.copy(AppColors.text_heading, fontSize = dimen_14sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(
                Font(R.font.inter_medium)), textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            colors = TextFieldDefaults.colors(
                cursorColor = AppColors.theme,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent
            ),
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp)
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        Image(
            painter = plus,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // Stepping up is not bounded: an empty field becomes two ticks, and "99.75"
                    // with tick 0.25 becomes 100.0 formatted to five decimals.
                    val num = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        val incrementedStopLoss = Utils.formatNumber(num + tickSize, 5)
                        stopLoss.value = incrementedStopLoss
                        handleStopLossChange(stopLoss.value)
                        handleValue(stopLoss.value)
                    }
                })
    }
}

// The trailing stop-loss row: a minus and a plus image button around a numeric text field.
@Composable
fun TradeTextFieldTrailingStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    trailStopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit,
) {
    val plusPainter = painterResource(id = R.mipmap.plus)
    val minusPainter = painterResource(id = R.mipmap.minus)
    Row(
        modifier = Modifier.height(dimen_56dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = minusPainter,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // Decrease by one tick, but not once the value equals the tick size
                    val current = if (trailStopLoss.value.isNotEmpty()) {
                        trailStopLoss.value.toDouble()
                    } else {
                        tickSize
                    }
                    // Stepping happens only under the same two flags that enable the text field.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        if (current != tickSize) {
                            trailStopLoss.value = Utils.formatNumber(current - tickSize, 5)
                            handleStopLossChange(trailStopLoss.value)
                            handleValue(trailStopLoss.value)
                        }
                    }
                }
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        // The field shows the stored value as it is, so 12.75 displays as 12.75. Typed text goes
        // only to handleValue; trailStopLoss is not written here, so the field changes only if the
        // caller updates that state.
        TextField(
            value = trailStopLoss.value,
            onValueChange = {
                handleValue(it)
            },
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            enabled = !isPartialCloseOpened && isStopLossSelected,
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.colors(
                cursorColor = AppColors.theme,
                disabledIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )
        Spacer(modifier = Modifier.width(dimen_5dp))
        Image(
            painter = plusPainter,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // Increase by one tick
                    val current = if (trailStopLoss.value.isNotEmpty()) {
                        trailStopLoss.value.toDouble()
                    } else {
                        tickSize
                    }
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        // With the step of 1.0 that the sheet passes, "3" becomes 4 formatted to
                        // five decimals, and an empty field becomes 2. Both callbacks then run,
                        // and in the sheet handleValue applies the trailing regex before storing.
                        val newValue = current + tickSize
                        trailStopLoss.value = Utils.formatNumber(newValue, 5)
                        handleStopLossChange(trailStopLoss.value)
                        handleValue(trailStopLoss.value)
                    }
                }
        )
    }
}

/**
 * Returns the typed price with redundant leading zeros removed, or "" when the text is not a plain
 * decimal; callers treat "" as rejected input. "007.5" gives "7.5", "00" gives "0", "12." gives
 * "12." and "1.234567" gives "". A lone "." matches and comes back as ".".
 */
fun filterDecimalInput(input: String): String {
    if (input.isEmpty()) return ""
    // Up to 10 integer digits and up to 5 decimal digits
    val regex = Regex("^\\d{0,10}(\\.\\d{0,5})?$")
    // Signs, letters, commas, a second dot, more than ten integer digits or more than five
    // decimals all fail here. For example, the eleven digits "12345678901" give "".
    if (!regex.matches(input)) return ""
    val parts = input.split(".")
    var intPart = parts[0]
    val decPart = parts.getOrNull(1)
    // A single zero is kept, so "0.5" stays "0.5". Any other integer part starting with zero is
    // trimmed, and one made only of zeros falls back to "0", so "000.25" gives "0.25".
    if (intPart == "0") intPart = "0"
    else if (intPart.startsWith("0")) intPart = intPart.trimStart('0').ifEmpty { "0" }
    // An empty decimal part keeps its dot, so a value still being typed, such as "12.", survives.
    return if (decPart != null) "$intPart.$decPart" else intPart
}
