/*
 * Builds the Compose bottom sheet for one pending trading order. It shows the order's symbol,
 * side, lot size, stop loss, take profit and open time beside a live quote taken from the socket
 * message list, and lets the user edit price, quantity, stop loss, trailing stop and take profit.
 * The edited values are held as remembered text states and compared with the order's own values to
 * choose between a Delete button and Revert/Modify buttons; Delete and Modify both go through a
 * confirmation dialog before confirmationAction receives the states. A second PendingBottomSheet
 * keeps the request side as local functions, sending Gson JSON through TradeUtils.sendMessage: a
 * stop-loss cancel at once, the remaining requests 200 ms later on a Handler, or a single cancel
 * to close the order. Validators record problems as flags in a remembered ErrorValue, and
 * TradeTextFieldPrice steps its text by tickSize and calls back so the caller can validate again.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.dialog.CustomDialog
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.PendingOrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_20sp
import com.brilaria.ui.theme.dimen_22sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_44dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.portfolio.ErrorValue
import com.brilaria.views.authorise.portfolio.TypeSelection
import kotlin.jvm.internal.Ref
import android.os.Handler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.getValue
import com.google.gson.Gson
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import com.brilaria.views.authorise.modify.ModifyOrder
import com.brilaria.views.authorise.modify.ModifyPlaceTrailRequest
import com.brilaria.views.authorise.modify.PendingPlaceLimitRequest
import com.brilaria.views.authorise.modify.PendingPlaceStopRequest
import com.brilaria.views.authorise.modify.PlaceLimit
import com.brilaria.views.authorise.modify.PlaceModify
import com.brilaria.views.authorise.modify.PlaceTrailModify
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.brilaria.ui.theme.getDimen_14sp
import com.brilaria.ui.theme.getDimen_24dp
import com.brilaria.ui.theme.getDimen_56dp
import com.brilaria.ui.theme.getDimen_5dp

/**
 * Editing sheet driven by the live message list. Each composition finds the quote for the order's
 * symbol, derives default take-profit and stop-loss prices from its tickSize, and keeps every
 * editable value as a remembered string. Those strings are compared with the order's fields to
 * pick the buttons, and on confirmation they are handed with the selection and the dialog state to
 * confirmationAction. Validation is done by the checkPrice, checkQuantity, checkStopLoss,
 * checkProfit and checkTrailingStopLoss calls, which all receive the shared errorValue.
 */
@Composable
fun PendingBottomSheet(
    TradeViewModal: TradeViewModal,
    pendingOrder: PendingOrderData,
    messages: MutableState<List<SocketResponse>>,
    handleDismiss: () -> Unit,
) {

    val paddingValues = WindowInsets.navigationBars.asPaddingValues()
    val bottomPadding = paddingValues.calculateBottomPadding()
    // indexOfFirst returns -1 when no message carries this order's symbol, so the guard below
    // leaves item holding a freshly built SocketResponse. When several messages share the symbol,
    // the first one in the list is used here.
    val socketResponse = messages.value.indexOfFirst { it.symbol == pendingOrder.symbol }
    // The holder is created anew on every composition and is not remembered, so item always
    // reflects the messages list as it stands during this composition.
    val item = Ref.ObjectRef<SocketResponse>()
    item.element = SocketResponse()
    if (socketResponse > -1) {
        item.element = messages.value[socketResponse]
    }

    // Used with matches(), so the whole input must be one unsigned decimal or empty. "12", "12.",
    // "12.5", ".5" and the empty string pass, while ".", "-1", "1e3" and "1,5" do not.
    val firstNumberRegex =
        Regex("(\\d+\\.?\\d*|\\.\\d+)?")

    // Default take profit and stop loss sit five ticks away from the order price.
    val defaultTp =
        if (item.element.other!!.minTradeSize != null) {
            // For side 1, price 1.2000 and tickSize "0.0001" give a take profit of 1.2005 and a
            // stop loss of 1.1995; any other side swaps the direction. The digit count passed on
            // is the length of the tickSize text, e.g. 6 for "0.0001". These !! need other to be
            // non-null, and tickSize to be non-null whenever minTradeSize is.
            Utils.formatNumber(
                if (pendingOrder.side == 1) pendingOrder.price.plus(
                    (item.element.other!!.tickSize!!.toDouble()) * 5
                )
                else pendingOrder.price.minus(
                    (item.element.other!!.tickSize!!.toDouble()) * 5
                ), item.element.other!!.tickSize!!.length
            )
        } else null
    // Mirror of defaultTp with the directions swapped. For side 0, price 50.0 and tickSize "0.5",
    // five ticks add up to 2.5, so the stop loss becomes 52.5, formatted with 3 digits because
    // "0.5" has three characters.
    val defaultSl =
        if (item.element.other!!.minTradeSize != null) {
            Utils.formatNumber(
                if (pendingOrder.side == 1) pendingOrder.price.minus(
                    (item.element.other!!.tickSize!!.toDouble()) * 5
                )
                else pendingOrder.price.plus(
                    (item.element.other!!.tickSize!!.toDouble()) * 5
                ), item.element.other!!.tickSize!!.length
            )
        } else null

    // Initial toggle state taken from the order. On the very first composition this runs before
    // trail is normalised further down, and the LaunchedEffect keyed on slType and tpType then
    // recomputes the same selection once trail has been normalised.
    val selectedOption = remember {
        mutableStateOf(
            TypeSelection(
                isStopLossSelected = (pendingOrder.slType == "S" && pendingOrder.trail == "0"),
                isTrailingStopLossSelected = (pendingOrder.trail != "0"),
                isTakeProfitSelected = (pendingOrder.tpType == "L")
            )
        )
    }

    // Live quote for the order's symbol, shown next to the order price and passed to checkPrice.
    // remember is keyed on both arguments, and derivedStateOf reads messages.value, so the value
    // is recomputed whenever a new list is posted. Side 0 reads buy and any other side reads ask.
    // When several messages match, the last one in the list wins. If a buy or ask is null or not
    // numeric, the exception ends the loop and price keeps the value from an earlier match, or
    // 0.0.
    val currentPrice =
        remember(messages, pendingOrder) {
            derivedStateOf {
                var price = 0.0
                try {
                    messages.value.forEach { response ->
                        if (response.symbol == pendingOrder.symbol) {
                            price = if (pendingOrder.side == 0) response.buy!!.toDouble() else response.ask!!.toDouble()
                        }
                    }
                } catch (_: Exception) {
                }
                // This stays 0.0 when no message matches, and the price row then shows 0.0 as the
                // current price.
                price
            }
        }

    // Only passed on to confirmationAction; nothing in this composable reads or changes it.
    val openSheetPendingOrder = remember { mutableStateOf(value = false) }
    // The empty string means no dialog. "delete" or "modify" opens the confirmation dialog, picks
    // its text and tells confirmationAction which action was confirmed.
    val openAlertDialog = remember {
        mutableStateOf("")
    }

    // Mutates the caller's order object on every composition, so a 0.0 slPrice is treated as "no
    // stop loss" from here on. The summary row then shows "0.0", and the stop-loss field falls
    // back to defaultSl.
    if (pendingOrder.slPrice == 0.0) {
        pendingOrder.slPrice = null
    }
    // Both a null trail and the literal text "null" become "0". All of the selection, reset and
    // comparison logic below reads "0" as "no trailing stop".
    if (pendingOrder.trail == "null" || pendingOrder.trail == null) {
        pendingOrder.trail = "0"
    }

    // Starts from slPrice or the order price. The LaunchedEffect below replaces this with slPrice,
    // defaultSl or the order price once the first composition is done.
    val stopLoss = remember {
        mutableStateOf(
            (pendingOrder.slPrice ?: pendingOrder.price).toString()
        )
    }
    // Same start value scheme as stopLoss. Unlike slPrice, a tpPrice of 0.0 is not normalised to
    // null, so it is kept as 0.0 rather than replaced by defaultTp.
    val takeProfit = remember {
        mutableStateOf(
            (pendingOrder.tpPrice ?: pendingOrder.price).toString()
        )
    }
    // "0" means the order has no trailing stop, so the field then starts at "1" instead of an
    // empty distance; otherwise it shows the order's stored trail text.
    val trailStopLoss = remember {
        mutableStateOf(
            if (pendingOrder.trail == "0") "1" else pendingOrder.trail
        )
    }
    // Text of the entry price. It is edited by typing or by the plus and minus icons in
    // TradeTextFieldPrice.
    val pendingPrice =
        remember {
            mutableStateOf(value = pendingOrder.price.toString())
        }

    // Quantity is held in the unit returned by Utils.getLotSize, and every comparison against the
    // order also converts pendingOrder.quantity through getLotSize, so both sides use the same
    // unit.
    val quantity =
        remember {
            mutableStateOf(value = Utils.getLotSize(pendingOrder.quantity, pendingOrder.symbol).toString())
        }

    // One ErrorValue for the whole sheet. The validators and toggles change its flags in place,
    // and only the Revert button replaces the whole object.
    val errorValue =
        remember {
            mutableStateOf(
                ErrorValue()
            )
        }
    // Painters for the on and off states of the three toggles, chosen per toggle from
    // selectedOption.
    val iconToggleEnable: Painter = painterResource(R.mipmap.toggle_enable)
    val iconToggleDisable: Painter = painterResource(R.mipmap.unselected_gray_icon)

    // Keyed on the order's slType and tpType, so the toggles are re-derived from the order when
    // either changes. The effect runs after composition, so it sees trail already normalised.
    LaunchedEffect(pendingOrder.slType, pendingOrder.tpType) {
        selectedOption.value = TypeSelection(
            isStopLossSelected = (pendingOrder.slType == "S" && pendingOrder.trail == "0"),
            isTrailingStopLossSelected = (pendingOrder.trail != "0"),
            isTakeProfitSelected = (pendingOrder.tpType == "L")
        )
    }

    // The keys are read after the normalisation above, so a zero slPrice arrives here as null and
    // is replaced by defaultSl. If both the order value and the default are null, the field
    // falls back to the order price.
    LaunchedEffect(pendingOrder.slPrice, pendingOrder.tpPrice) {
        stopLoss.value = (pendingOrder.slPrice ?: defaultSl ?: pendingOrder.price).toString()
        // Take profit uses the same fallback chain: tpPrice, then defaultTp, then the order price.
        // For example, with no tpPrice, side 1, price 1.2000 and tickSize "0.0001", the field
        // shows 1.2005.
        takeProfit.value = (pendingOrder.tpPrice ?: defaultTp ?: pendingOrder.price).toString()
    }

    // Read once per composition and used to choose the dark or light highlight colour resource.
    val systemDark = isSystemInDarkTheme()

    // Highlight colour while nothing was changed or a field is in error, background colour once the order was edited.
    val buttonColor = try {
        if (!errorValue.value.isPriceError && !errorValue.value.isTakeProfitError && !errorValue.value.isStopLossError && !errorValue.value.isQuantityError) {
            if (selectedOption.value.isTakeProfitSelected == (pendingOrder.tpType == "L") && selectedOption.value.isStopLossSelected == (pendingOrder.slType == "S" && pendingOrder.trail == "0") && selectedOption.value.isTrailingStopLossSelected == (pendingOrder.trail != "0") &&
                !(selectedOption.value.isTakeProfitSelected == (pendingOrder.tpType == "L") && takeProfit.value.toDouble() != (pendingOrder.tpPrice
                    ?: defaultTp?.toDouble()) && !errorValue.value.isTakeProfitError) &&
                !(selectedOption.value.isStopLossSelected == (pendingOrder.slType == "S" && pendingOrder.trail == "0") && stopLoss.value.toDouble() != (pendingOrder.slPrice
                    ?: defaultSl?.toDouble()) && !errorValue.value.isStopLossError) &&
                !(selectedOption.value.isTrailingStopLossSelected == (pendingOrder.trail != "0") && trailStopLoss.value.toDouble() != (pendingOrder.trail
                    ?: 0.0) && !errorValue.value.isTrailingStopLossError) &&
                (pendingPrice.value.toDouble() == pendingOrder.price || errorValue.value.isPriceError) &&
                (quantity.value.toDouble() == Utils.getLotSize(
                    pendingOrder.quantity,
                    pendingOrder.symbol
                ) || errorValue.value.isQuantityError)
            ) {
                if (systemDark) R.color.hightlight_dark else R.color.hightlight_light
            } else {
                R.color.primary_background_dark
            }
        } else if (systemDark) R.color.hightlight_dark else R.color.hightlight_light
    } catch (e: Exception) {
        null
    }


    // Needed by Utils.getTimeZoneFormattedVal to format the open time.
    val context = LocalContext.current

    // verticalScroll lets the sheet's content scroll when the fields toggled open make it taller
    // than the space it is given.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(AppColors.bottomSheetBackground)
            .padding(horizontal = dimen_24dp)
            .verticalScroll(rememberScrollState())
    ) {

        Column(
            modifier = Modifier.wrapContentHeight()
        ) {

            // Header row: a side-coloured bar with the symbol on the left, and the side label with
            // the lot size on the right, each half taking equal weight.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    // Thin vertical bar coloured by side: side 0 uses the sell colour and any
                    // other side the buy colour.
                    Box(
                        modifier = Modifier
                            .padding(top = 0.dp)
                            .width(3.dp)
                            .height(20.dp)
                            .background(
                                color = colorResource(id = if (pendingOrder.side == 0) R.color.sell_background_dark else R.color.buy_background_dark)
                            )
                    )
                    Row(
                        modifier = Modifier.padding(start = dimen_5dp),
                    ) {
                        // The symbol is split at ".", and only the part before the first dot is
                        // drawn large. For "A.B" this shows "A" large and ".B" small.
                        pendingOrder.symbol?.let {
                            CustomText(
                                text = it.split(".")[0],
                                color = AppColors.text_heading,
                                fontSize = dimen_22sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold))
                            )
                        }
                        // Without a dot the small suffix is empty. With more than one dot only the
                        // second segment is shown, so "A.B.C" displays "A" and ".B".
                        pendingOrder.symbol?.let {
                            CustomText(
                                text = if (!it.contains(".")) "" else "." + it.split(".")[1],
                                modifier = Modifier.padding(top = dimen_2dp),
                                color = AppColors.text_heading,
                                fontSize = dimen_12sp,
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

                    // Side 0 shows the sell label and any other side the buy label, followed by
                    // the lot size computed from the order's stored quantity rather than from the
                    // edited quantity.
                    CustomText(
                        text = "${if (pendingOrder.side == 0) stringResource(id = R.string.trade_sell) + ":" else stringResource(id = R.string.trade_buy)} ${
                            Utils.getLotSize(
                                pendingOrder.quantity, pendingOrder.symbol
                            )
                        }",
                        color = AppColors.text_heading,
                        fontSize = dimen_20sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }

            Spacer(modifier = Modifier.height(dimen_24dp))
            // Summary row of the order as stored, not as edited: stop loss and take profit on the
            // left, swap on the right.
            Row(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.weight(1f)) {
                    Row {
                        CustomText(
                            text = stringResource(id = R.string.trade_sl) + ":",
                            color = AppColors.text_faded,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )

                        // Prints slPrice unformatted. After the normalisation above, a 0.0 stop
                        // loss is null here and appears as the literal "0.0".
                        CustomText(
                            text = pendingOrder.slPrice?.toString() ?: "0.0",
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }

                    Spacer(modifier = Modifier.width(dimen_10dp))
                    Row {
                        CustomText(
                            text = stringResource(id = R.string.trade_tp) + ":",
                            color = AppColors.text_faded,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                        // Take profit is always formatted with 3 decimals, independent of
                        // tickSize, and a missing tpPrice is shown as 0.0 formatted the same way.
                        CustomText(
                            text = Utils.formatNumber(
                                pendingOrder.tpPrice
                                    ?: 0.0, 3
                            ),
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                }
                // The swap value is the fixed text "0.0"; nothing from the order or the quote
                // feeds it.
                Row(horizontalArrangement = Arrangement.End) {
                    CustomText(
                        text = stringResource(id = R.string.trade_swap) + ":",
                        color = AppColors.text_faded,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    CustomText(
                        text = "0.0",
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )

                }
            }

            Spacer(modifier = Modifier.height(dimen_24dp))


            // Second info row: order id and open time packed on the left, commission pushed to the
            // right by SpaceBetween.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                Row {
                    Row(
                        modifier = Modifier.wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Row {
                            CustomText(
                                text = stringResource(id = R.string.trade_id),
                                color = AppColors.text_faded,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )
                            // The trailing ", " separates the id from the open time drawn in the
                            // next row.
                            CustomText(
                                text = pendingOrder.orderID.toString() + ", ",
                                color = AppColors.text_heading,
                                fontSize = dimen_16sp,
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
                            // If openTime is null, or the formatter returns null, the let chain
                            // stops and no time text is drawn at all.
                            pendingOrder.openTime?.let {
                                Utils.getTimeZoneFormattedVal(
                                    context,
                                    it,
                                    "dd/MM/yy  HH:mm:ss"
                                )
                            }?.let {
                                CustomText(
                                    text = it,
                                    color = AppColors.text_faded,
                                    fontSize = dimen_16sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                            }
                        }
                    }
                }

                Row(horizontalArrangement = Arrangement.End) {


                    CustomText(
                        text = stringResource(id = R.string.trade_comm) + ": ",
                        color = AppColors.text_faded,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )

                    // The commission value is the fixed text "0.0".
                    CustomText(
                        text = "0.0",
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }


            Spacer(modifier = Modifier.height(dimen_24dp))
            // Order price, an arrow icon, then the live quote from currentPrice.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    CustomText(
                        text = pendingOrder.price.toString(),
                        color = AppColors.text_heading,
                        fontSize = dimen_22sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold))
                    )
                    Spacer(modifier = Modifier.width(dimen_5dp))

                    Image(
                        painterResource(id = R.mipmap.right_arrow),
                        contentDescription = stringResource(R.string.trade_content_description),
                        colorFilter = ColorFilter.tint(AppColors.icons_default),
                    )
                    Spacer(modifier = Modifier.width(dimen_5dp))
                    // Reading currentPrice.value here makes this text recompose whenever a new
                    // quote changes the derived value; it shows 0.0 until a matching quote
                    // arrives.
                    CustomText(
                        text = currentPrice.value.toString(),
                        color = AppColors.text_heading,
                        fontSize = dimen_22sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold))
                    )
                }
            }

            Spacer(modifier = Modifier.height(dimen_24dp))

            Column {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),

                    ) {
                    // Label cell taking 20% of the row width; the field row after it fills what
                    // remains.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth(0.2f)
                            .height(50.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_price),
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                    // Border turns to the error colour while isPriceError is set.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimen_56dp)
                            .border(
                                1.dp,
                                if (errorValue.value.isPriceError) AppColors.border_error else AppColors.border_default,
                                RoundedCornerShape(dimen_10dp)
                            )
                            .padding(horizontal = dimen_10dp)
                    ) {
                        // The price field is only composed when the quote has a tickSize. The
                        // parsed tickSize becomes the step of the plus and minus icons.
                        item.element.other?.tickSize?.let {
                            // The first lambda runs after a plus or minus step and validates the
                            // stepped text. The second is the TextField's onValueChange and
                            // decides whether typed text is accepted at all.
                            TradeTextFieldPrice(
                                pendingPrice,
                                it.toDouble(),
                                errorValue.value.isPriceError,
                                { price ->
                                    checkPrice(errorValue, pendingOrder, currentPrice, price)
                                },
                                { itr ->
                                    if (firstNumberRegex.matches(itr)) {
                                        // checkPrice receives the raw text before the empty case
                                        // is turned into "0", so clearing the field is validated
                                        // as empty while the field then shows "0".
                                        checkPrice(errorValue, pendingOrder, currentPrice, itr)
                                        pendingPrice.value = if (itr.isEmpty()) "0" else itr
                                    }
                                },
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                ) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth(0.2f)
                            .height(50.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_quantity),
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }
                    // The border here never switches to the error colour, unlike the price and
                    // stop-loss rows.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimen_56dp)
                            .border(1.dp, AppColors.border_default, RoundedCornerShape(dimen_10dp))
                            .padding(horizontal = dimen_10dp)
                    ) {
                        // Only composed when the quote has a minTradeSize. That text, parsed to a
                        // double, is handed to TradeTextFieldQuantity.
                        item.element.other?.minTradeSize?.let { minTradeSize ->
                            TradeTextFieldQuantity(
                                quantity,
                                minTradeSize.toDouble(),
                                { quantity ->
                                    checkQuantity(errorValue, item.element, quantity)
                                },
                                { itr ->
                                    if (itr.isEmpty()) {
                                        // Clearing the field puts minTradeSize back instead of
                                        // leaving it empty. Non-empty text below is stored as
                                        // typed, with no regex filter, so checkQuantity alone
                                        // decides whether it is flagged.
                                        quantity.value = minTradeSize
                                        checkQuantity(errorValue, item.element, minTradeSize)
                                    } else {
                                        quantity.value = itr
                                        checkQuantity(errorValue, item.element, itr)
                                    }
                                },
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(dimen_24dp))
            // Toggle row for stop loss and trailing stop, then the input field of whichever one is
            // on, then the take-profit toggle and its field.
            Column(modifier = Modifier.fillMaxWidth()) {
                Row {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(dimen_56dp)
                            .border(
                                1.dp,
                                if (errorValue.value.isStopLossError) AppColors.border_error else AppColors.border_default,
                                RoundedCornerShape(dimen_10dp)
                            )
                            .padding(horizontal = dimen_10dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_stop_loss),
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                        // The enabled icon shows only when stop loss is on and trailing is off, so
                        // the two toggles never both look enabled.
                        Image(
                            painter = if (selectedOption.value.isStopLossSelected && !selectedOption.value.isTrailingStopLossSelected) iconToggleEnable else iconToggleDisable,
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimen_44dp)
                                .height(dimen_24dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Switching stop loss on also switches trailing off, which
                                    // keeps at most one of the two selected.
                                    selectedOption.value.isStopLossSelected = !selectedOption.value.isStopLossSelected
                                    if (selectedOption.value.isStopLossSelected) {
                                        selectedOption.value.isTrailingStopLossSelected = false
                                        // Runs before the reset at the end of this click, so it
                                        // checks the text the field held before the click, not the
                                        // value it is reset to.
                                        checkStopLoss(errorValue, pendingOrder, pendingPrice, stopLoss.value)
                                    } else {
                                        // Turning the toggle off drops any stop-loss error, so a
                                        // hidden field cannot keep the Modify button blocked.
                                        errorValue.value.isStopLossError = false
                                    }
                                    // Runs for both on and off, so every toggle discards an edited
                                    // stop loss and goes back to slPrice, defaultSl or the order price.
                                    stopLoss.value = (pendingOrder.slPrice ?: defaultSl ?: pendingOrder.price).toString()
                                }
                        )
                    }
                    Spacer(modifier = Modifier.width(dimen_24dp))
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(dimen_56dp)
                            .border(1.dp, AppColors.border_default, RoundedCornerShape(dimen_10dp))
                            .padding(horizontal = dimen_10dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_trailing_sl),
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                        Image(
                            painter = if (selectedOption.value.isTrailingStopLossSelected && !selectedOption.value.isStopLossSelected) iconToggleEnable else iconToggleDisable,
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimen_44dp)
                                .height(dimen_24dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Same mutual exclusion as the stop-loss toggle: turning
                                    // trailing on turns stop loss off.
                                    selectedOption.value.isTrailingStopLossSelected =
                                        !selectedOption.value.isTrailingStopLossSelected
                                    if (selectedOption.value.isTrailingStopLossSelected) {
                                        selectedOption.value.isStopLossSelected = false
                                        // Validates the current trailing text before the reset
                                        // below replaces it.
                                        checkTrailingStopLoss(errorValue, trailStopLoss.value)
                                    } else {
                                        // A hidden trailing field must not leave
                                        // isTrailingStopLossError set, because Modify refuses to
                                        // act while any error flag is on.
                                        errorValue.value.isTrailingStopLossError = false
                                    }
                                    // Every toggle resets the distance: "1" when the order has no
                                    // trailing stop, otherwise the order's own trail text.
                                    trailStopLoss.value =
                                        if (pendingOrder.trail == "0") "1" else pendingOrder.trail.toString()
                                }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dimen_24dp))
                Row {
                    // The stop-loss input is composed only while stop loss is on and trailing is
                    // off; animateContentSize smooths the height change as it appears.
                    if (selectedOption.value.isStopLossSelected && !selectedOption.value.isTrailingStopLossSelected) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimen_56dp)
                                .border(
                                    1.dp,
                                    if (errorValue.value.isStopLossError) AppColors.border_error else AppColors.border_default,
                                    RoundedCornerShape(dimen_10dp)
                                )
                                .padding(horizontal = dimen_10dp)
                                .animateContentSize()
                        ) {
                            // tickSize is read with !! here as well, so this field can only be
                            // composed when the quote has both other and tickSize.
                            TradeTextFieldStopLoss(
                                selectedOption.value.isStopLossSelected,
                                !selectedOption.value.isStopLossSelected,
                                item.element.other!!.tickSize!!.toDouble(),
                                stopLoss,
                                false,
                                { price ->
                                    checkStopLoss(errorValue, pendingOrder, pendingPrice, price)
                                },
                                {
                                    // Input that fails the pattern is
                                    // dropped and stopLoss keeps its previous text, so only text
                                    // matching the pattern reaches stopLoss from this path.
                                    if (firstNumberRegex.matches(it)) {
                                        stopLoss.value = if (it.isEmpty()) "0" else it
                                        // Because empty text was replaced by "0" just above,
                                        // checkStopLoss never receives an empty string from
                                        // typing.
                                        checkStopLoss(errorValue, pendingOrder, pendingPrice, stopLoss.value)

                                    }
                                },
                            )
                        }
                    }
                    // Trailing input, composed only in the opposite state: trailing on and stop
                    // loss off.
                    if (!selectedOption.value.isStopLossSelected && selectedOption.value.isTrailingStopLossSelected) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimen_56dp)
                                .border(
                                    1.dp,
                                    if (errorValue.value.isTrailingStopLossError) AppColors.border_error else AppColors.border_default,
                                    RoundedCornerShape(dimen_10dp)
                                )
                                .padding(horizontal = dimen_10dp)
                                .animateContentSize()
                        ) {

                            // The trailing distance steps by a fixed 1.0 instead of tickSize.
                            TradeTextFieldTrailingStopLoss(
                                selectedOption.value.isTrailingStopLossSelected,
                                !selectedOption.value.isTrailingStopLossSelected,
                                1.0,
                                trailStopLoss,
                                false,
                                { price ->
                                    checkTrailingStopLoss(errorValue, price)
                                },
                                {
                                    // Same filter as the stop-loss field; rejected input leaves
                                    // trailStopLoss unchanged.
                                    if (firstNumberRegex.matches(it)) {
                                        trailStopLoss.value = if (it.isEmpty()) "0" else it
                                        // As with the stop-loss field, an emptied trailing field
                                        // reaches checkTrailingStopLoss as "0".
                                        checkTrailingStopLoss(errorValue, trailStopLoss.value)
                                    }
                                },
                            )
                        }
                    }
                }
                // Adds the gap only when one of the two stop fields above is actually showing.
                if (selectedOption.value.isStopLossSelected || selectedOption.value.isTrailingStopLossSelected) {
                    Spacer(modifier = Modifier.height(dimen_24dp))
                }


                Column {

                    // Take-profit toggle row; its border already shows the error colour while
                    // isTakeProfitError is set.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimen_56dp)
                            .border(
                                1.dp,
                                if (errorValue.value.isTakeProfitError) AppColors.border_error else AppColors.border_default,
                                RoundedCornerShape(dimen_10dp)
                            )
                            .padding(horizontal = dimen_10dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_take_profit),
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                        Image(
                            painter = if (selectedOption.value.isTakeProfitSelected) iconToggleEnable else iconToggleDisable,
                            contentDescription = "",
                            modifier = Modifier
                                .width(dimen_44dp)
                                .height(dimen_24dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Turning take profit on validates the current text; turning
                                    // it off clears its error. Either way the field then resets to
                                    // tpPrice, defaultTp or the order price.
                                    selectedOption.value.isTakeProfitSelected = !selectedOption.value.isTakeProfitSelected
                                    if (selectedOption.value.isTakeProfitSelected) {
                                        checkProfit(errorValue, pendingOrder, pendingPrice, takeProfit.value)
                                    } else {
                                        errorValue.value.isTakeProfitError = false
                                    }
                                    takeProfit.value = (pendingOrder.tpPrice ?: defaultTp ?: pendingOrder.price).toString()
                                }
                        )
                    }


                    // The take-profit input and the gap above it appear only while the toggle is
                    // on.
                    if (selectedOption.value.isTakeProfitSelected) {
                        Spacer(modifier = Modifier.height(dimen_24dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimen_56dp)
                                .border(
                                    1.dp,
                                    if (errorValue.value.isTakeProfitError) AppColors.border_error else AppColors.border_default,
                                    RoundedCornerShape(dimen_10dp)
                                )
                                .padding(horizontal = dimen_10dp)
                                .animateContentSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {

                            // The step is the quote's tickSize, which is read with !! and so must
                            // be present.
                            TradeTextFieldTakeProfit(
                                selectedOption.value.isTakeProfitSelected,
                                !selectedOption.value.isTakeProfitSelected,
                                item.element.other!!.tickSize!!.toDouble(),
                                takeProfit,
                                { price ->
                                    checkProfit(errorValue, pendingOrder, pendingPrice, price)
                                },
                                {
                                    if (firstNumberRegex.matches(it)) {
                                        // An empty entry becomes "0" before validation, so
                                        // checkProfit never sees empty text from typing.
                                        takeProfit.value = if (it.isEmpty()) "0" else it
                                        checkProfit(errorValue, pendingOrder, pendingPrice, takeProfit.value)
                                    }
                                },
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(dimen_24dp))
            }
        }

        // Action buttons. The order is treated as unchanged when every toggle matches the order's
        // own state, every price and the quantity parse to the order's values, and the trailing
        // text equals trail whenever trailing is selected.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Without any edit the order can only be deleted; otherwise it can be reverted or modified.
            if (selectedOption.value.isTakeProfitSelected == (pendingOrder.tpType == "L") &&
                takeProfit.value.toDouble() == (pendingOrder.tpPrice ?: defaultTp?.toDouble()) &&
                selectedOption.value.isStopLossSelected == (pendingOrder.slType == "S" && pendingOrder.trail == "0") &&
                stopLoss.value.toDouble() == (pendingOrder.slPrice ?: defaultSl?.toDouble()) &&
                selectedOption.value.isTrailingStopLossSelected == (pendingOrder.trail != "0") &&
                (!selectedOption.value.isTrailingStopLossSelected || trailStopLoss.value == pendingOrder.trail) &&
                pendingPrice.value.toDouble() == pendingOrder.price &&
                quantity.value.toDouble() == Utils.getLotSize(pendingOrder.quantity, pendingOrder.symbol)
            ) {
                // Delete is the single full-width button shown when nothing was edited. In the
                // test above, the trail is compared as text, so with trail "2" a field reading
                // "2.0" counts as an edit and brings back Revert and Modify.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimen_56dp)
                        .clip(RoundedCornerShape(dimen_12dp))
                        .background(AppColors.button_primary_button, RoundedCornerShape(dimen_12dp))
                        .clickable {
                            // Only opens the confirmation dialog; the delete itself waits for
                            // confirmationAction.
                            openAlertDialog.value = "delete"
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(id = R.string.trade_delete),
                        color = AppColors.text_primary_button,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            } else {
                // Revert sits in the left half, Modify in the right half.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .clip(RoundedCornerShape(dimen_12dp))
                        .background(AppColors.button_primary_button, RoundedCornerShape(dimen_12dp))
                        .clickable {
                            // Puts the toggles back to what the order's slType, tpType and trail
                            // imply, using the same rules as the initial selection.
                            selectedOption.value.isTakeProfitSelected = pendingOrder.tpType == "L"
                            selectedOption.value.isStopLossSelected =
                                pendingOrder.slType == "S" && pendingOrder.trail == "0"
                            selectedOption.value.isTrailingStopLossSelected = pendingOrder.trail != "0"
                            // Same fallback chains as the initial LaunchedEffect, so the prices
                            // return to the values the sheet opened with.
                            takeProfit.value = (pendingOrder.tpPrice ?: defaultTp ?: pendingOrder.price).toString()
                            stopLoss.value = (pendingOrder.slPrice ?: defaultSl ?: pendingOrder.price).toString()
                            // trail is non-null after the normalisation above, so this writes the
                            // trail text itself, which is "0" when there is no trailing stop
                            // rather than the "1" the field starts with.
                            trailStopLoss.value = (pendingOrder.trail ?: 0.0).toString()
                            pendingPrice.value = pendingOrder.price.toString()
                            // Quantity goes back to the order's lot size, in the same getLotSize
                            // unit used when the sheet opened.
                            quantity.value =
                                Utils.getLotSize(pendingOrder.quantity, pendingOrder.symbol).toString()
                            // The order's own values hold no error, so the flags of the edits
                            // reverted go too.
                            errorValue.value = ErrorValue()
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(id = R.string.trade_revert),
                        color = AppColors.text_primary_button,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Modify: does nothing while any error flag is set, warns when nothing differs
                // from the order, and otherwise opens the confirmation dialog.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .clip(RoundedCornerShape(dimen_12dp))
                        .background(AppColors.button_primary_button, RoundedCornerShape(dimen_12dp))
                        .clickable {
                            // With an error flag set, the click has no effect at all and shows no
                            // message.
                            if (!errorValue.value.isPriceError && !errorValue.value.isTakeProfitError &&
                                !errorValue.value.isStopLossError && !errorValue.value.isTrailingStopLossError &&
                                !errorValue.value.isQuantityError
                            ) {
                                // Same unchanged test as the one choosing the buttons, except that
                                // the trail is compared as a number here. For example, trail "2"
                                // and text "2.0" count as equal, so Modify then shows the warning.
                                if (selectedOption.value.isTakeProfitSelected == (pendingOrder.tpType == "L") &&
                                    takeProfit.value.toDouble() == (pendingOrder.tpPrice ?: defaultTp?.toDouble()) &&
                                    selectedOption.value.isStopLossSelected == (pendingOrder.slType == "S" && pendingOrder.trail == "0") &&
                                    stopLoss.value.toDouble() == (pendingOrder.slPrice ?: defaultSl?.toDouble()) &&
                                    selectedOption.value.isTrailingStopLossSelected == (pendingOrder.trail != "0") &&
                                    (!selectedOption.value.isTrailingStopLossSelected || trailStopLoss.value.toDouble() == pendingOrder.trail?.toDoubleOrNull()) &&
                                    pendingPrice.value.toDouble() == pendingOrder.price &&
                                    quantity.value.toDouble() == Utils.getLotSize(pendingOrder.quantity, pendingOrder.symbol)
                                ) {
                                    // The warning is built from the application context that
                                    // TradeUtils provides, not from the composable's context.
                                    Utils.showMessage(
                                        TradeUtils.getApplicationContext(),
                                        ContextCompat.getString(
                                            TradeUtils.getApplicationContext(),
                                            R.string.trade_change_atleast_one_value
                                        )
                                    )
                                    return@clickable
                                }
                                // Confirmation through the dialog is required before
                                // confirmationAction performs the modify.
                                openAlertDialog.value = "modify"
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        text = stringResource(id = R.string.trade_modify),
                        color = AppColors.text_primary_button,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
        }
    }

    // Dialog text for the pending action. For order 42 the delete text reads the ask string, " 42
    // ", the order string, then " ?".
    val textDetail = when (openAlertDialog.value) {
        "delete" -> "${stringResource(id = R.string.trade_delete_order_ask)} ${pendingOrder.orderID} ${stringResource(id = R.string.trade_order)} ?"
        "modify" -> "${stringResource(id = R.string.trade_modify_p_order_ask)} ${pendingOrder.orderID} ${stringResource(id = R.string.trade_order)} ?"
        else -> ""
    }
    // The dialog exists only while openAlertDialog is non-empty; dismissing it sets the value back
    // to "" and removes it.
    if (openAlertDialog.value.isNotEmpty()) {
        // On confirm, every edited state, the selection, the dialog state and
        // TradeUtils.navController are passed to confirmationAction along with handleDismiss.
        CustomDialog(
            onDismissRequest = {
                openAlertDialog.value = ""
            },
            onConfirmation = {
                confirmationAction(openAlertDialog, pendingOrder, handleDismiss, TradeViewModal, openSheetPendingOrder, TradeUtils.navController, selectedOption, takeProfit, trailStopLoss, stopLoss, quantity, pendingPrice)
            },
            dialogTitle = "",
            dialogText = textDetail
        )
    }
}

// Bottom sheet for a pending order: sends modify and close requests and
// validates the take profit, stop loss, trailing stop, price and quantity fields.
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun PendingBottomSheet(
    modal: TradeViewModal,
    pnl: MutableState<Double>,
    pendingOrder: PendingOrderData,
    close: () -> Unit
) {
    // A plain variable read from the view model on each composition. checkQuantity reads its other
    // field for the trade size bounds.
    var response: SocketResponse = modal.globalSocketResponse.value

    // Set to false by handleCloseOrder after the cancel request is sent.
    val isClose = remember { mutableStateOf(false) }

    // confirmationAction dispatches on "delete" or "modify" and clears this back to "" before
    // acting.
    val confirmActionName = remember { mutableStateOf("") }

    // Every flag starts false, so Modify is not blocked until a validator sets one.
    val error = remember {
        mutableStateOf(
            ErrorValue(
                isTakeProfitError = false,
                isStopLossError = false,
                isTrailingStopLossError = false,
                isPriceError = false,
                isQuantityError = false
            )
        )
    }

    // Take profit starts on for tpType "L" and stop loss for slType "S". Unlike the sheet above,
    // trail is not considered here, and a null or empty type gives false.
    val selectedOption = remember {
        mutableStateOf(
            TypeSelection(
                isTakeProfitSelected = pendingOrder.tpType?.isNotEmpty() == true && pendingOrder.tpType == "L",
                isStopLossSelected = pendingOrder.slType?.isNotEmpty() == true && pendingOrder.slType == "S"
            )
        )
    }

    // With no stored take profit the field starts empty, and checkProfit treats empty text as an
    // error.
    val takeProfit = remember { mutableStateOf(pendingOrder.tpPrice?.toString() ?: "") }
    // A missing trail starts as "0", which checkTrailingStopLoss flags as an error.
    val trailingStopLoss = remember { mutableStateOf(pendingOrder.trail ?: "0") }
    // Empty text when there is no stored stop loss; checkStopLoss treats empty as an error.
    val stopLoss = remember { mutableStateOf(pendingOrder.slPrice?.toString() ?: "") }
    val quantity = remember {
        mutableStateOf(Utils.getLotSize(pendingOrder.quantity, pendingOrder.symbol).toString())
    }
    // Entered price. checkProfit and checkStopLoss compare against this text rather than the
    // stored order price.
    val price = remember { mutableStateOf(pendingOrder.price.toString()) }

    // Market price the entered order price is validated against
    val currentPrice by remember { derivedStateOf { pendingOrder.price } }


    // Sends the requests for one modify. With the socket down it only shows the no-internet
    // message. Otherwise it turns the order loader on, sends the stop-loss cancel at once when
    // needed, and posts the remaining checks 200 ms later. The delayed block reads the states when
    // it runs, so it sees their values at that moment, and confirmationAction calls close() right
    // after this returns, before the delayed block executes.
    fun handleModify() {
        if (Utils.isSocketConnected()) {
            try {
                modal.updateOrderLoader(true)

                // A stop-loss cancel is needed when the order has an slType and the toggle differs
                // from its old stop state. For example, slType "S" with trail "0" and the toggle
                // now off cancels slOrderId; slType "S" with trail "5" and the toggle on also
                // cancels it.
                if (!pendingOrder.slType.isNullOrEmpty() && selectedOption.value.isStopLossSelected !=
                    ((pendingOrder.slType == "S") && (pendingOrder.trail == "0"))
                ) {
                    // The cancel carries the child order id and the current time in milliseconds.
                    val cancelOrderRequest = CancelOrderRequest(
                        cancelOrder = CancelOrder(
                            pendingOrder.slOrderId,
                            System.currentTimeMillis()
                        )
                    )
                    val requestJson =
                        Gson().toJson(cancelOrderRequest)
                    // Sent immediately, so it always goes out before everything in the delayed
                    // block.
                    TradeUtils.sendMessage(requestJson)
                }



                // Handler() binds to the Looper of the calling thread. The 200 ms delay keeps the
                // remaining requests behind the stop-loss cancel sent above.
                Handler().postDelayed(
                    {


                        // The take-profit child order is cancelled when its toggle no longer
                        // matches the order's tpType "L".
                        if (!pendingOrder.tpType.isNullOrEmpty() && selectedOption.value.isTakeProfitSelected !=
                            (pendingOrder.tpType == "L")
                        ) {
                            val cancelOrderRequest = CancelOrderRequest(
                                cancelOrder = CancelOrder(
                                    pendingOrder.tpOrderId,
                                    System.currentTimeMillis()
                                )
                            )

                            val requestJson =
                                Gson().toJson(cancelOrderRequest)
                            TradeUtils.sendMessage(requestJson)
                        }

                        // A new take-profit limit is placed when the toggle is on and the value
                        // differs from tpPrice. A null tpPrice never equals a double, so any take
                        // profit is sent in that case.
                        if (selectedOption.value.isTakeProfitSelected && (
                                    takeProfit.value.toDouble() != (pendingOrder.tpPrice)
                                )
                        ) {
                            val request = PendingPlaceLimitRequest(
                                placeLimit = PlaceLimit(
                                    order = pendingOrder.orderID,
                                    price = takeProfit.value.toDouble(),
                                    tempOrderId = System.currentTimeMillis().toString()
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)
                        }

                        // Trailing is sent when selected and its numeric value differs from the
                        // stored trail, e.g. trail "2" with text "3".
                        if (selectedOption.value.isTrailingStopLossSelected && (
                                    trailingStopLoss.value
                                        .toDouble() != (pendingOrder.trail?.toDouble())
                                )
                        ) {
                            // Positional arguments: an empty first value, the order id as text,
                            // the distance text as typed, and a temporary id made of the current
                            // milliseconds plus "_trail".
                            val request = ModifyPlaceTrailRequest(
                                placeTrail = PlaceTrailModify(
                                    "",
                                    "${pendingOrder.orderID}",
                                    trailingStopLoss.value,
                                    "${System.currentTimeMillis()}_trail"
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)
                        }

                        // Stop placement follows the same rule as take profit: toggle on, and a
                        // value different from slPrice, which always holds when slPrice is null.
                        if (selectedOption.value.isStopLossSelected && (
                                    stopLoss.value
                                        .toDouble() != (pendingOrder.slPrice)
                                )
                        ) {
                            // The stop request reuses PlaceLimit, so the order id travels in
                            // order under the placeStop key.
                            val request = PendingPlaceStopRequest(
                                placeStop = PlaceLimit(
                                    order = pendingOrder.orderID,
                                    price = stopLoss.value.toDouble(),
                                    tempOrderId = System.currentTimeMillis().toString()
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)
                        }

                        // One modifyOrder covers both fields: if either the lot quantity or the
                        // price differs from the order, both current values are sent. For example,
                        // an unchanged quantity with the price moved from 1.2 to 1.21 still sends
                        // both.
                        if ((quantity.value.toDouble() != (
                                    Utils.getLotSize(
                                        pendingOrder.quantity,
                                        pendingOrder.symbol
                                    )
                                    )) || (price.value.toDouble() != (pendingOrder.price))
                        ) {
                            val request = ModifyOrder(
                                modifyOrder = PlaceModify(
                                    orderId = pendingOrder.orderID,
                                    tempOrderId = System.currentTimeMillis(),
                                    symbol = pendingOrder.symbol,
                                    quantity = quantity.value.toDouble(),
                                    price = price.value.toDouble()
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)

                        }
                    },
                    200,
                )
            } catch (e: Exception) {
            }
        } else {
            // Shown instead of sending anything when Utils.isSocketConnected() is false.
            Utils.showMessage(
                TradeUtils.applicationContext,
                ContextCompat.getString(TradeUtils.applicationContext, com.brilaria.R.string.trade_no_internet)
            )
        }
    }

    // Deletes the pending order by sending a cancel for its own orderID, guarded by the same
    // socket check as handleModify.
    fun handleCloseOrder() {
        if (Utils.isSocketConnected()) {
            try {
                modal.updateOrderLoader(true)


                val cancelOrderRequest = CancelOrderRequest(
                    cancelOrder = CancelOrder(
                        pendingOrder.orderID,
                        System.currentTimeMillis()
                    )
                )

                val requestJson =
                    Gson().toJson(cancelOrderRequest)
                TradeUtils.sendMessage(requestJson)
                // Only reached when building and sending the request did not throw.
                isClose.value = false
            } catch (e: Exception) {
            }
        } else {
            Utils.showMessage(
                TradeUtils.applicationContext,
                ContextCompat.getString(TradeUtils.applicationContext, com.brilaria.R.string.trade_no_internet)
            )
        }
    }

    fun checkProfit(t: String) {
        try {
            when {
                // An empty field is always an error, whatever the side.
                t.isEmpty() -> {
                    error.value.isTakeProfitError = true
                }

                // Side 1: the take profit must be strictly above the entered price. With price
                // 1.2000, a value of 1.2000 is flagged and 1.2005 passes.
                pendingOrder.side == 1 -> {
                    when {
                        // Re-entering the stored take profit of an "L" order is always accepted,
                        // before any price comparison.
                        t.toDouble() == pendingOrder.tpPrice && pendingOrder
                            .tpType == "L" -> {
                            error.value.isTakeProfitError = false
                        }

                        (t.toDouble() <= price.value.toDouble()) -> {
                            error.value.isTakeProfitError = true
                        }

                        else -> {
                            error.value.isTakeProfitError = false
                        }
                    }
                }

                else -> {
                    // Any other side: for types "EL" and "ES" the take profit must be strictly
                    // below the entered price; every other type passes.
                    when {
                        t.toDouble() == pendingOrder.tpPrice && pendingOrder
                            .tpType == "L" -> {
                            error.value.isTakeProfitError = false
                        }

                        pendingOrder.type == "EL" -> {
                            when {
                                t.toDouble() < price.value.toDouble() -> {
                                    error.value.isTakeProfitError = false
                                }

                                else -> {
                                    error.value.isTakeProfitError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() < price.value.toDouble() -> {
                                    error.value.isTakeProfitError = false
                                }

                                else -> {
                                    error.value.isTakeProfitError = true
                                }
                            }
                        }

                        else -> {
                            error.value.isTakeProfitError = false
                        }


                    }
                }
            }
        } catch (exc: Exception) {
        }
    }

    // Validates the stop-loss text into isStopLossError, with the same empty and unparsable
    // handling as checkProfit.
    fun checkStopLoss(t: String) {
        try {
            when {
                t.isEmpty() -> {
                    error.value.isStopLossError = true
                }

                // Side 1: the stop must be strictly below the entered price. With price 1.2000,
                // 1.1995 passes and 1.2000 is flagged.
                pendingOrder.side == 1 -> {
                    when {
                        // The stored stop of an "S" order passes without a price comparison.
                        t.toDouble() == pendingOrder.slPrice && pendingOrder
                            .slType == "S" -> {
                            error.value.isStopLossError = false
                        }

                        t.toDouble() < price.value.toDouble() -> {
                            error.value.isStopLossError = false
                        }

                        else -> {
                            error.value.isStopLossError = true
                        }
                    }
                }

                else -> {
                    // Any other side: for "EL" and "ES" the stop must be strictly above the
                    // entered price, and other types pass.
                    when {
                        t.toDouble() == pendingOrder.slPrice && pendingOrder
                            .slType == "S" -> {
                            error.value.isStopLossError = false
                        }

                        pendingOrder.type == "EL" -> {
                            when {
                                t.toDouble() > price.value.toDouble() -> {
                                    error.value.isStopLossError = false
                                }

                                else -> {
                                    error.value.isStopLossError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() > price.value.toDouble() -> {
                                    error.value.isStopLossError = false
                                }

                                else -> {
                                    error.value.isStopLossError = true
                                }
                            }
                        }

                        else -> {
                            error.value.isStopLossError = false
                        }


                    }
                }
            }
        } catch (exc: Exception) {
        }
    }

    // Only the exact text "0" is an error, so "0.0", "00" and "" all pass.
    fun checkTrailingStopLoss(t: String) {
        try {
            when {
                t == "0" -> {
                    error.value.isTrailingStopLossError = true
                }

                else -> {
                    error.value.isTrailingStopLossError = false
                }
            }
        } catch (exc: Exception) {
        }
    }


    // Checked against currentPrice. When side is 1, "EL" must be below it and "ES" above it. On
    // the other side the two are swapped. Any other type leaves isPriceError as it was, since these
    // inner whens have no else.
    fun checkPrice(t: String) {
        try {
            when {
                t.isEmpty() -> {
                    error.value.isPriceError = true
                }

                pendingOrder.side == 1 -> {
                    when {
                        pendingOrder.type == "EL" -> {
                            when {
                                // The comparison is strict. With side 1, type "EL" and a stored
                                // price of 1.2000, typing 1.1990 passes and 1.2000 is flagged.
                                t.toDouble() < currentPrice -> {
                                    error.value.isPriceError = false
                                }

                                else -> {
                                    error.value.isPriceError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() > currentPrice -> {
                                    error.value.isPriceError = false
                                }

                                else -> {
                                    error.value.isPriceError = true
                                }
                            }
                        }
                    }
                }

                else -> {
                    when {
                        pendingOrder.type == "EL" -> {
                            when {
                                t.toDouble() > currentPrice -> {
                                    error.value.isPriceError = false
                                }

                                else -> {
                                    error.value.isPriceError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() < currentPrice -> {
                                    error.value.isPriceError = false
                                }

                                else -> {
                                    error.value.isPriceError = true
                                }
                            }
                        }
                    }
                }
            }
        } catch (exc: Exception) {
        }
    }

    // Both bounds are inclusive, so a quantity equal to minTradeSize or maxTradeSize passes. If
    // other or either bound is null, the !! throws and isQuantityError keeps its previous value.
    fun checkQuantity(t: String) {
        // For example, with minTradeSize "0.01" and maxTradeSize "100", "0.005" sets the flag and
        // "50" clears it.
        try {
            error.value.isQuantityError =
                (t.toDouble() < response.other?.minTradeSize!!.toDouble()) || (
                        t.toDouble() > response.other?.maxTradeSize!!
                            .toDouble()
                        )
        } catch (exc: Exception) {
        }
    }


    // Clears the pending action name first and then acts. close() runs immediately after the
    // handler returns, so for a modify the sheet is closed before the delayed requests are sent.
    fun confirmationAction() {
        when (confirmActionName.value) {
            "delete" -> {
                confirmActionName.value = ""
                handleCloseOrder()
                close()
            }

            "modify" -> {
                confirmActionName.value = ""
                handleModify()
                close()
            }
        }
    }


}

// Price input row of the bottom sheet: a text field with decrement and
// increment icons on either side that step the price by tickSize.
@Composable
fun TradeTextFieldPrice(
    price: MutableState<String>,
    tickSize: Double,
    isError: Boolean,
    handlePriceChange: (String) -> Unit,
    handleValue: (text: String) -> Unit

) {
    // Painters for the increment and decrement icons.
    val plus = painterResource(R.mipmap.plus)
    val minus = painterResource(R.mipmap.minus)
    Row(
        modifier = Modifier
            .height(getDimen_56dp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decrement icon: subtracts one tickSize and then reports the new text through
        // handlePriceChange.
        Image(
            painter = minus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .height(getDimen_24dp())
                .width(getDimen_24dp())
                .clickable {
                    val currentPrice = price.value.toDouble()
                    // Only an exact match with tickSize blocks the step. With tickSize 0.5, "1.0"
                    // becomes 0.5, and a further tap leaves it unchanged.
                    if (currentPrice != tickSize) {
                        price.value =
                            Utils.Factory.formatNumber(currentPrice - tickSize, 5)
                        // Called after the text is stored, so the caller validates the stepped
                        // value. This path bypasses handleValue and its input filter.
                        handlePriceChange(price.value)

                    }
                }
        )
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        // KeyboardType.Number only picks the keyboard layout and does not restrict the text
        // delivered, so filtering is left to handleValue.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        )
        // Every container and indicator colour is transparent, so only the border drawn by the
        // caller's Row is visible around the field.
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = AppColors.Factory.theme,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            unfocusedLabelColor = Color.Transparent,
        )
        val textStyle = LocalTextStyle.current.copy(
            color = AppColors.Factory.text_heading,
            fontSize = getDimen_14sp(),
            fontWeight = FontWeight.W500,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            textAlign = TextAlign.Center,
        )
        // onValueChange goes straight to handleValue. The field changes only if the caller writes
        // the text into price, so rejected input leaves the displayed text unchanged.
        TextField(
            value = price.value,
            onValueChange = handleValue,
            enabled = true,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            colors = colors,
            modifier = Modifier
                .weight(1F)
                .height(getDimen_56dp())

        )
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        // Increment icon: adds one tickSize with no upper bound, formats to 5 digits and reports
        // the result just like the decrement.
        Image(
            painter = plus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .height(getDimen_24dp())
                .width(getDimen_24dp())
                .clickable {
                    price.value = Utils.Factory.formatNumber(
                        (price.value.toDouble() + tickSize),
                        5,
                    )
                    handlePriceChange(price.value)
                }
        )
    }
}
