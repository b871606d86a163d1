/*
 * Shows the details of one pending order in a sheet and sends the socket requests that cancel or
 * amend it. The composable looks up the live quote for the order's symbol in messages and derives
 * a current price from it. It keeps the editable text, the order-type selection and the error
 * flags in remembered state, then lays out a header, the detail rows and the action buttons. The
 * close button sets confirmType, which opens a confirmation sheet; confirming calls
 * confirmationAction, which passes the order and that state to handleCloseOrder or handleModify
 * and then to handleDismiss. Those helpers serialize requests with Gson, send them through
 * TradeUtils, and hand data to later screens through TradeSingleton. The check functions set flags
 * on the shared ErrorValue, which backgroundProps reads.
 */
package com.brilaria.components.bottom_sheet

import android.os.Handler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.models.local.OrderDetails
import com.brilaria.models.response.PendingOrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_22sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.ui.theme.dimen_72dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import com.brilaria.views.authorise.modify.ModifyOrder
import com.brilaria.views.authorise.modify.ModifyPlaceTrailRequest
import com.brilaria.views.authorise.modify.PendingPlaceLimitRequest
import com.brilaria.views.authorise.modify.PendingPlaceStopRequest
import com.brilaria.views.authorise.modify.PlaceLimit
import com.brilaria.views.authorise.modify.PlaceModify
import com.brilaria.views.authorise.modify.PlaceTrailModify
import com.brilaria.views.authorise.portfolio.ErrorValue
import com.brilaria.views.authorise.portfolio.TypeSelection
import kotlin.math.pow
import kotlin.math.round

/**
 * Renders the pending-order sheet. messages holds the latest socket quotes, one SocketResponse per
 * symbol, and is searched by pendingOrder.symbol on every recomposition. pendingOrder is read
 * throughout and its slPrice and trail fields are also normalized in place below. handleDismiss is
 * called after a confirmed close or modify, and navController opens the edit and success screens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealPendingBottomSheet(
    navController: NavController,
    tradeViewModal: TradeViewModal,
    pendingOrder: PendingOrderData,
    messages: MutableState<MutableList<SocketResponse>>,
    handleDismiss: () -> Unit,
) {

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // indexOfFirst returns -1 when no quote has this symbol. Only the first match is used here,
    // while the derived price below keeps the last match.
    val index = messages.value.indexOfFirst {
        it.symbol == pendingOrder.symbol
    }
    // When no quote matches, item stays a default SocketResponse. The code below dereferences
    // item.other with !!, so the sheet relies on the matched quote carrying it.
    var item = SocketResponse()
    if (index > -1) {
        item = messages.value[index]
    }

    val format = Regex("(?<=^| )\\d+(\\.\\d+)?(?=$| )|(?<=^| )\\.\\d+(?=$| )")

    // The default take-profit price sits five ticks from the order price: above it for side 1 and
    // below it otherwise. The length of the minTradeSize string is passed as formatNumber's second
    // argument. Example: side 1, price 1.2000, tickSize 0.0001 and minTradeSize "0.01" give
    // formatNumber(1.2005, 4). If minTradeSize is null, stpPrice is null.
    val stpPrice = item.other!!.minTradeSize?.let {
        Utils.Factory.formatNumber(
            if (pendingOrder.side == 1) {
                pendingOrder.price + (item.other?.tickSize?.toDouble()!! * 5)
            } else {
                pendingOrder.price - (item.other?.tickSize?.toDouble()!! * 5)
            }, it.length
        )
    }

    // The mirror of stpPrice, used as the default stop-loss price: five ticks below the order
    // price for side 1 and above it otherwise. With the same numbers as above it formats 1.1995.
    val lmtPrice = item.other!!.minTradeSize?.let {
        Utils.Factory.formatNumber(
            if (pendingOrder.side == 1) {
                pendingOrder.price - (item.other?.tickSize?.toDouble()!! * 5)
            } else {
                pendingOrder.price + (item.other?.tickSize?.toDouble()!! * 5)
            }, it.length
        )
    }

    // The three flags come from the order's own fields. The stop-loss flag needs slType "S" with
    // no trail, the trailing flag needs any trail other than "0", and the take-profit flag needs
    // tpType "L". backgroundProps compares the current selection against these same expressions to
    // detect a change.
    val selectedOption = remember {
        mutableStateOf(
            TypeSelection(
                pendingOrder.slType == "S" && pendingOrder.trail == "0",
                pendingOrder.trail != "0",
                pendingOrder.tpType == "L"
            )
        )
    }

    // The current market price for the order, recomputed whenever messages.value changes. It is
    // keyed on the messages holder and the order, so a new order object rebuilds the derived
    // state.
    val value by remember(messages, pendingOrder) {
        derivedStateOf {
            var defaultValue = 0.0
            try {
                for (doc in messages.value) { // using for..each loop for iterating over messages.value
                    if (doc.symbol == pendingOrder.symbol) {
                        // Side 0 reads the quote's buy field and every other side reads ask. A
                        // quote whose field does not parse throws, the empty catch keeps it, and
                        // the price falls back to 0.0.
                        if (pendingOrder.side == 0) {
                            defaultValue =
                                doc.buy.toDouble()
                        } else {
                            defaultValue =
                                doc.ask.toDouble()
                        }
                    }
                }
            } catch (e: Exception) {
            }
            defaultValue
        }
    }

    // Passed through confirmationAction and cleared by handleCloseOrder after the cancel request
    // is sent.
    val isShowPending = remember {
        mutableStateOf(false)
    }

    // Holds "delete", "modify" or "". The confirmation sheet is shown only while this is
    // non-empty, and confirmationAction chooses its action from it.
    val confirmType = remember {
        mutableStateOf("")
    }

    // A stored stop-loss price of 0.0 is treated as "no stop loss". Nulling it makes the ?:
    // fallbacks below use the order price or lmtPrice instead. This runs on every recomposition
    // and changes the order object itself.
    if (pendingOrder.slPrice == 0.0) {
        pendingOrder.slPrice = null
    }

    // A trail that is null or the literal string "null" becomes "0", which the selection flags and
    // the trailing text treat as "no trailing stop".
    if (pendingOrder.trail == "null" || pendingOrder.trail == null) {
        pendingOrder.trail = "0"
    }


    // The initial text is the stop-loss price, or the order price when there is none. The
    // LaunchedEffect below replaces it on first launch with the stop-loss price or lmtPrice.
    val stopLossText = remember {
        mutableStateOf("${pendingOrder.slPrice ?: pendingOrder.price}")
    }

    val takeProfitText = remember {
        mutableStateOf("${pendingOrder.tpPrice ?: pendingOrder.price}")
    }

    // With no trail, the editable trailing distance starts at "1"; otherwise it starts at the
    // stored trail.
    val trailingStopLossText = remember {
        mutableStateOf(if (pendingOrder.trail == "0") "1" else pendingOrder.trail ?: "0")
    }

    val priceText = remember {
        mutableStateOf("${pendingOrder.price}")
    }

    // The quantity is shown in lots, as computed by getLotSize from the raw quantity and the
    // symbol. The same lot value is compared again in backgroundProps and handleModify to detect
    // an edit.
    val quantityText = remember {
        mutableStateOf(
        "${
            Utils.Factory.getLotSize(
                pendingOrder.quantity,
                pendingOrder.symbol
            )
        }"
    ) }

    // All five flags start cleared. The check functions set individual flags on this ErrorValue in
    // place, without assigning a new object to checkErrorInput.value.
    val checkErrorInput = remember {
        mutableStateOf(
            ErrorValue(
                isStopLossError = false,
                isTakeProfitError = false,
                isQuantityError = false,
                isPriceError = false,
                isTrailingStopLossError = false
            )
        )
    }


    // Recomputes the selection flags whenever the order's slType or tpType differs from the
    // previous composition, so a changed order resets the user's selection.
    LaunchedEffect(pendingOrder.slType, pendingOrder.tpType) {
        selectedOption.value =
            TypeSelection(
                pendingOrder.slType == "S" && pendingOrder.trail == "0",
                pendingOrder.trail != "0",
                pendingOrder.tpType == "L"
            )
    }

    // Runs on first launch and whenever either price changes. A missing stop-loss price falls back
    // to lmtPrice and a missing take-profit price falls back to stpPrice, so both fields start
    // five ticks away from the order price. Example: side 1, price 1.2000, tick 0.0001 and no
    // SL/TP give SL "1.1995" and TP "1.2005", after formatNumber.
    LaunchedEffect(pendingOrder.slPrice, pendingOrder.tpPrice) {
        stopLossText.value = "${pendingOrder.slPrice ?: lmtPrice}"
        takeProfitText.value = "${pendingOrder.tpPrice ?: stpPrice}"
    }

    val themeLocal = isSystemInDarkTheme()

    val backgroundProps = run {
        try {
            if (checkErrorInput.value
                    .isPriceError || checkErrorInput.value.isTakeProfitError || checkErrorInput.value
                    .isStopLossError || checkErrorInput.value.isQuantityError
            ) {
                if (themeLocal) {
                    R.color.hightlight_dark
                } else {
                    R.color.hightlight_light
                }
            } else {
                // This branch applies only while all three selection flags still equal the order's
                // own. Any changed selection drops to the final else and yields
                // primary_background_dark.
                if (selectedOption.value.isTakeProfitSelected == (pendingOrder.tpType == "L") && selectedOption.value.isStopLossSelected == (pendingOrder.slType == "S" && pendingOrder.trail == "0") && selectedOption.value.isTrailingStopLossSelected == (pendingOrder.trail != "0")
                ) {
                    // A take-profit text that differs from the stored price, or from stpPrice when
                    // there is none, counts as a change. Example: text "1.25" against tpPrice
                    // 1.20, with no take-profit error, gives primary_background_dark.
                    if (selectedOption.value.isTakeProfitSelected == (pendingOrder.tpType == "L") && takeProfitText.value.toDouble() != (pendingOrder.tpPrice
                            ?: stpPrice?.toDouble()) &&
                        !checkErrorInput.value
                            .isTakeProfitError
                    ) {
                        R.color.primary_background_dark
                    } else {
                        if (selectedOption.value.isStopLossSelected == (pendingOrder.slType == "S" && pendingOrder.trail == "0") && stopLossText.value.toDouble() != (pendingOrder.slPrice
                                ?: lmtPrice?.toDouble()) &&
                            !checkErrorInput.value
                                .isStopLossError
                        ) {
                            R.color.primary_background_dark
                        } else {
                            if (selectedOption.value.isTrailingStopLossSelected == (pendingOrder.trail != "0") && trailingStopLossText.value.toDouble() != (pendingOrder.trail
                                    ?: 0.0) &&
                                !checkErrorInput.value
                                    .isTrailingStopLossError
                            ) {
                                R.color.primary_background_dark
                            } else {
                                // Having reached this point, only price and quantity are left to
                                // test. If each one is unchanged or flagged as an error, nothing
                                // valid was edited and the highlight color is used. Example: price
                                // text "1.2" equal to price 1.2 and quantity equal to the lot size
                                // give the highlight color.
                                if ((priceText.value.toDouble() == pendingOrder.price || checkErrorInput.value
                                        .isPriceError) && (quantityText.value.toDouble() == Utils.Factory.getLotSize(
                                        pendingOrder.quantity,
                                        pendingOrder.symbol
                                    ) || checkErrorInput.value.isQuantityError)
                                ) {
                                    if (themeLocal) {
                                        R.color.hightlight_dark
                                    } else {
                                        R.color.hightlight_light
                                    }
                                } else {
                                    R.color.primary_background_dark
                                }
                            }
                        }
                    }
                } else {
                    R.color.primary_background_dark
                }

            }
        } catch (e: Exception) {
            R.color.primary_background_dark
        }
    }

    val context = LocalContext.current

    // Maps the order type code to its label. ES is shown as stop and EL as limit, and any other
    // code shows an empty string.
    val typeText = when (pendingOrder.type) {
        "ES" -> stringResource(R.string.stop)
        "EL" -> stringResource(R.string.limit)
        else -> ""
    }

    // Starts false, which hides the quantity editor and shows both the edit and close buttons.
    val isEditing = remember {
        mutableStateOf(false)
    }



    // Selects which buttons and extra rows appear. 1 shows the edit button and the margin row
    // while editing, 2 shows the close button while editing, and 3 adds the gap between the two
    // buttons.
    val spacing = remember {
        mutableStateOf(3)
    }

    // The four read-only rows: quantity in lots, type label, order price and live price. The two
    // prices are prefixed with the currency symbol of the quote's base currency.
    val dataList = listOf(
        HelperModel(
            title = stringResource(R.string.trade_quantity),
            value = quantityText.value
        ),
        HelperModel(title = stringResource(R.string.trade_type), value = typeText),
        HelperModel(
            title = stringResource(R.string.trade_order_price),
            value = Utils.Factory.getCurrencySymbol(item.other!!.baseCurrency) + pendingOrder.price.toString()
        ),
        HelperModel(
            title = stringResource(R.string.trade_current_price),
            value = Utils.Factory.getCurrencySymbol(item.other!!.baseCurrency) + value.toString()
        ),
    )
    // The order's quantity in lots. It is the upper bound the quantity editor allows, so a pending
    // order's quantity can be lowered but not raised.
    val lotSize = Utils.Factory.getLotSize(pendingOrder.quantity, pendingOrder.symbol)

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(AppColors.bottomSheetBackground)
            .verticalScroll(rememberScrollState())
    ) {
        Column(modifier = Modifier.wrapContentHeight()) {
            // add the spacer
            Spacer(modifier = Modifier.height(dimen_24dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimen_24dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Splits the symbol at the first dot. Example: "EURUSD.m" shows "EURUSD" large and
                // ".m" small; a symbol without a dot shows only the first part.
                Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Row {
                        CustomText(
                            text = pendingOrder.symbol.split(".").get(0),
                            fontSize = dimen_22sp,
                            fontFamily = FontFamily(
                                Font(com.brilaria.R.font.inter_semibold)
                            ),
                            fontWeight = FontWeight.W600,
                            textColor = AppColors.text_heading
                        )
                        CustomText(
                            text = if (!pendingOrder.symbol.contains(".")) "" else ".${pendingOrder.symbol.split(".").get(1)}",
                            fontSize = dimen_12sp,
                            fontFamily = FontFamily(
                                Font(com.brilaria.R.font.inter_semibold)
                            ),
                            fontWeight = FontWeight.W600,
                            textColor = AppColors.text_heading,
                            modifier = Modifier.padding(top = dimen_2dp)
                        )
                    }
                }
                // The label reads sell for side 0 and buy otherwise. The color uses the profit
                // color for side 1 and the loss color for every other side.
                Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    CustomText(
                        text = stringResource(
                            if (pendingOrder.side == 0) R.string.trade_sell else R.string.trade_buy
                        ),
                        fontSize = dimen_16sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = if (pendingOrder.side == 1) AppColors.text_profit else AppColors.text_loss
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimen_24dp,
                    ),
            ) {
                Row(modifier = Modifier.weight(1f)) {
                    CustomText(
                        text = item.other!!.type,
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = AppColors.text_faded
                    )
                    Spacer(modifier = Modifier.width(dimen_5dp))
                    CustomText(
                        text = "|",
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = AppColors.text_faded
                    )
                    Spacer(modifier = Modifier.width(dimen_5dp))
                    CustomText(
                        text = item.other!!.exchange,
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = AppColors.text_faded
                    )
                }
                // The order's open time, formatted by formatDateHistory.
                Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    CustomText(
                        text = Utils.Factory.formatDateHistory(pendingOrder.openTime),
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = AppColors.text_faded
                    )
                }
            }

            // add the spacer
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The lambda's index shadows the outer quote index. Even rows, counting from 0, get
            // the highlight background and odd rows are transparent.
            dataList.forEachIndexed { index, data ->
                Row(
                    modifier = Modifier
                        .height(dimen_50dp)
                        .background(
                            if (index % 2 == 0) AppColors.highlight_default else Color.Transparent
                        )
                        .padding(
                            horizontal = dimen_24dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = data.title,
                        fontSize = dimen_16sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_regular)
                        ),
                        fontWeight = FontWeight.W400,
                        textColor = AppColors.text_heading,
                        modifier = Modifier.weight(1f)
                    )
                    CustomText(
                        text = data.value,
                        fontSize = dimen_12sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = AppColors.text_heading
                    )
                }
            }

            // The quantity editor appears only in editing mode. The first lambda validates a value
            // and the second stores the new text and then validates it.
            if (isEditing.value) {
                // add the spacer
                Spacer(modifier = Modifier.height(dimen_24dp))
                Row(
                    modifier = Modifier
                        .height(dimen_50dp)
                        .padding(
                            horizontal = dimen_24dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_quantity),
                        fontSize = dimen_16sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_regular)
                        ),
                        fontWeight = FontWeight.W400,
                        textColor = AppColors.text_heading
                    )
                    Spacer(modifier = Modifier.width(dimen_32dp))

                    // Passing lotSize by name selects the private checkQuantity overload. That
                    // overload also rejects quantities above the order's current lot size.
                    DealTradeTextFieldQuantity(
                        Modifier.weight(1f),
                        quantityText,
                        item.other!!.minTradeSize!!.toDouble(),
                        { quantity ->
                            checkQuantity(
                                checkErrorInput,
                                item,
                                quantity,
                                lotSize = lotSize
                            )
                        },
                        { itr ->
                            quantityText.value = itr
                            checkQuantity(
                                checkErrorInput,
                                item,
                                itr,
                                lotSize = lotSize
                            )
                        }
                    )
                }
                // The margin row is shown only while editing with spacing 1. Its amount follows
                // the quantity text live.
                if (spacing.value == 1) {
                    // The margin row looks up this order's symbol. It falls back to "USD" when that
                    // symbol is not in the instrument list.
                    val symbolData = TradeSingleton.instance.instrumentList.data.instruments.find {
                        it.mn == pendingOrder.symbol
                    }
                    val currencySymbol = Utils.Factory.getCurrencySymbol(symbolData?.baseCurrency ?: "USD")
                    val factor = 10.0.pow(2)
                    var requiredMargin: Double? = null
                    try {
                        val conversionRate = Utils.Factory.convertCurrencyNew(
                            symbolData?.baseCurrency ?: "USD",
                            item,
                            messages.value
                        )
                        // The result is rounded to two decimals with factor 100. Example: quantity
                        // 2, ask 1.2345 and rate 1.0 give 2.469, shown as 2.47. Any parse or
                        // conversion failure leaves it null, shown as a dash.
                        requiredMargin =
                            round(quantityText.value.toDouble() * item.ask.toDouble() * conversionRate * factor) / factor
                    } catch (e: Exception) {
                    }
                    Row(
                        modifier = Modifier
                            .padding(top = dimen_12dp)
                            .fillMaxWidth()
                            .padding(horizontal = dimen_24dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        CustomText(
                            text = stringResource(R.string.trade_required),
                            modifier = Modifier,
                            fontSize = dimen_14sp,
                            fontFamily = FontFamily(
                                Font(com.brilaria.R.font.inter_medium)
                            ),
                            fontWeight = FontWeight.W500,
                            textColor = AppColors.icons_faded,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.width(dimen_1dp))
                        CustomText(
                            text = requiredMargin?.let { currencySymbol + it } ?: "-",
                            modifier = Modifier,
                            fontSize = dimen_14sp,
                            fontFamily = FontFamily(
                                Font(com.brilaria.R.font.inter_medium)
                            ),
                            fontWeight = FontWeight.W500,
                            textColor = AppColors.text_profit,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = dimen_24dp)
        ) {
            // Outside editing mode both buttons are shown; in editing mode spacing chooses one of
            // them. The edit button uses the primary color only outside editing mode.
            if (!isEditing.value || spacing.value == 1) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .background(
                            if (!isEditing.value) AppColors.button_primary_button else AppColors.button_profile_market,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .clickable {
                            // The singleton fields are filled before navigate, because the
                            // order_update screen reads the order, symbol and quote from
                            // TradeSingleton. tradeType 2 is set here and handleCloseOrder sets 3.
                            TradeSingleton.instance.tradeType = 2
                            val dataHelper = TradeSingleton.instance.dataHelper
                            dataHelper.pendingOrder = pendingOrder
                            TradeSingleton.instance.dataHelper = dataHelper
                            TradeSingleton.instance.selectedSymbol = pendingOrder.symbol
                            TradeSingleton.instance.selectedItemData = item
                            navController.navigate("order_update")
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_edit),
                        fontSize = dimen_16sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = AppColors.text_primary_button
                    )
                }
            }
            // The gap appears only for spacing 3, which is the layout where both buttons sit side
            // by side.
            if (spacing.value == 3) {
                Spacer(modifier = Modifier.width(dimen_24dp))
            }
            if (!isEditing.value || spacing.value == 2) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .background(AppColors.button_loss_market, RoundedCornerShape(dimen_8dp))
                        .clickable {
                            // This only opens the confirmation sheet. The cancel request is sent
                            // after the user confirms there.
                            confirmType.value = "delete"
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(R.string.trade_close),
                        fontSize = dimen_16sp,
                        fontFamily = FontFamily(
                            Font(com.brilaria.R.font.inter_medium)
                        ),
                        fontWeight = FontWeight.W500,
                        textColor = AppColors.text_primary_button
                    )
                }
            }
        }
    }

    val confirmText = when (confirmType.value) {
        "delete" -> stringResource(R.string.trade_delete_order_ask) + " " + pendingOrder.orderID + " " + stringResource(R.string.trade_order) + " ?"
        "modify" -> stringResource(R.string.trade_modify_p_order_ask) + " " + pendingOrder.orderID + " " + stringResource(R.string.trade_order) + " ?"
        else -> ""
    }

    // Clearing confirmType anywhere removes this sheet on the next recomposition, because both the
    // if and the visibility argument read it.
    if (confirmType.value.isNotEmpty()) {
        BottomSheet(sheetState, { confirmType.value }, confirmType.value.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .background(AppColors.bottomSheetBackground)
                    .fillMaxWidth()
                    .padding(horizontal = dimen_24dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(dimen_32dp))
                // A loader with the GIF decoder is built here so the asset animation plays. It is
                // rebuilt whenever this content recomposes.
                val imageLoader = ImageLoader.Builder(context)
                    .components {
                        add(GifDecoder.Factory())
                    }
                    .build()
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(context)
                            .data("file:///android_asset/delete_warning.gif")
                            .build(),
                        imageLoader = imageLoader
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(dimen_72dp)
                )
                Spacer(modifier = Modifier.height(dimen_16dp))
                CustomText(
                    text = stringResource(R.string.trade_close_order_question),
                    modifier = Modifier,
                    fontSize = dimen_22sp,
                    fontFamily = FontFamily(
                        Font(com.brilaria.R.font.inter_semibold)
                    ),
                    fontWeight = FontWeight.W600,
                    textColor = AppColors.text_heading
                )
                Spacer(modifier = Modifier.height(dimen_8dp))
                CustomText(
                    text = stringResource(R.string.trade_close_order_confirm),
                    modifier = Modifier,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(
                        Font(com.brilaria.R.font.inter_regular)
                    ),
                    fontWeight = FontWeight.W400,
                    textColor = AppColors.text_subheading,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(dimen_24dp))
                Row {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .background(AppColors.button_primary_button, RoundedCornerShape(dimen_12dp))
                            .height(dimen_56dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Confirming hands every piece of editable state to
                                // confirmationAction, which picks close or modify from
                                // confirmType.
                                confirmationAction(
                                    confirmType,
                                    pendingOrder,
                                    handleDismiss,
                                    tradeViewModal,
                                    isShowPending,
                                    navController,
                                    selectedOption,
                                    takeProfitText,
                                    trailingStopLossText,
                                    stopLossText,
                                    quantityText,
                                    priceText
                                )
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomText(
                            text = stringResource(R.string.trade_close_order),
                            fontSize = dimen_16sp,
                            fontFamily = FontFamily(
                                Font(com.brilaria.R.font.inter_medium)
                            ),
                            fontWeight = FontWeight.W500,
                            textColor = AppColors.text_primary_button
                        )
                    }
                    Spacer(modifier = Modifier.width(dimen_16dp))
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .background(AppColors.button_secondary_button, RoundedCornerShape(dimen_12dp))
                            .height(dimen_56dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Cancelling only clears confirmType, which hides the sheet. The
                                // order and the editable fields are left as they were.
                                confirmType.value = ""
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomText(
                            text = stringResource(R.string.trade_cancel),
                            fontSize = dimen_16sp,
                            fontFamily = FontFamily(
                                Font(com.brilaria.R.font.inter_medium)
                            ),
                            fontWeight = FontWeight.W500,
                            textColor = AppColors.text_subheading
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimen_24dp))
            }
        }
    }
}

/**
 * Turns the edits into socket requests for a pending order. A changed stop-loss selection is
 * cancelled at once. After 200 ms it sends, in this order: a cancel for a changed take-profit
 * selection, a new take-profit limit, a trailing-stop change, a new stop-loss stop and a quantity
 * or price change. Each request is sent only when its flag is set and its text differs from the
 * stored value.
 */
private fun handleModify(
    tradeViewModal: TradeViewModal,
    pendingOrder: PendingOrderData,
    selectedOption: MutableState<TypeSelection>,
    takeProfitText: MutableState<String>,
    trailingStopLossText: MutableState<String>,
    stopLossText: MutableState<String>,
    quantityText: MutableState<String>,
    priceText: MutableState<String>,
) {
    // Without a socket connection nothing is sent and a no-internet message is shown instead.
    if (Utils.Factory.isSocketConnected()) {
        try {
            // The loader is switched on before any request goes out; this function never switches
            // it off.
            tradeViewModal.updateOrderLoader(true)
            // The stop-loss leg is cancelled only when the order already has a stop-loss type and
            // the user's stop-loss flag no longer matches the original one. The cancel targets
            // slOrderId, not the order itself.
            if (pendingOrder.slType != null && pendingOrder
                    .slType!!.isNotEmpty()
            ) {
                if (selectedOption.value.isStopLossSelected != (pendingOrder.slType == "S" && pendingOrder.trail == "0")
                ) {
                    // cancel the option order
                    TradeUtils.Factory.sendMessage(
                        Gson().toJson(
                            CancelOrderRequest(
                                cancelOrder = CancelOrder(
                                    pendingOrder.slOrderId,
                                    tempOrderId = System.currentTimeMillis()
                                )
                            )
                        )
                            .toString()
                    )
                }
            }
            // The remaining requests are posted 200 ms later, so they are sent after the stop-loss
            // cancel. Handler() binds to the calling thread's Looper. The surrounding try covers
            // only the code run now; the delayed block runs later, outside it.
            Handler().postDelayed({
                if (pendingOrder.tpType != null && pendingOrder.tpType!!.isNotEmpty()) {
                    if (selectedOption.value.isTakeProfitSelected != (pendingOrder.tpType == "L")) {
                        // cancel the option order
                        TradeUtils.sendMessage(
                            Gson().toJson(
                                CancelOrderRequest(
                                    cancelOrder = CancelOrder(
                                        pendingOrder.tpOrderId,
                                        tempOrderId = System.currentTimeMillis()
                                    )
                                )
                            ).toString()
                        )
                    }
                }
                // A null tpPrice never equals a parsed Double, so a selected take profit on an
                // order without one is always sent. Example: text "1.25" with tpPrice null sends a
                // limit at 1.25.
                if (selectedOption.value.isTakeProfitSelected && takeProfitText.value.toDouble() != pendingOrder.tpPrice) {
                    // modify the limit order for the TP
                    TradeUtils.sendMessage(
                        Gson().toJson(
                            PendingPlaceLimitRequest(
                                placeLimit = PlaceLimit(
                                    order = pendingOrder.orderID,
                                    price = takeProfitText.value.toDouble(),
                                    tempOrderId = System.currentTimeMillis().toString()
                                )
                            )
                        ).toString()
                    )
                }
                // The trail is compared as a number. Example: the default text "1" against a
                // stored trail "0" (0.0) differs and sends a trail request. Its temp id carries a
                // "_trail" suffix, unlike the plain timestamps of the other requests.
                if (selectedOption.value.isTrailingStopLossSelected && trailingStopLossText.value.toDouble() != (pendingOrder.trail?.toDouble())
                ) {
                    // modify the trailing stop loss
                    TradeUtils.sendMessage(
                        Gson().toJson(
                            ModifyPlaceTrailRequest(
                                placeTrail = PlaceTrailModify(
                                    trade = "",
                                    trail = trailingStopLossText.value,
                                    tempOrderId = (System.currentTimeMillis()
                                        .toString() + "_trail"),
                                    order = pendingOrder.orderID.toString(),
                                )
                            )
                        ).toString()
                    )
                }
                // As with take profit, a null slPrice never matches, so a selected stop loss
                // without a stored price is sent.
                if (selectedOption.value.isStopLossSelected && stopLossText.value.toDouble() != pendingOrder.slPrice
                ) {
                    // modify the stop order for the SL
                    TradeUtils.sendMessage(
                        Gson().toJson(
                            PendingPlaceStopRequest(
                                placeStop = PlaceLimit(
                                    order = pendingOrder.orderID,
                                    price = stopLossText.value.toDouble(),
                                    tempOrderId = System.currentTimeMillis().toString()
                                )
                            )
                        ).toString()
                    )
                }
                // A single modify request carries both the quantity and the price, and it is sent
                // when either one differs from the stored lot size or price.
                if ((quantityText.value.toDouble() != Utils.Factory.getLotSize(
                        pendingOrder.quantity,
                        pendingOrder.symbol
                    )) || (priceText.value.toDouble() != pendingOrder.price)
                ) {
                    TradeUtils.sendMessage(
                        Gson().toJson(
                            ModifyOrder(
                                modifyOrder = PlaceModify(
                                    orderId = pendingOrder.orderID,
                                    tempOrderId = System.currentTimeMillis(),
                                    symbol = pendingOrder.symbol,
                                    quantity = quantityText.value.toDouble(),
                                    price = priceText.value.toDouble(),
                                )
                            )
                        ).toString()
                    )
                }
            }, 200)


        } catch (e: Exception) {
        }
    } else {
        Utils.Factory.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
        )
    }
}

/**
 * Dispatches the confirmed action. "delete" closes the order and "modify" sends the edits; any
 * other value does nothing and leaves the sheet open. In both handled cases confirmType is cleared
 * first, which hides the confirmation sheet, and handleDismiss runs last.
 */
internal fun confirmationAction(
    confirmType: MutableState<String>,
    pendingOrder: PendingOrderData,
    handleDismiss: () -> Unit,
    tradeViewModal: TradeViewModal,
    isShowPending: MutableState<Boolean>,
    navController: NavController,
    selectedOption: MutableState<TypeSelection>,
    takeProfitText: MutableState<String>,
    trailingStopLossText: MutableState<String>,
    stopLossText: MutableState<String>,
    quantityText: MutableState<String>,
    priceText: MutableState<String>,
) {
    if (confirmType.value == "delete") {
        confirmType.value = ""
        handleCloseOrder(tradeViewModal, isShowPending, navController, pendingOrder)
        handleDismiss()
    } else if (confirmType.value == "modify") {
        confirmType.value = ""
        handleModify(
            tradeViewModal,
            pendingOrder,
            selectedOption,
            takeProfitText,
            trailingStopLossText,
            stopLossText,
            quantityText,
            priceText
        )
        handleDismiss()
    }
}

/**
 * Sends a cancel for the whole pending order and moves to the success screen. dataHelper is read
 * before the connection check; on the connected path it is filled with the order details and
 * written back before navigating.
 */
private fun handleCloseOrder(
    tradeViewModal: TradeViewModal,
    isShowPending: MutableState<Boolean>,
    navController: NavController,
    pendingOrder: PendingOrderData,
) {
    val dataHelper = TradeSingleton.instance.dataHelper
    if (Utils.Factory.isSocketConnected()) {
        try {
            // tradeType 3 is set on the singleton before sending the cancel.
            TradeSingleton.instance.tradeType = 3
            tradeViewModal.updateOrderLoader(true)
            TradeUtils.sendMessage(
                Gson().toJson(
                    CancelOrderRequest(
                        cancelOrder = CancelOrder(
                            pendingOrder.orderID,
                            tempOrderId = System.currentTimeMillis()
                        )
                    )
                ).toString()
            )
            // Cleared only if sending succeeded, because a failure jumps straight to the empty
            // catch.
            isShowPending.value = false
        } catch (e: Exception) {
        }
        // This runs even when sending threw, so the success screen is opened whenever the socket
        // reported connected. orderType 2 is stored with the order for that screen.
        dataHelper
            .orderDetails = (
                OrderDetails(
                    pendingOrderData = pendingOrder,
                    orderType = 2,
                )
            )
        TradeSingleton.instance.dataHelper = dataHelper
        navController.navigate("success_screen")
    } else {
        Utils.Factory.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
        )
    }
}

/**
 * Validates take-profit text and sets only isTakeProfitError. Empty text is an error. Text equal
 * to the stored limit take profit is always accepted. Otherwise side 1 needs a value above the
 * price text, while other sides need a value below it for EL or ES types and accept anything for
 * other types. Unparseable text throws and leaves the flag unchanged.
 */
internal fun checkProfit(
    checkErrorInput: MutableState<ErrorValue>,
    pendingOrder: PendingOrderData,
    priceText: MutableState<String>,
    text: String,
) {
    try {
        if (text.isEmpty()) {
            checkErrorInput.value
                .isTakeProfitError = true
        } else {
            // Side 1 example: with price text "1.20", "1.25" passes and "1.20" is an error,
            // because equality fails the above-price test.
            if (pendingOrder.side == 1) {
                if (text.toDouble() == pendingOrder.tpPrice && pendingOrder.tpType == "L") {
                    checkErrorInput.value
                        .isTakeProfitError = false
                } else {
                    if (text.toDouble() <= priceText.value.toDouble()) {
                        checkErrorInput.value
                            .isTakeProfitError = true
                    } else {
                        checkErrorInput.value
                            .isTakeProfitError = false
                    }
                }
            } else {
                // For the other sides, both EL and ES accept only a strictly lower value. Example:
                // price 1.20 accepts 1.15 and flags 1.20.
                if (text.toDouble() == pendingOrder.tpPrice && pendingOrder.tpType == "L") {
                    checkErrorInput.value
                        .isTakeProfitError = false
                } else {
                    if (pendingOrder.type == "EL") {
                        if (text.toDouble() < priceText.value.toDouble()) {
                            checkErrorInput.value
                                .isTakeProfitError = false
                        } else {
                            checkErrorInput.value
                                .isTakeProfitError = true
                        }
                    } else if (pendingOrder.type == "ES") {
                        if (text.toDouble() < priceText.value.toDouble()) {
                            checkErrorInput.value
                                .isTakeProfitError = false
                        } else {
                            checkErrorInput.value
                                .isTakeProfitError = true
                        }
                    } else {
                        checkErrorInput.value
                            .isTakeProfitError = false
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Validates stop-loss text and sets only isStopLossError, mirroring checkProfit. Empty text is an
 * error, and the stored stop price with slType "S" is always accepted. Otherwise side 1 needs a
 * value below the price text and other sides need one above it for EL or ES types. Parse failures
 * leave the flag unchanged.
 */
internal fun checkStopLoss(
    checkErrorInput: MutableState<ErrorValue>,
    pendingOrder: PendingOrderData,
    priceText: MutableState<String>,
    text: String,
) {
    try {
        if (text.isEmpty()) {
            checkErrorInput.value
                .isStopLossError = true
        } else {
            // Side 1 example: with price 1.20, "1.15" passes and "1.20" or "1.25" is an error.
            if (pendingOrder.side == 1) {
                if (text.toDouble() == pendingOrder.slPrice && pendingOrder.slType == "S") {
                    checkErrorInput.value
                        .isStopLossError = false
                } else {
                    if (text.toDouble() < priceText.value.toDouble()) {
                        checkErrorInput.value
                            .isStopLossError = false
                    } else {
                        checkErrorInput.value
                            .isStopLossError = true
                    }
                }
            } else {
                // Other sides accept only a strictly higher value for EL and ES, and anything for
                // other types. Example: price 1.20 accepts 1.25.
                if (text.toDouble() == pendingOrder.slPrice && pendingOrder.slType == "S") {
                    checkErrorInput.value
                        .isStopLossError = false
                } else {
                    if (pendingOrder.type == "EL") {
                        if (text.toDouble() > priceText.value.toDouble()) {
                            checkErrorInput.value
                                .isStopLossError = false
                        } else {
                            checkErrorInput.value
                                .isStopLossError = true
                        }
                    } else if (pendingOrder.type == "ES") {
                        if (text.toDouble() > priceText.value.toDouble()) {
                            checkErrorInput.value
                                .isStopLossError = false
                        } else {
                            checkErrorInput.value
                                .isStopLossError = true
                        }
                    } else {
                        checkErrorInput.value
                            .isStopLossError = false
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Only the exact string "0" is flagged. "0.0", "00" or an empty string all clear the error,
 * because the text is compared as a string and never parsed.
 */
internal fun checkTrailingStopLoss(
    checkErrorInput: MutableState<ErrorValue>,
    text: String
) {
    try {
        if (text == "0") {
            checkErrorInput.value
                .isTrailingStopLossError = true
        } else {
            checkErrorInput.value
                .isTrailingStopLossError = false
        }
    } catch (e: Exception) {
    }
}

/**
 * Checks the entry price against the live market price held in value. Side 1 needs a price below
 * market for EL and above it for ES; other sides need the reverse. Empty text is an error. For any
 * other type, and for text that fails to parse, the flag keeps its previous value.
 */
internal fun checkPrice(
    checkErrorInput: MutableState<ErrorValue>,
    pendingOrder: PendingOrderData,
    value: State<Double>,
    text: String,
) {
    try {
        if (text.isEmpty()) {
            checkErrorInput.value
                .isPriceError = true
        } else {
            // Side 1 example with market 1.10: EL accepts 1.05 and flags 1.15, while ES accepts
            // 1.15 and flags 1.05. Equal to market is always an error.
            if (pendingOrder.side == 1) {
                if (pendingOrder.type == "EL") {
                    if (text.toDouble() < value.value) {
                        checkErrorInput.value
                            .isPriceError = false
                    } else {
                        checkErrorInput.value
                            .isPriceError = true
                    }
                } else if (pendingOrder.type == "ES") {
                    if (text.toDouble() > value.value) {
                        checkErrorInput.value
                            .isPriceError = false
                    } else {
                        checkErrorInput.value
                            .isPriceError = true
                    }
                }
            } else {
                // Other sides with market 1.10: EL accepts 1.15 and ES accepts 1.05.
                if (pendingOrder.type == "EL") {
                    if (text.toDouble() > value.value) {
                        checkErrorInput.value
                            .isPriceError = false
                    } else {
                        checkErrorInput.value
                            .isPriceError = true
                    }
                } else if (pendingOrder.type == "ES") {
                    if (text.toDouble() < value.value) {
                        checkErrorInput.value
                            .isPriceError = false
                    } else {
                        checkErrorInput.value
                            .isPriceError = true
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Flags quantities outside the quote's minTradeSize to maxTradeSize range; both bounds are
 * inclusive. Empty or unparseable text, or missing trade sizes, throw and leave the flag
 * unchanged, unlike the overload below, which flags empty text.
 */
internal fun checkQuantity(
    checkErrorInput: MutableState<ErrorValue>,
    item: SocketResponse,
    newValue: String
) {
    try {
        checkErrorInput.value
            .isQuantityError = newValue
            .toDouble() < item.other?.minTradeSize!!
            .toDouble() || newValue.toDouble() > item.other?.maxTradeSize!!.toDouble()
    } catch (e: Exception) {
    }
}

/**
 * The overload used by the quantity editor. Empty text is an error, and so is any value above the
 * order's current lot size, above maxTradeSize or below minTradeSize. A parse failure or a null
 * size throws and leaves the flag as it was.
 */
private fun checkQuantity(
    checkErrorInput: MutableState<ErrorValue>,
    item: SocketResponse,
    newValue: String,
    lotSize: Double,
) {
    try {
        checkErrorInput.value
            .isQuantityError = if (newValue.isNotEmpty()) {
            // Checked in order: lot size, then maximum, then minimum. Example: lot size 2.0, min
            // 0.01 and max 100 flag "3" and "0.001" and accept "1".
            if (newValue.toDouble() > lotSize) {
                true
            } else if (newValue.toDouble() > item.other?.maxTradeSize?.toDouble()!!
            ) {
                true
            } else newValue.toDouble() < item.other?.minTradeSize?.toDouble()!!
        } else {
            true
        }
    } catch (e: Exception) {

    }
}
