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

/**
 * Bottom sheet for an open order. It shows live price and profit from messages, edits stop loss,
 * trailing stop and take profit, and offers partial close or close. Each action only sets
 * actionType, which opens a confirmation dialog before anything runs.
 */
@Composable
fun ModifyBottomSheet(
    TradeViewModal: TradeViewModal,
    trade: OrderData,
    messages: MutableState<List<SocketResponse>>,
    handleDismiss: () -> Unit) {
    val context = LocalContext.current
    // When no message carries the order's symbol, item stays a default SocketResponse, and its
    // fields feed the tick-size defaults below.
    var index = messages.value.indexOfFirst {
        it.symbol == trade.symbol
    }
    var item = SocketResponse()
    if(index > -1) {
        item = messages.value[index]
    }
    // Accepts only a whole string that is an unsigned decimal such as "12", "12.5" or ".5". The
    // lookarounds anchor on start, end or a space, and regex.matches needs the full input to
    // match, so "-1", "1." and "1.2.3" are all rejected.
    val regex = Regex("(?<=^| )\\d+(\\.\\d+)?(?=$| )|(?<=^| )\\.\\d+(?=$| )")
    // Maps the text "null" to "0" on the order itself, so every later trail == "0" test treats it
    // as no trailing stop. This changes trade for every holder of it.
    if(trade.trail == "null") trade.trail = "0"
    // Stop loss and trailing stop start mutually exclusive: stop loss needs trail "0" and trailing
    // needs anything else. Take profit starts on when tpType is "L". Remembered once, so a later
    // change to trade does not reset these flags.
    val selectedOption = remember { mutableStateOf(TypeSelection(
        isStopLossSelected = (trade.slType == "S" && trade.trail =="0"),
        isTrailingStopLossSelected = (trade.trail != "0"),
        isTakeProfitSelected = (trade.tpType == "L"))
    ) }
    val toggleEnable = painterResource(R.mipmap.toggle_enable)
    val toggleDisable = painterResource(R.mipmap.toggle_disable)
    val partialClosePress = remember { mutableStateOf(false) }
    val accountDetails = TradeViewModal.globalAccountDetails.collectAsState()
    // Recomputed whenever messages.value changes. The last message matching the symbol wins; side
    // 0 reads its buy field, other sides its ask. A failed parse keeps the last good value or 0.0.
    // The result is formatted to 3 decimals and parsed back, so longer quotes are reduced to three
    // places.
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
            Utils.formatNumber(value, 3).toDouble()
        }
    }
    // Keyed on currentPrice.value, so it is rebuilt on every price change. It stays 0.0 when no
    // message matches the symbol, or when symbol, quantity or account currency is null, because
    // the !! then throws and is caught. The lot size only has to be non-null here; the figure
    // itself comes from Utils.getProfitLoss.
    val pnl = remember(trade, messages, currentPrice.value) {
        derivedStateOf {
            var value = 0.0
            try {
                val item = messages.value.firstOrNull {
                    it.symbol == trade.symbol
                }
                if (item != null) {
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
                    value = profitLoss!!
                    // Written back into the order object, so anything else holding this trade sees
                    // the latest profit.
                    trade.pnl = value
                }
            } catch(e: Exception) { }
            value
        }
    }
    var initialTakeProfit = "0.0"
    var initialStopLoss = "0.0"
    // Default stop loss: five ticks from the open price, rounded to the tick precision
    val stopLossDefault = try {
        // decimals is the digit count after the dot in tickSize. A tickSize without a dot throws
        // on get(1) and falls back to "0.0". Side 1 places the stop below the price and other
        // sides above it. For example, price 1.2000 with tickSize "0.0001" gives 4 decimals:
        // 1.1995 for side 1 and 1.2005 otherwise.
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
        // Mirrors the stop loss, so side 1 goes above the price and other sides below. Price
        // 1.2000 with tickSize "0.0001" gives 1.2005 for side 1. Any exception, including a null
        // tickSize hitting !!, yields "0.0".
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
    // The order's saved take profit wins over the computed default. Remembered without keys, so it
    // survives recomposition but keeps its first value if a different trade is passed in.
    val takeProfit = remember {
        mutableStateOf(if(trade.tpPrice != null) trade.tpPrice.toString() else initialTakeProfit)
    }
    val stopLoss = remember {
        mutableStateOf(if(trade.slPrice != null) trade.slPrice.toString() else initialStopLoss)
    }
    // With no trailing stop on the order, the field starts at "1" rather than "0".
    val trailingStopLoss = remember {
        mutableStateOf(if(trade.trail == "0") "1" else trade.trail)
    }
    // Null when the order has no symbol or quantity; the quantity field then starts as the text
    // "null".
    val lotSize = trade.symbol?.let { symbol ->
        trade.quantity?.let {
            Utils.getLotSize(
                it.toDouble(), symbol
            )
        }
    }
    val quantity = remember {
        mutableStateOf(lotSize?.toString() ?: "null")
    }
    val checkError = remember {
        mutableStateOf(ErrorValue())
    }
    val actionType = remember {
        mutableStateOf("")
    }
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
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
                    // Side 0 gets the sell colour and any other side the buy colour, matching the
                    // label on the right.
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
                        // The symbol is split at its dots. The part before the first dot is shown
                        // large and the part after it small with a leading dot, so "EURUSD.m"
                        // reads "EURUSD" then ".m". Anything after a second dot is not shown.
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
                    // Shows the lot size derived from quantity, not the raw quantity.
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
                        // Take profit is shown formatted to 3 decimals, and a missing tpPrice
                        // shows 0.0.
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
                            // Open time is formatted through Utils.getTimeZoneFormattedVal.
                            // Nothing is shown when openTime or the formatted result is null.
                            trade.openTime?.let {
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
                    // The colour follows the sign of pnl, not whether the price moved up or down.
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
                    // Zero and positive values get a "+" and negatives show their own minus sign,
                    // so 12.5 reads "+ 12.5" and -3.2 reads " -3.2".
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
            // partialClosePress swaps the stop-loss and take-profit editors for the quantity
            // editor. Both bottom buttons change meaning with it.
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
                                // Drawn as on only while stop loss is selected and trailing stop
                                // is not.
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
                                            // Turning stop loss on forces trailing off, keeping
                                            // the two exclusive; turning it off clears its error.
                                            // Afterwards the field is reset to the order's stop
                                            // loss or the default, dropping any typed value.
                                            selectedOption.value.isStopLossSelected = !selectedOption.value.isStopLossSelected
                                            if (selectedOption.value.isStopLossSelected)
                                                selectedOption.value.isTrailingStopLossSelected = false
                                            if(selectedOption.value.isStopLossSelected) {
                                                checkStopLoss(checkError, trade, currentPrice, stopLoss.value)
                                            } else {
                                                checkError.value.isStopLossError = false
                                            }
                                            stopLoss.value = if (trade.slPrice == null) initialStopLoss else trade.slPrice.toString()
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
                                            // Each press first resets the plain stop-loss text to
                                            // its default and re-checks it, whichever way the
                                            // toggle goes. Turning trailing on forces stop loss
                                            // off. The trailing value is checked when on and its
                                            // error cleared when off, then the text is reset to
                                            // the order's trail or "1".
                                            stopLoss.value = initialStopLoss
                                            checkStopLoss(checkError, trade, currentPrice, stopLoss.value)
                                            selectedOption.value.isTrailingStopLossSelected = !selectedOption.value.isTrailingStopLossSelected
                                            if (selectedOption.value.isTrailingStopLossSelected)
                                                selectedOption.value.isStopLossSelected = false
                                            if(selectedOption.value.isTrailingStopLossSelected) {
                                                trailingStopLoss.value?.let { checkTrailingStopLoss(checkError, it) }
                                            } else {
                                                checkError.value.isTrailingStopLossError = false
                                            }
                                            trailingStopLoss.value = if(trade.trail == "0") "1" else trade.trail
                                        }
                                )
                            }
                        }
                        Spacer(Modifier.height(Dimen_24dp))
                        Row {
                            // The plain and trailing conditions are disjoint, so at most one
                            // stop-loss editor shows.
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
                                        TradeTextFieldStopLoss(
                                            selectedOption.value.isStopLossSelected,
                                            !selectedOption.value.isStopLossSelected,
                                            it.toDouble(),
                                            stopLoss,
                                            false,
                                            { itr -> checkStopLoss(checkError, trade, currentPrice, itr) },
                                            { value ->
                                                if (value.isEmpty()) {
                                                    stopLoss.value = ""
                                                    checkStopLoss(checkError, trade, currentPrice, "")
                                                } else {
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
                                    TradeTextFieldTrailingStopLoss(
                                        selectedOption.value.isTrailingStopLossSelected,
                                        !selectedOption.value.isTrailingStopLossSelected,
                                        1.0,
                                        trailingStopLoss,
                                        false,
                                        { itr -> checkTrailingStopLoss(checkError, itr) },
                                        { value ->
                                            if (value.isEmpty()) {
                                                trailingStopLoss.value = "0"
                                                checkTrailingStopLoss(checkError, "0")
                                            }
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
                    // Adds spacing whenever either stop-loss flag is on.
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
                                        // Every press, on or off, resets the take-profit text. It
                                        // uses the order's tpPrice, or without one five ticks from
                                        // the open price (above for side 1, below otherwise)
                                        // rounded to the tick decimals. It then validates when on
                                        // and clears the error when off.
                                        selectedOption.value.isTakeProfitSelected =
                                            !selectedOption.value.isTakeProfitSelected
                                        val price = trade.tpPrice ?: (if (trade.side?.toInt() == 1) {
                                            trade.price?.plus(item.other.tickSize.toDouble() * 5)
                                        } else {
                                            trade.price?.minus(item.other.tickSize.toDouble() * 5)
                                        })?.let {
                                            Utils.formatNumber(it, item.other.tickSize.split(".")[1].length)
                                        }
                                        takeProfit.value = price.toString()
                                        if (selectedOption.value.isTakeProfitSelected) {
                                            checkProfit(checkError, trade, currentPrice, takeProfit.value)
                                        } else {
                                            checkError.value.isTakeProfitError = false
                                        }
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
                                    TradeTextFieldTakeProfit(
                                        selectedOption.value.isTakeProfitSelected,
                                        !selectedOption.value.isTakeProfitSelected,
                                        it.toDouble(),
                                        takeProfit,
                                        { itr -> checkProfit(checkError, trade, currentPrice, itr) },
                                        { value ->
                                            if (value.isEmpty()) {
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
                // The border turns the sell colour while the quantity has an error.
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
                            // Quantity edits are validated against the order's lot size. When
                            // lotSize is null no check runs and the error flag keeps its last
                            // value.
                            item.other.minTradeSize.let {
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
                            && takeProfit.value.toDouble() == (trade.tpPrice?.toDouble() ?: initialTakeProfit.toDouble())
                            && stopLoss.value.toDouble() == (trade.slPrice?.toDouble() ?: initialStopLoss.toDouble())
                            && (!selectedOption.value.isTrailingStopLossSelected
                                    || trailingStopLoss.value.toDouble().equals(trade.trail.toDouble()))
                        ) AppColors.button_primary_button else AppColors.button_primary_button,
                        RoundedCornerShape(Dimen_8dp)
                    )
                    .clickable {
                        // Close is requested when the toggles, take profit and stop loss all equal
                        // the order's saved state. Otherwise every toggle and field is restored
                        // from the order and partial-close mode is left.
                        if (!partialClosePress.value
                            && selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                            && selectedOption.value.isTrailingStopLossSelected == (trade.trail != "0")
                            && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                            && takeProfit.value.toDouble() == (trade.tpPrice ?: initialTakeProfit).toDouble()
                            && stopLoss.value.toDouble() == (trade.slPrice?.toDouble() ?: initialStopLoss.toDouble())
                        ) {
                            actionType.value = "close"
                        } else {
                            partialClosePress.value = false
                            selectedOption.value.isTakeProfitSelected = trade.tpType == "L"
                            selectedOption.value.isStopLossSelected = trade.slType == "S" && trade.trail == "0"
                            selectedOption.value.isTrailingStopLossSelected = trade.trail != "0"
                            takeProfit.value = trade.tpPrice ?: initialTakeProfit
                            stopLoss.value = trade.slPrice ?: initialStopLoss
                            trailingStopLoss.value = if (trade.trail == "0") "1" else trade.trail.toString()
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Close/Revert label is drawn while the trailing text is non-empty. Its test
                // also compares the trailing value when trailing stop is selected.
                if (trailingStopLoss.value.isNotEmpty()) {
                    CustomText(
                        text = if (!partialClosePress.value
                            && selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                            && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                            && selectedOption.value.isTrailingStopLossSelected == (trade.trail != "0")
                            && takeProfit.value.toDouble() == (trade.tpPrice?.toDouble() ?: initialTakeProfit.toDouble())
                            && stopLoss.value.toDouble() == (trade.slPrice?.toDouble() ?: initialStopLoss.toDouble())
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
                        // In partial-close mode, a partial close is requested when the quantity
                        // has no error and differs from the full lot size. With lotSize 1.0, "0.5"
                        // opens the confirmation and "1.0" does nothing.
                        if (partialClosePress.value && lotSize != null) {
                            if (!checkError.value.isQuantityError && quantity.value.toDouble() != lotSize) {
                                actionType.value = "partialClose"
                            }
                        } else if (selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                            && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                            && takeProfit.value.toDouble() == (trade.tpPrice ?: initialTakeProfit).toDouble()
                            && stopLoss.value.toDouble() == (trade.slPrice ?: initialStopLoss).toDouble()
                            && (!selectedOption.value.isTrailingStopLossSelected
                                    || trailingStopLoss.value.toDouble().equals(trade.trail.toDouble()))
                        ) {
                            // When nothing differs from the order's saved state, this button opens
                            // partial-close mode instead of requesting a modify.
                            partialClosePress.value = true
                        } else if (!checkError.value.isStopLossError && !checkError.value.isTakeProfitError) {
                            // When there are edits and neither stop loss nor take profit is
                            // flagged as an error, a modify is requested.
                            actionType.value = "modify"
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label reads Partial close when nothing is changed and trailing stop is off,
                // and Modify otherwise.
                CustomText(
                    text = if (selectedOption.value.isTakeProfitSelected == (trade.tpType == "L")
                        && selectedOption.value.isStopLossSelected == (trade.slType == "S" && trade.trail == "0")
                        && !selectedOption.value.isTrailingStopLossSelected
                        && takeProfit.value.toDouble() == (trade.tpPrice ?: initialTakeProfit).toDouble()
                        && stopLoss.value.toDouble() == (trade.slPrice ?: initialStopLoss).toDouble()
                    ) stringResource(R.string.trade_partial_close) else stringResource(R.string.trade_modify),
                    color = AppColors.text_primary_button,
                    fontSize = Dimen_16sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
            }
        }
    }
    // Dialog text depends on actionType and is "" when no action is pending. Strings are read from
    // TradeUtils.applicationContext rather than the composition context.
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
        // Dismiss clears actionType, which also removes the dialog because it is drawn only while
        // actionType is non-empty. Confirm hands every edited value, plus actionType and
        // handleDismiss, to confirmationAction.
        CustomDialog(
            { actionType.value = "" },
            {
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
