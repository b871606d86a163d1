/*
 * Shows one open position with its live P&L, quantity, average and current price, invested amount
 * and holding value, all drawn from the socket quote in messages that matches trade.symbol, and
 * lets the user add to or exit the position with a market order. The matching quote becomes item;
 * derived states turn it into currentPrice and pnl, and these feed the optionData rows. Add and
 * Exit work in two taps: the first sets isEdit and selectedTab and shows a quantity field bound to
 * positionQty, and the second calls placeMarketOrder with that quantity. When actionType is
 * non-empty, a confirmation dialog routes to confirmationAction, which sends close requests
 * through handleCloseOrder or stop, limit and trail changes through handleSave as Gson JSON over
 * TradeUtils.sendMessage. The other composables are quantity, take-profit, stop-loss and
 * trailing-stop input rows, and the helpers write validation flags into a shared ErrorValue.
 */
package com.brilaria.components.bottom_sheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.dialog.CustomDialog
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.Act20Theme
import com.brilaria.ui.theme.ColorTheme
import com.brilaria.ui.theme.LocalThemePreferences
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_22sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_5dp
import com.brilaria.ui.theme.dimen_6dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.Constants
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.market.placeMarketOrder
import com.brilaria.views.authorise.portfolio.ErrorValue
import com.brilaria.views.authorise.portfolio.TypeSelection
import java.util.Locale
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import androidx.compose.runtime.State
import com.google.gson.Gson
import com.brilaria.models.response.CloseOrder
import com.brilaria.models.response.CloseOrderRequest
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import com.brilaria.views.authorise.modify.ModifyPlaceLimitRequest
import com.brilaria.views.authorise.modify.ModifyPlaceStopRequest
import com.brilaria.views.authorise.modify.ModifyPlaceTrailRequest
import com.brilaria.views.authorise.modify.PlaceOrderModify
import com.brilaria.views.authorise.modify.PlaceTrailModify
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.Image
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.res.painterResource
import com.brilaria.ui.theme.getDimen_14sp
import com.brilaria.ui.theme.getDimen_24dp
import com.brilaria.ui.theme.getDimen_56dp
import com.brilaria.ui.theme.getDimen_5dp
import com.brilaria.models.response.AccountBalanceResponse

/**
 * Bottom sheet with the details of an open position, letting the user add to it or exit it.
 */
@Composable
fun DealModifyBottomSheet(
    tradeViewModal: TradeViewModal,
    trade: OrderData,
    messages: MutableState<List<SocketResponse>>,
    navController: NavController,
    handleDismiss: () -> Unit
) {
    // The context is passed to the daily-PnL setting lookup, to placeMarketOrder and to
    // handleSave's validation.
    val context = LocalContext.current
    // This is -1 when no quote in messages carries this symbol; the check below uses that to fall
    // back to an empty response.
    val index = messages.value.indexOfFirst { it.symbol == trade.symbol }
    // positionQty below indexes the instrument list with this value directly, so the symbol is
    // expected to be present under mn.
    val instrumentIndex =
        TradeSingleton.instance.instrumentList.data.instruments.indexOfFirst { it.mn == trade.symbol }
    // item stays an empty SocketResponse when no quote matches. Later reads of item.other use !!,
    // which throws if other is null, so rendering relies on a quote that has its other block
    // filled.
    var item = SocketResponse();
    if (index > -1)
        item = messages.value[index]
    // The text "null" is normalised to "0" on the passed trade itself, so every later check
    // against "0" treats a missing trail as no trail.
    if (trade.trail == "null")
        trade.trail = "0";
    // The initial toggles come from the orders already on the trade. Plain stop loss needs slType
    // "S" with no trail, trailing stop needs a non-zero trail, and take profit needs tpType "L".
    // remember with no keys keeps this first value while the sheet stays composed.
    val selectedOption = remember {
        mutableStateOf(
            TypeSelection(
                trade.slType == "S" && trade.trail == "0",
                trade.trail != "0",
                trade.tpType == "L"
            )
        )
    }
    // The pnl derivation below reads accountDetails, so a change in the account currency also
    // recomputes it.
    val accountDetails by tradeViewModal.globalAccountDetails.collectAsState()
    // Every message is scanned and the last match wins. Side 0 reads the buy field and any other
    // side reads ask. A parse failure keeps whatever was read before it, which is 0.0 if nothing
    // was read. The result is formatted to 3 decimals and parsed back to a Double, so a price of
    // 12.0 is shown as the Double 12.0.
    val currentPrice by remember(messages, trade) {
        derivedStateOf {
            var tradeLtp = 0.0

            try {
                messages.value.forEach { selectItem ->
                    if (selectItem.symbol == trade.symbol)
                        tradeLtp =
                            if (trade.side == 0) selectItem.buy.toDouble() else selectItem.ask.toDouble()
                }
            } catch (e: Exception) {

            }
            Utils.formatNumber(tradeLtp, 3).toDouble()
        }
    }
    // Only the first matching quote is used. If the symbol, quantity, lot size or account currency
    // is null, the chain yields null, the !! below throws into the empty catch, and pnl stays 0.0.
    // The lot size only gates the call and is not passed on.
    val pnl by remember(messages, trade, currentPrice) {
        derivedStateOf {
            var pnl: Double = 0.0
            try {
                messages.value.firstOrNull { it.symbol == trade.symbol }?.let { selectItem ->
                    val profitLoss = trade.symbol?.let { symbol ->
                        trade.quantity?.toDouble()?.let { quantity ->
                            Utils.getLotSize(quantity, symbol)?.let { _ ->
                                accountDetails.data?.accountCurrency?.let { accountCurrency ->
                                    Utils.getProfitLoss(
                                        Utils.isDailyPnl(context, "DailyPnl"),
                                        accountCurrency,
                                        trade,
                                        selectItem,
                                        messages.value
                                    )
                                }
                            }
                        }
                    }
                    // On success the value is also written back into trade.pnl, so the passed
                    // OrderData reflects what is shown.
                    pnl = profitLoss!!
                    trade.pnl = pnl
                }
            } catch (e: Exception) {

            }
            pnl
        }
    }
    // Default take profit: five ticks from the entry price, on the profitable side.
    val takeProfitValue = try {
        // Only side 1 counts as a buy here; 0, null or any other value takes the sell branch.
        val isBuy = trade.side?.toInt() == 1
        val basePrice = trade.price?.let {
            // A missing tickSize makes the !! throw, and the catch below turns that into "0.0".
            val tickSize = item.other?.tickSize?.toDouble()
            if (isBuy) it + (tickSize!! * 5) else it - (tickSize!! * 5)
        }
        basePrice?.let { base ->
            item.other?.tickSize?.split(".")?.get(1)?.length?.let { Utils.formatNumber(base, it) }
        } ?: "0.0"
    } catch (e: Exception) {
        "0.0"
    }

    // Default stop loss: five ticks from the entry price, on the losing side.
    val stopLossValue = try {
        // This mirrors the take-profit default with the sign flipped: a sell at 100.0 with
        // tickSize "0.01" gives 100.05 with 2 decimals, and a buy gives 99.95.
        item.other?.tickSize?.split(".")?.get(1)?.length?.let { tickSizeLength ->
            val isBuy = trade.side?.toInt() == 1
            val adjustment = trade.price?.let {
                val tickSize = item.other?.tickSize?.toDouble()
                if (isBuy) it - (tickSize!! * 5) else it + (tickSize!! * 5)
            }
            adjustment?.let { Utils.formatNumber(it, tickSizeLength) }
        } ?: "0.0"
    } catch (e: Exception) {
        "0.0"
    }

    // An existing take-profit price wins over the computed default. Because of remember, later
    // quotes do not move this value once it is set.
    val tpValue = remember { mutableStateOf(trade.tpPrice ?: takeProfitValue) }
    // While false, only the summary and the Add and Exit buttons show. Add or Exit turns it on and
    // reveals the quantity row.
    val isEdit = remember { mutableStateOf(false) }
    // The value starts at 3. Add sets it to 1 and Exit sets it to 2, and it selects which buttons
    // stay visible and which order side is sent.
    val selectedTab = remember { mutableStateOf(3) }
    // As with take profit, an existing stop-loss price wins over the five-tick default and is kept
    // once set.
    val slValue = remember { mutableStateOf(trade.slPrice ?: stopLossValue) }
    // A trade without a trail starts the trailing field at "1"; otherwise the trade's trail text
    // is used.
    val tslValue = remember { mutableStateOf(if (trade.trail == "0") "1" else trade.trail) }
    // This stays null when the symbol or quantity is missing. Quantity checks are then skipped,
    // and handleCloseOrder leaves the close quantity unset.
    val lotSize = trade.symbol?.let {
        trade.quantity?.toDouble()?.let { it1 -> Utils.getLotSize(it1, it) }
    }

    // This holds the lot size as text for the PNL rows and for partial close. If symbol or
    // quantity is null, the text becomes "null".
    val quantity = remember {
        mutableStateOf(
            trade.symbol?.let {
                trade.quantity?.toDouble()?.let { it1 -> Utils.getLotSize(it1, it) }
            }.toString()
        )
    }

    // The editable quantity starts at the instrument's minimum trade size and is what the Add and
    // Exit orders send.
    val positionQty =
        remember { mutableStateOf(TradeSingleton.instance.instrumentList.data.instruments[instrumentIndex].minTradeSize) }


    // checkQuantity sets fields on the held ErrorValue object rather than assigning a new one, so
    // all four flags start cleared here.
    val errorViewState = remember {
        mutableStateOf(
            ErrorValue(
                isQuantityError = false,
                isStopLossError = false,
                isTakeProfitError = false,
                isPriceError = false
            )
        )
    }
    // The values "modify", "close" and "partialClose" select the dialog text and the branch in
    // confirmationAction; empty hides the dialog.
    val actionType = remember { mutableStateOf("") }
    // The selected account supplies the leverage for the CFD invested amount.
    val currentAccount = tradeViewModal.globalSelectedAccount.collectAsState()
    // total is the invested amount plus pnl, formatted to 2 decimals, so invested 150.0 with pnl
    // 12.5 shows 162.5.
    var investedAmount =
        getInvestedAmount(trade, item, messages, currentAccount.value)
    var total = investedAmount + pnl
    total = Utils.formatNumber(total, 2).toDouble()
    // Here the exchange is uppercased before comparing with "CFD". getInvestedAmount compares the
    // raw text, so the decimal count here and there can differ for an exchange spelled in lower
    // case.
    val exchange = item.other!!.exchange.uppercase(Locale.getDefault())
    // CFD amounts keep 5 decimals and all others 2, the same split getInvestedAmount uses.
    investedAmount =
        Utils.formatNumber(investedAmount, if (exchange == "CFD") 5 else 2).toDouble()

    // The row order sets the zebra striping below. PNL is the only row whose value colour depends
    // on sign, and that depends on its title text matching "PNL".
    val optionData = listOf(
        HelperModel(
            stringResource(R.string.trade_pnl),
            "${Utils.getCurrencySymbol(accountDetails.data?.accountCurrency ?: "USD")}${pnl}"
        ),
        HelperModel(
            stringResource(R.string.trade_quantity),
            Utils.formatNumber(
                quantity.value.toDouble(),
                2
            )
        ),
        HelperModel(
            stringResource(R.string.trade_average_price),
            "${Utils.getCurrencySymbol(item.other!!.baseCurrency)}${
                Utils.formatNumber(
                    trade.price ?: 0.0,
                    2
                )
            }"
        ),
        HelperModel(
            stringResource(R.string.trade_current_price),
            "${Utils.getCurrencySymbol(item.other!!.baseCurrency)}${currentPrice}"
        ),
        HelperModel(
            stringResource(R.string.trade_invested),
            "${Utils.getCurrencySymbol(item.other!!.baseCurrency)}${investedAmount}"
        ),
        HelperModel(
            stringResource(R.string.holding_value),
            "${Utils.getCurrencySymbol(item.other!!.baseCurrency)}${total}"
        )
    )
    // The whole sheet scrolls vertically, so the edit section and the buttons stay reachable on
    // short screens.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(AppColors.bottomSheetBackground)
            .verticalScroll(
                rememberScrollState()
            ), verticalArrangement = Arrangement.Top
    ) {
        // This inner column holds the header, the detail rows and the optional edit section; the
        // action buttons follow outside it.
        Column(modifier = Modifier.wrapContentHeight()) {
            // This spacing at the top of the sheet repeats above the detail rows, the edit section
            // and the buttons.
            Spacer(modifier = Modifier.height(dimen_24dp))
            // Two weighted halves split the width evenly: the symbol on the left and the side
            // label on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimen_24dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This half is left-aligned and centres the two symbol parts vertically.
                Row(
                    modifier = Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The symbol shows in two sizes. The part before the first dot is large and
                    // the second segment is small, so "EURUSD.x" shows "EURUSD" and ".x", while
                    // "A.B.C" shows "A" and ".B".
                    Row(modifier = Modifier) {
                        // The text before the first dot is shown in the large heading style.
                        trade.symbol?.let {
                            CustomText(
                                text = it.split(".")[0],
                                color = AppColors.text_heading,
                                fontSize = dimen_22sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold))
                            )
                        }
                        // A symbol without a dot shows an empty suffix.
                        trade.symbol?.let {
                            // The suffix is padded down slightly so the smaller text lines up
                            // under the large name.
                            CustomText(
                                text =
                                if (!it.contains(".")) "" else ".${it.split(".")[1]}",
                                modifier = Modifier.padding(top = dimen_2dp),
                                color = AppColors.text_heading,
                                fontSize = dimen_12sp,
                                fontWeight = FontWeight.W600,
                                fontFamily = FontFamily(Font(R.font.inter_semibold))
                            )
                        }
                    }
                }
                // The right half aligns its single label to the end of the row.
                Row(
                    modifier = Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The label and its colour use different tests. Side 0 reads sell and anything
                    // else reads buy, while only side 1 gets the profit colour, so a null side
                    // shows the buy text in the loss colour.
                    CustomText(
                        text = if (trade.side?.toInt() == 0) stringResource(R.string.trade_sell) else stringResource(
                            R.string.trade_buy
                        ),
                        color = if (trade.side?.toInt() == 1) AppColors.text_profit else AppColors.text_loss,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }

            }
            // The second header line shows the instrument type and exchange from the live quote.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimen_24dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only one weighted child fills this row, so the type, separator and exchange sit
                // at the start.
                Row(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // item.other!! here throws if the matched quote has no other block.
                    CustomText(
                        text = item.other!!.type,
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    // Fixed spacing keeps the separator evenly placed between the two labels.
                    Spacer(modifier = Modifier.width(dimen_5dp))
                    // A literal bar separates the type from the exchange.
                    CustomText(
                        text = "|",
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                    // This spacing matches the one before the bar.
                    Spacer(modifier = Modifier.width(dimen_5dp))
                    // The exchange text is shown as received; it is uppercased only for the CFD
                    // check above.
                    CustomText(
                        text = item.other!!.exchange,
                        color = AppColors.text_faded,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }

            }
            // Spacing separates the header from the detail rows.
            Spacer(modifier = Modifier.height(dimen_24dp))
            // Rows with an even index get the highlight background, so the first, third and fifth
            // rows are shaded.
            optionData.forEachIndexed { index, it ->
                Row(
                    modifier = Modifier
                        .height(dimen_50dp)
                        .background(
                            if (index % 2 == 0) AppColors.highlight_default else Color.Transparent
                        )
                        .padding(horizontal = dimen_24dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title takes the remaining width, which pushes the value to the row end.
                    CustomText(
                        text = it.title,
                        modifier = Modifier
                            .weight(1f),
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                    // A pnl of exactly zero takes the loss colour, since only a strictly positive
                    // value counts as profit.
                    CustomText(
                        text = it.value,
                        color = if (it.title == "PNL") (if (pnl > 0) AppColors.text_profit else AppColors.text_loss) else AppColors.text_heading,
                        fontSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
            // This section appears only after Add or Exit is tapped once.
            if (isEdit.value) {
                // Spacing separates the detail rows from the quantity row.
                Spacer(modifier = Modifier.height(dimen_24dp))
                // The quantity row pairs a label with the input field.
                Row(
                    modifier = Modifier
                        .height(dimen_50dp)
                        .padding(horizontal = dimen_24dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label reuses the quantity string from the detail rows.
                    CustomText(
                        text = stringResource(R.string.trade_quantity),
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                    // A fixed gap separates the label from the field, which then takes the
                    // remaining width.
                    Spacer(modifier = Modifier.width(dimen_32dp))
                    // The placeholder shows the quote's minimum trade size, and both typing and
                    // the keyboard Done action check the text against lotSize.
                    DealTradeTextFieldQuantity(
                        modifier = Modifier.weight(1f),
                        state = positionQty,
                        d = item.other!!.minTradeSize.toDouble(),
                        onDoneClick = { search ->
                            if (lotSize != null) {
                                // Done checks the current text with the same rules as typing.
                                checkQuantity(errorViewState, item, search, lotSize)
                            }
                        },
                        onValueChange = { search ->
                            positionQty.value = search
                            if (lotSize != null) {
                                // Each edit is checked against the lot size, the quote's max and
                                // min trade sizes, and emptiness.
                                checkQuantity(errorViewState, item, search, lotSize)
                            }
                        }
                    )

                }
                // The required amount is the entered quantity times ask times the conversion
                // rate, rounded to 2 decimals. For example 2 × 150.0 × 1.1 gives 330.0. Any
                // failure shows a dash.
                if (selectedTab.value == 1) {

                    // The instrument is found again by mn because this block does not reuse
                    // instrumentIndex.
                    val instrument = TradeSingleton.instance.instrumentList.data.instruments.find {
                        it.mn == trade.symbol
                    }
                    // The currency symbol comes from the instrument matching
                    // trade.symbol and falls back to USD.
                    val symbol = Utils.getCurrencySymbol(instrument?.baseCurrency ?: "USD")
                    // The multiplier is 10 to the power 2, i.e. 100, and round(x * 100) / 100
                    // keeps two decimals.
                    val decimalPlaces = 2
                    val multiplier = (10.0).pow(decimalPlaces)
                    // This total shadows the holding total above only inside this block.
                    val total = try {
                        val baseCurrency = instrument?.baseCurrency ?: "USD"
                        // The conversion uses the instrument's base currency together with the
                        // current quote list.
                        val conversionRate =
                            Utils.convertCurrencyNew(baseCurrency, item, messages.value)
                        val result =
                            round(positionQty.value.toDouble() * item.ask.toDouble() * conversionRate * multiplier) / multiplier
                        result
                    } catch (e: Exception) {
                        null
                    }
                    // The required amount sits right-aligned under the quantity field.
                    Row(
                        modifier = Modifier
                            .padding(top = dimen_12dp)
                            .fillMaxWidth()
                            .padding(horizontal = dimen_24dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The label comes first, then the amount or a dash.
                        CustomText(
                            text = stringResource(R.string.trade_required),
                            modifier = Modifier,
                            color = AppColors.icons_faded,
                            fontSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center,
                        )
                        // Only a 1 dp gap separates the label from the amount.
                        Spacer(modifier = Modifier.width(dimen_1dp))
                        // The dash shows whenever the computation above failed.
                        CustomText(
                            text = total?.let { "$symbol$it" } ?: "-",
                            modifier = Modifier,
                            color = AppColors.text_profit,
                            fontSize = dimen_14sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center,
                        )

                    }
                }
            }
        }
        // Spacing sits between the scrolling content and the action buttons.
        Spacer(modifier = Modifier.height(dimen_24dp))
        // The button row shows both buttons side by side before either is chosen, and after a
        // choice only the chosen one.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = dimen_24dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The Add button shows before any choice or in add mode, and only while positionQty
            // has text.
            if ((!isEdit.value || selectedTab.value == 1) && positionQty.value.length > 0) {
                // The fill colour changes once add mode is on, marking the second tap as the order
                // tap.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .background(
                            if (!isEdit.value) AppColors.button_primary_button else AppColors.button_profile_market,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .clickable {
                            // In add mode the order goes in the position's own direction, side 1
                            // as "Buy" and anything else as "Sell", which increases the position.
                            if (selectedTab.value == 1) {
                                // The singleton's tradeType is written before the order call: 1 on
                                // this add path, 0 on the exit path.
                                TradeSingleton.instance.tradeType = 1
                                // positionQty is parsed with toFloat here, so non-numeric text
                                // throws inside this click handler.
                                placeMarketOrder(
                                    tradeViewModal,
                                    if (trade.side?.toInt() == 1) "Buy" else "Sell",
                                    item,
                                    positionQty.value.toFloat(),
                                    0,
                                    0,
                                    0,
                                    context,
                                    navController
                                )
                            } else {
                                // The first tap only enters add mode; no order is sent yet.
                                isEdit.value = true
                                selectedTab.value = 1
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label reads Buy or Sell once add mode is on, and Add before that.
                    CustomText(
                        text = if (selectedTab.value == 1) (if (trade.side?.toInt() == 1) stringResource(R.string.trade_buy) else stringResource(
                            R.string.trade_sell
                        )) else stringResource(R.string.trade_add),
                        color = AppColors.text_primary_button,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }

            // The gap between the two buttons is needed only while both are visible, which is the
            // case only before a choice is made.
            if (selectedTab.value == 3)
                Spacer(modifier = Modifier.width(dimen_24dp))
            // The Exit button shows before any choice or in exit mode, with the same non-empty
            // quantity rule as Add.
            if ((!isEdit.value || selectedTab.value == 2) && positionQty.value.length > 0) {
                // The exit button uses the loss colour and a smaller corner radius than Add.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp)
                        .background(
                            AppColors.button_loss_market,
                            RoundedCornerShape(dimen_8dp)
                        )
                        .clickable {
                            // This repeats the visibility check on positionQty at the moment of
                            // the tap.
                            if (positionQty.value.isNotEmpty()) {
                                // In exit mode the order goes against the position: side 0 sends
                                // "Buy", and any other value, null included, sends "Sell".
                                if (selectedTab.value == 2) {
                                    // The exit path writes tradeType 0 before its order call.
                                    TradeSingleton.instance.tradeType = 0
                                    // This sends the entered quantity, not the full lot size, so
                                    // an exit can be partial.
                                    placeMarketOrder(
                                        tradeViewModal,
                                        if (trade.side?.toInt() == 0) "Buy" else "Sell",
                                        item,
                                        positionQty.value.toFloat(),
                                        0,
                                        0,
                                        0,
                                        context,
                                        navController
                                    )
                                } else {
                                    // The first tap switches to exit mode, which hides Add and
                                    // shows the quantity field.
                                    isEdit.value = true
                                    selectedTab.value = 2
                                }
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label reads Exit in both modes.
                    CustomText(
                        text = stringResource(R.string.trade_exit),
                        color = AppColors.text_primary_button,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
        }
    }
    // The dialog exists only while actionType is non-empty, and dismissing it clears actionType.
    if (actionType.value.isNotEmpty()) {
        // Confirming hands all the editable states to confirmationAction. The text resolves from
        // the application context, and an unknown action gives an empty text.
        CustomDialog(
            onDismissRequest = {
                actionType.value = ""
            },
            onConfirmation = {
                confirmationAction(
                    actionType,
                    handleDismiss,
                    tradeViewModal,
                    trade,
                    lotSize,
                    quantity,
                    tslValue,
                    tpValue,
                    selectedOption,
                    context,
                    item,
                    slValue)
            },
            dialogTitle = "",
            dialogText = when (actionType.value) {
                "modify" -> ContextCompat.getString(
                    TradeUtils.getApplicationContext(),
                    R.string.trade_modify_order_ask
                )

                "close" -> ContextCompat.getString(
                    TradeUtils.getApplicationContext(),
                    R.string.trade_close_order_ask
                )

                "partialClose" -> ContextCompat.getString(
                    TradeUtils.getApplicationContext(),
                    R.string.trade_partial_close_order_ask
                )
                else -> ""
            }
        )
    }
}

/**
 * The preview renders only the empty theme wrapper and shows none of the sheet.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDealModifyBottomSheet() {
    // The theme wraps no content in this preview.
    Act20Theme {
    }
}

/** Outlined text field for entering a trade quantity. **/
@Composable
fun DealTradeTextFieldQuantity(
    modifier: Modifier,
    state: MutableState<String>,
    d: Double,
    onDoneClick: (String) -> Unit,
    onValueChange: (String) -> Unit,
) {
    // The dark-theme flag picks between the dark and light palette entries in the field colours.
    val isDarkTheme = LocalThemePreferences.current.isDarkTheme
    // Each edit passes the old and new text through Utils.filteredAmountInput, stores the result,
    // and reports that filtered value, not the raw keystrokes, to the caller. The font switches to
    // semibold once the field has text, and the placeholder shows d as text.
    OutlinedTextField(maxLines = 1,
        value = state.value,
        enabled = true,
        onValueChange = {
            state.value = Utils.filteredAmountInput(state.value, it)
            onValueChange.invoke(state.value)
        },
        shape = RoundedCornerShape(dimen_8dp),
        suffix = {
            Text(text = "Qty")
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            autoCorrectEnabled = true,
            imeAction = ImeAction.Done
        ),
        modifier = modifier
            .padding(start = dimen_6dp)
            .defaultMinSize(minHeight = 1.dp),
        keyboardActions = KeyboardActions(onDone = { onDoneClick.invoke(state.value) }),
        textStyle = TextStyle(
            fontSize = dimen_16sp,
            lineHeight = dimen_16sp,
            color = AppColors.icons_default,
            fontFamily = FontFamily(Font(if (state.value.isNullOrEmpty()) R.font.inter_medium else R.font.inter_semibold)),
        ),
        placeholder = {
            CustomText(
                text = d.toString(),
                modifier = Modifier.wrapContentHeight(),
                textAlign = TextAlign.Start,
                color = AppColors.text_faded,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight.W500,
            )
        },
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = if (isDarkTheme) ColorTheme.DefaultDark else ColorTheme.DefaultLight,
            focusedLabelColor = if (isDarkTheme) ColorTheme.PrimaryDark else ColorTheme.PrimaryLight,
            focusedSuffixColor = if (isDarkTheme) ColorTheme.PrimaryDark else ColorTheme.PrimaryLight,
            unfocusedTextColor = if (state.value?.isNotEmpty() == true) (if (isDarkTheme) ColorTheme.TextDark else ColorTheme.TextLight) else (if (isDarkTheme) ColorTheme.TextDark else ColorTheme.LightMediumEmphasis),
            unfocusedContainerColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            cursorColor = if (isDarkTheme) ColorTheme.TextPrimaryDark else ColorTheme.TextPrimaryLight
        ),
        interactionSource = remember {
            // A remembered interaction source keeps focus and press state stable across
            // recompositions.
            MutableInteractionSource()
        },
        singleLine = true
    )
}

/**
 * This runs only while the socket is connected; otherwise it shows the no-internet message. At
 * most one cancel is sent, for the old stop order or else the old take-profit order, when that
 * option was deselected. Then the side-specific validator runs, reset gets its result, and on
 * success a modify message goes out for each selected option. An exception ends the call silently,
 * so messages sent before it stay sent.
 */
private fun handleSave(
    data: OrderData,
    trailLimit: MutableState<String>,
    takeProfit: MutableState<String>,
    optionsSelection: MutableState<TypeSelection>,
    modal: TradeViewModal,
    context: Context,
    updateStopLimit: SocketResponse,
    updateLimit: MutableState<String>,
    stopLoss: MutableState<String>,
    reset: (Boolean) -> Unit
) {
    // The connectivity check comes first, so no request is built while offline.
    if (Utils.isSocketConnected()) {
        // Both request objects are built up front and reused by the branches below.
        try {
            // The trail request's temp id is the current time in milliseconds with "_trail"
            // appended, so it differs from the numeric temp ids used by the cancels.
            val modifyOrderTrail = PlaceTrailModify(
                data.tradeID.toString(), "", trailLimit.value,
                System.currentTimeMillis().toString() + "_trail"
            )
            // One PlaceOrderModify is shared; its price is overwritten for take profit and then
            // for stop loss, and each is serialised at once, so every message carries its own
            // price.
            val modifyOrderRequest = PlaceOrderModify(data.tradeID, "", takeProfit.toString())

            // This cancel applies only to a plain stop order, never to a trailing one, and only
            // when the user turned stop loss off.
            if (data.slType == "S" && data.trail == "0" && !optionsSelection.value.isStopLossSelected) {
                // The cancel refers to the existing stop order by its id, with the current time as
                // a temp id.
                val cancelOrder = Gson().toJson(
                    CancelOrderRequest(
                        cancelOrder = CancelOrder(
                            orderId = data.slOrderId,
                            tempOrderId = System.currentTimeMillis()
                        )
                    )
                )
                // The cancel goes out before validation, so it is sent even if validation fails.
                TradeUtils.sendMessage(cancelOrder)
            } else if (data.tpType == "L" && !optionsSelection.value.isTakeProfitSelected) {
                // Because of the else-if, this take-profit cancel is skipped whenever the stop
                // cancel above was sent.
                val cancelOrder = Gson().toJson(
                    CancelOrderRequest(
                        cancelOrder = CancelOrder(
                            orderId = data.tpOrderId,
                            tempOrderId = System.currentTimeMillis()
                        )
                    )
                )
                // Like the stop cancel, this goes out before validation.
                TradeUtils.sendMessage(cancelOrder)
            }
            // Side 1 takes the buy validator; every other value takes the sell branch.
            if (data.side?.toInt() == 1) {
                // The trailing value replaces the stop-loss value as the stop input whenever
                // trailing is selected.
                val status = Utils.validateBuyOrder(
                    modal,
                    context,
                    updateStopLimit,
                    updateLimit,
                    optionsSelection.value.isStopLossSelected,
                    optionsSelection.value.isTrailingStopLossSelected,
                    if (optionsSelection.value.isTrailingStopLossSelected) trailLimit else stopLoss,
                    optionsSelection.value.isTakeProfitSelected,
                    takeProfit
                )
                // reset receives the validation result before any modify is sent.
                reset(status)
                // Modifies go out only after validation passes.
                if (status) {
                    // Take profit is sent only when it changed. A missing tpPrice compares as
                    // null, so 105.5 against none is treated as a change and sent.
                    if (optionsSelection.value.isTakeProfitSelected && takeProfit.value.toDouble() != data.tpPrice?.toDouble()) {
                        // The shared request's price is set to the take-profit value just before
                        // it is serialised.
                        modifyOrderRequest?.price = takeProfit.value
                        // This limit request carries the shared modify object with the take-profit
                        // price.
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceLimitRequest(
                                placeLimit = modifyOrderRequest
                            )
                        )
                        // The message goes out right after serialisation, before the price is
                        // overwritten for stop loss.
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    // The trail is compared numerically, so "1.0" against a stored "1" counts as
                    // unchanged and nothing is sent.
                    if (optionsSelection.value.isTrailingStopLossSelected && trailLimit.value?.toDouble() != data.trail?.toDouble()) {
                        // This trail request uses the object built at the start with its "_trail"
                        // temp id.
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceTrailRequest(
                                placeTrail = modifyOrderTrail
                            )
                        )
                        // The trail message goes out only when the value changed.
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    // Stop loss follows the same changed-only rule; a missing slPrice always
                    // counts as changed.
                    if (optionsSelection.value.isStopLossSelected && stopLoss.value.toDouble() != data.slPrice?.toDouble()) {
                        // The same request object now takes the stop-loss price, after the
                        // take-profit message has already gone out.
                        modifyOrderRequest?.price = stopLoss.value
                        // This stop request carries the shared modify object with the stop-loss
                        // price.
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceStopRequest(
                                placeStop = modifyOrderRequest
                            )
                        )
                        // This is the last message sent on the buy path.
                        TradeUtils.sendMessage(modifyOrder)
                    }
                }
            } else {
                // The sell validator receives the same inputs as the buy validator.
                val status = Utils.validateSellOrder(
                    modal,
                    context,
                    updateStopLimit,
                    updateLimit,
                    optionsSelection.value.isStopLossSelected,
                    optionsSelection.value.isTrailingStopLossSelected,
                    if (optionsSelection.value.isTrailingStopLossSelected) trailLimit else stopLoss,
                    optionsSelection.value.isTakeProfitSelected,
                    takeProfit
                )
                // As on the buy path, reset receives the result before anything is sent.
                reset(status)
                // On the sell path, modifies also go out only after validation passes.
                if (status) {
                    // On the sell path, take profit and stop loss are sent whenever they are
                    // selected, even if unchanged; only the trail is compared.
                    if (optionsSelection.value.isTakeProfitSelected) {
                        // The shared request takes the take-profit price first, as on the buy
                        // path.
                        modifyOrderRequest?.price = takeProfit.value
                        // The limit request is serialised with that price at once.
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceLimitRequest(
                                placeLimit = modifyOrderRequest
                            )
                        )
                        // The take-profit message goes out before stop loss overwrites the price.
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    // The stop-loss message is sent whenever stop loss is selected.
                    if (optionsSelection.value.isStopLossSelected) {
                        // The price now switches to the stop-loss value.
                        modifyOrderRequest?.price = stopLoss.value
                        // The stop request is serialised with the stop-loss price.
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceStopRequest(
                                placeStop = modifyOrderRequest
                            )
                        )
                        // The stop message goes out before the trail check below.
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    // On this side the trail check comes last, after take profit and stop loss
                    // have been sent.
                    if (optionsSelection.value.isTrailingStopLossSelected && trailLimit.value!!.toDouble() != data.trail?.toDouble()) {
                        // The trail request built at the start is reused here.
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceTrailRequest(
                                placeTrail = modifyOrderTrail
                            )
                        )
                        // This is the last message sent on the sell path.
                        TradeUtils.sendMessage(modifyOrder)
                    }
                }
            }
        } catch (exp: Exception) {
        }
    } else {
        // Offline, the user gets only this message and nothing is sent.
        Utils.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
        )
    }

}

/**
 * The loader is switched on and a close-trade request is sent for this trade when the socket is
 * connected. The instrument is looked up by isInId, not by mn as elsewhere in this code. If that
 * instrument or modify is missing, the quantity stays at CloseOrder's default. Exceptions are
 * swallowed, so a failure after the loader is switched on leaves it on.
 */
private fun handleCloseOrder(
    modal: TradeViewModal,
    data: OrderData,
    modify: Double?,
    auxiliaryValue: MutableState<String>,
    state: Boolean = false
) {
    // The try also covers the connectivity check and the offline message.
    try {
        // Closing needs a live socket, like handleSave.
        if (Utils.isSocketConnected()) {
            // The order loader is switched on before the message is built.
            modal.updateOrderLoader(true)
            // The instrument list comes from the shared TradeSingleton.
            val list = TradeSingleton.getInstance().instrumentList.data.instruments
            // This is null when no instrument's isInId equals the trade symbol.
            val filteredSymbol = list.find { it.isInId == data.symbol }
            // A fresh CloseOrder is filled in field by field below.
            val closeOrder = CloseOrder()
            // The trade id ties the close to this position.
            closeOrder.trade = data.tradeID
            // The symbol is copied as is from the trade.
            closeOrder.symbol = data.symbol
            // The quantity is set only when the instrument is found and modify is not null.
            if (filteredSymbol != null && modify != null) {
                // Partial close takes the entered lot count, a full close the whole position
                closeOrder.quantity =
                    if (state) auxiliaryValue.value.toDouble() * filteredSymbol.marketContractSize?.toDouble()!!
                    else modify * filteredSymbol.marketContractSize?.toDouble()!!
            }
            // The current time in milliseconds serves as the temp order id.
            closeOrder.tempOrderId = System.currentTimeMillis()
            // The close is serialised with Gson like the other requests.
            val gson = Gson()
            // The close order is wrapped as closeTrade inside a CloseOrderRequest.
            val json =
                gson.toJson(CloseOrderRequest().apply { closeTrade = closeOrder })
            // The JSON text goes to the socket through TradeUtils.
            TradeUtils.sendMessage(json.toString())
        } else {
            // Offline, only the no-internet message shows.
            Utils.showMessage(
                TradeUtils.getApplicationContext(),
                ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
            )
        }
    } catch (exp: Exception) {
    }
}

/**
 * Sets isTakeProfitError for a typed take-profit value. Empty is an error. Matching the current
 * reference price clears it. Otherwise a buy errs when below dealModifyTemp's value and a sell
 * when above it. Non-numeric input throws into the empty catch and leaves the flag as it was.
 */
private fun checkProfit(
    error: MutableState<ErrorValue>,
    data: OrderData,
    dealModifyTemp: State<Double>,
    value: String
) {
    // Parse failures end the check here with the flag untouched.
    try {
        // An empty field is always an error.
        if (value.isEmpty()) {
            error.value.isTakeProfitError = true
        } else {
            // The entered text is parsed once for the reference comparison.
            val enteredPrice = value.toDouble()
            // Without a take-profit price the order price is the reference
            val price = data.tpPrice?.toDouble() ?: (data.price?.toDouble()
                ?.minus(if (data.side?.toInt() == 0) 1 else 0))
            // For side 0 without a tpPrice the reference is one below the order price, so a price
            // of 100.0 gives 99.0; for side 1 it is the price itself.
            if (enteredPrice == price) {
                error.value.isTakeProfitError = false
            } else if (data.side?.toInt() == 1) {
                // With a value of 120.0, a buy entry of 119.5 is an error and 120.0 is not.
                if (value.toDouble() < dealModifyValue(dealModifyTemp)) {
                    error.value.isTakeProfitError = true
                } else {
                    error.value.isTakeProfitError = false
                }
            } else {
                // For a sell, the same 120.0 makes 120.5 an error and 119.0 valid.
                if (value.toDouble() > dealModifyValue(dealModifyTemp)) {
                    error.value.isTakeProfitError = true
                } else {
                    error.value.isTakeProfitError = false
                }
            }
        }
    } catch (exp: Exception) {
    }
}

/**
 * Sets isStopLossError for a typed stop-loss value with the same shape as checkProfit but
 * mirrored. A buy errs when above dealModifyTemp's value. A sell errs unless strictly above it, so
 * equal counts as an error. Empty input is an error, and unparsable text leaves the flag
 * unchanged.
 */
private fun checkStopLoss(
    error: MutableState<ErrorValue>,
    data: OrderData,
    dealModifyTemp: State<Double>,
    value: String
) {
    // Parse failures end the check with the flag untouched.
    try {
        // An empty field is always an error.
        if (value.isEmpty()) {
            error.value.isStopLossError = true
        } else {
            // The entered text is parsed once for the reference comparison.
            val enteredPrice = value.toDouble()
            // Without a stop-loss price the order price is the reference
            val price = data.slPrice?.toDouble() ?: (data.price?.toDouble()
                ?.minus(if (data.side?.toInt() == 1) 1 else 0))
            // For side 1 without an slPrice the reference is one below the order price; for other
            // sides it is the price itself.
            if (enteredPrice == price) {
                error.value.isStopLossError = false
            } else if (data.side?.toInt() == 1) {
                // With a value of 95.0, a buy entry of 96.0 is an error and 95.0 is allowed.
                if (value.toDouble() > dealModifyValue(dealModifyTemp)) {
                    error.value.isStopLossError = true
                } else {
                    error.value.isStopLossError = false
                }
            } else {
                // For a sell with 95.0, an entry of 95.0 is an error and 95.5 is valid.
                if (value.toDouble() > dealModifyValue(dealModifyTemp)) {
                    error.value.isStopLossError = false
                } else {
                    error.value.isStopLossError = true
                }
            }
        }
    } catch (exp: Exception) {
    }
}

/**
 * Computes the amount shown as invested. CFDs use price times quantity divided by leverage, and
 * leverage is 100 when the account or its leverage is null: 1.2 × 10000 / 100 = 120.0. Other
 * exchanges use price times quantity, so 50.0 × 3 = 150.0. A missing price or quantity counts as
 * 0, which gives 0.0.
 */
private fun getInvestedAmount(
    data: OrderData,
    updateStopLoss: SocketResponse,
    symbolDetails: MutableState<List<SocketResponse>>,
    getMyAccount: AccountData?
): Double {
    // A missing price counts as 0, which zeroes the result.
    val price = data.price ?: 0.0
    // Leverage defaults to 100 when the account or its leverage is null.
    val leverage = getMyAccount?.leverage?.toDouble() ?: 100.0
    // The CFD test here compares the exchange text exactly, without uppercasing.
    val requiredMargin = if (updateStopLoss.other.exchange == "CFD") {
        price * (data.quantity?.toDouble() ?: 0.0) / leverage
    } else {
        price * (data.quantity?.toDouble() ?: 0.0)
    }
    // The result is formatted and parsed back, keeping 5 decimals for CFD and 2 otherwise.
    return Utils.formatNumber(
        number = requiredMargin,
        decimalPlaces = if (updateStopLoss.other.exchange == "CFD") 5 else 2
    ).toDouble()
}

/**
 * Sets isQuantityError when the text is empty, above fund, above the quote's maxTradeSize, or
 * below its minTradeSize. With min 0.01, max 50 and fund 2, "3" and "0.001" are errors and "1" is
 * not. Non-numeric text or a null max or min size throws into the catch and leaves the flag as it
 * was.
 */
private fun checkQuantity(
    error: MutableState<ErrorValue>,
    updateStopLoss: SocketResponse,
    value: String,
    fund: Double
) {
    // Exceptions skip the assignment entirely.
    try {
        // The tests run in order, and the first one that matches sets the flag.
        error.value.isQuantityError = if (value.isEmpty())
            true
        else if (value.toDouble() > fund)
            true
        else if (value.toDouble() > updateStopLoss.other.maxTradeSize?.toDouble()!!)
            true
        else value.toDouble() < updateStopLoss.other.minTradeSize!!.toDouble()
    } catch (exp: Exception) {
    }
}

/**
 * Dispatches the confirmed dialog action held in reset. Both close actions clear it before sending
 * so the dialog goes away, and a modify clears it through handleSave's callback. Every known
 * action then calls reset1, which here closes the sheet. An unknown value does nothing and leaves
 * the dialog open.
 */
private fun confirmationAction(
    reset: MutableState<String>,
    reset1: () -> Unit,
    modal: TradeViewModal,
    data: OrderData,
    modify: Double?,
    auxiliaryValue: MutableState<String>,
    trailLimit: MutableState<String>,
    takeProfit: MutableState<String>,
    optionsSelection: MutableState<TypeSelection>,
    context: Context,
    updateStopLimit: SocketResponse,
    stopLoss: MutableState<String>
) {
    // Only the three values set on actionType are handled.
    when (reset.value) {
        "partialClose" -> {
            // Clearing first hides the dialog before the close request is built.
            reset.value = ""
            // A partial close sends auxiliaryValue, which holds the quantity text, times the
            // contract size.
            handleCloseOrder(modal, data, modify, auxiliaryValue, state = true)
            // The sheet is dismissed once the close request is handed off.
            reset1()
        }
        "close" -> {
            // A full close clears the action first in the same way.
            reset.value = ""
            // A full close uses modify, the lot size, times the contract size.
            handleCloseOrder(modal, data, modify, auxiliaryValue)
            // The sheet is dismissed right after the full close request.
            reset1()
        }
        "modify" -> {
            // auxiliaryValue arrives in handleSave as its updateLimit argument.
            handleSave(
                data,
                trailLimit,
                takeProfit,
                optionsSelection,
                modal,
                context,
                updateStopLimit,
                auxiliaryValue,
                stopLoss
            ) {
                // Both outcomes clear the action, so the dialog closes whether validation passed
                // or failed.
                if (it) reset.value = "" else reset.value = ""
            }
            // The sheet is dismissed after the modify attempt, whatever the validation result.
            reset1()
        }
    }
}

// Take-profit input row with decrement and increment icons stepping by the tick size.
@Composable
fun DealTradeTextFieldTakeProfit(
    isTakeProfitSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    takeProfit: MutableState<String>,
    handleTakeProfitChange: (String) -> Unit,
    onValueChange: (String) -> Unit
) {
    // The minus and plus painters come from mipmap resources.
    val plusIcon = painterResource(R.mipmap.plus)
    val minusIcon = painterResource(R.mipmap.minus)

    // The row is fixed at 56 dp with the icons centred vertically.
    Row(
        modifier = Modifier.height(dimen_56dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minus icon lowers the value by one tick when editing is allowed.
        Image(
            painter  = minusIcon, contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier.height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick
                    var takeProfitDoubleValue: Double
                    if(takeProfit.value.isNotEmpty()){
                        takeProfitDoubleValue = takeProfit.value.toDouble()
                    }else{
                        takeProfitDoubleValue = tickSize
                    }
                    // Clicks act only when take profit is selected and the partial-close view is
                    // not open, the same condition that enables the field.
                    if (isTakeProfitSelected && !isPartialCloseOpened) {
                        // Never step down past a single tick
                        if (takeProfitDoubleValue != tickSize) {
                            // The stop test is an exact match, so only a value equal to tickSize
                            // blocks the step: with tick 0.5, 1.5 becomes 1.0 and 0.5 stays.
                            val value = takeProfitDoubleValue - tickSize
                            // The new value is formatted to 5 decimals before it is stored.
                            takeProfit.value = Utils.Factory.formatNumber(value, 5)
                            // Both callbacks receive the stored, formatted text.
                            handleTakeProfitChange(takeProfit.value)
                            onValueChange(takeProfit.value)
                        }
                    }
                }
        )
        // Fixed spacing separates the icon from the field.
        Spacer(modifier = Modifier.width(dimen_5dp))
        // Typing does not write takeProfit here; onValueChange must store the text for the field
        // to change.
        TextField(
            value = takeProfit.value,
            onValueChange = onValueChange,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done),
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
            ),
            enabled = (!isPartialCloseOpened && isTakeProfitSelected),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp)
        )
        // This spacing matches the one after the minus icon.
        Spacer(modifier = Modifier.width(dimen_5dp))
        // The plus icon raises the value by one tick under the same conditions as minus.
        Image(
            painter  = plusIcon, contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick
                    var takeProfitDoubleValue: Double
                    // The same parse rule as the minus icon applies.
                    if(takeProfit.value.isNotEmpty()){
                        takeProfitDoubleValue = takeProfit.value.toDouble()
                    }else{
                        takeProfitDoubleValue = tickSize
                    }
                    // Plus has no upper bound; an empty field gives two ticks, so tick 0.25 yields
                    // 0.5.
                    if (isTakeProfitSelected && !isPartialCloseOpened) {
                        // The new value adds one tick to the current value.
                        val value = takeProfitDoubleValue + tickSize
                        // The result is formatted to 5 decimals like the minus step.
                        takeProfit.value = Utils.Factory.formatNumber(value, 5)
                        // The callbacks receive the value after it is stored.
                        handleTakeProfitChange(takeProfit.value)
                        onValueChange(takeProfit.value)
                    }
                }
        )
    }
}

// Stop-loss input row: a minus icon, the text field and a plus icon, stepping by tickSize.
@Composable
fun DealTradeTextFieldStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    stopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit
) {
    // The stop-loss row loads the same plus and minus icons as the take-profit row.
    val mipmapPlus = painterResource(R.mipmap.plus)
    val mipmapMinus = painterResource(R.mipmap.minus)
    // Sizes in this row come from the getDimen functions rather than the dimen constants.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(getDimen_56dp()),
    ) {
        // The minus icon steps the stop loss down by one tick.
        Image(
            painter = mipmapMinus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .width(getDimen_24dp())
                .height(getDimen_24dp())
                .clickable {
                    // An empty field counts as one tick, so minus then does nothing.
                    val init = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    // Clicks act only when stop loss is selected and the partial-close view is not
                    // open.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        // As with take profit, only a value exactly equal to tickSize blocks the
                        // step down.
                        if (init != tickSize) {
                            // The value is formatted to 5 decimals after subtracting one tick.
                            stopLoss.value = Utils.formatNumber(init - tickSize, 5)
                            // Both callbacks get the stored value.
                            handleStopLossChange(stopLoss.value)
                            handleValue(stopLoss.value)
                        }
                    }
                })
        // Spacing sits between the minus icon and the field.
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        // Typed text goes only to handleValue; stopLoss changes only when the caller writes it.
        TextField(
            value = stopLoss.value,
            onValueChange = { handleValue(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = false,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = AppColors.theme,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
            ),
            enabled = !isPartialCloseOpened && isStopLossSelected,
            modifier = Modifier
                .weight(1f)
                .height(getDimen_56dp()),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = getDimen_14sp(),
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
        )
        // Spacing sits between the field and the plus icon.
        Spacer(modifier = Modifier.width(getDimen_5dp()))
        // The plus icon steps the stop loss up by one tick.
        Image(
            painter = mipmapPlus,
            contentDescription = stringResource(R.string.trade_content_description),
            modifier = Modifier
                .width(getDimen_24dp())
                .height(getDimen_24dp())
                .clickable {
                    // Empty counts as one tick, so plus gives two ticks.
                    val init = if (stopLoss.value.isNotEmpty()) stopLoss.value.toDouble() else tickSize
                    // Plus has no upper bound and obeys the same enable rule.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        // With tick 0.01, 1.23 becomes 1.24.
                        stopLoss.value = Utils.formatNumber(init + tickSize, 5)
                        // Both callbacks receive the new stored value.
                        handleStopLossChange(stopLoss.value)
                        handleValue(stopLoss.value)
                    }
                }
        )
    }
}

// Trailing stop-loss input row: a minus button, a numeric field and a plus button
// that step the value by the tick size.
@Composable
fun DealTradeTextFieldTrailingStopLoss(
    isStopLossSelected: Boolean,
    isPartialCloseOpened: Boolean,
    tickSize: Double,
    trailStopLoss: MutableState<String>,
    isError: Boolean = false,
    handleStopLossChange: (String) -> Unit,
    handleValue: (String) -> Unit
) {
    // The trailing-stop row uses the same icons as the other rows.
    val plusPainter = painterResource(id = R.mipmap.plus)

    // The minus painter loads the mipmap minus icon.
    val minusPainter = painterResource(id = R.mipmap.minus)

    // The row matches the other input rows: fixed height with centred children.
    Row(
        modifier = Modifier.height(dimen_56dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The minus icon lowers the trailing distance by one tick.
        Image(
            painter = minusPainter,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field counts as one tick.
                    val prevStopLoss =
                        if (trailStopLoss.value.isEmpty()) tickSize else trailStopLoss.value.toDouble()
                    // All three conditions share one test; a value exactly equal to tickSize is
                    // not lowered.
                    if (isStopLossSelected && !isPartialCloseOpened && prevStopLoss != tickSize) {
                        // With tick 0.5, 2.0 becomes 1.5, formatted to 5 decimals.
                        trailStopLoss.value = Utils.formatNumber(prevStopLoss - tickSize, 5)
                        // Both callbacks get the stored value.
                        handleStopLossChange(trailStopLoss.value)
                        handleValue(trailStopLoss.value)
                    }
                },
        )

        // Spacing sits between the minus icon and the field.
        Spacer(modifier = Modifier.width(dimen_5dp))

        // The field shows the stored value as it is, so "12.7" appears as "12.7". Typed text
        // goes only to handleValue and never writes trailStopLoss, so the text changes only when
        // the caller updates that state. The field is editable under the same condition the
        // buttons check.
        TextField(
            value = trailStopLoss.value,
            onValueChange = {
                handleValue(it)
            },
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .weight(1f)
                .height(dimen_56dp),
            enabled = !isPartialCloseOpened && isStopLossSelected,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
                cursorColor = AppColors.theme,
            )
        )

        // Spacing sits between the field and the plus icon.
        Spacer(modifier = Modifier.width(dimen_5dp))

        // The plus icon raises the trailing distance by one tick.
        Image(
            painter = plusPainter,
            contentDescription = stringResource(id = R.string.trade_content_description),
            modifier = Modifier
                .height(dimen_24dp)
                .width(dimen_24dp)
                .clickable {
                    // An empty field starts from one tick, so plus yields two ticks.
                    val prevStopLoss =
                        if (trailStopLoss.value.isEmpty()) tickSize else trailStopLoss.value.toDouble()
                    // Plus has no upper bound; it needs only the selection and a closed
                    // partial-close view.
                    if (isStopLossSelected && !isPartialCloseOpened) {
                        // The new value is stored before the callbacks run.
                        trailStopLoss.value = Utils.formatNumber(prevStopLoss + tickSize, 5)
                        handleStopLossChange(trailStopLoss.value)
                        handleValue(trailStopLoss.value)
                    }
                },
        )
    }
}

// Keeps up to 10 integer digits and 5 decimal digits and drops redundant leading zeros.
// Returns an empty string for input that does not fit that pattern.
fun DealfilterDecimalInput(input: String): String {
    // Empty input returns empty without running the regex.
    if (input.isEmpty()) return ""

    // The pattern allows 0 to 10 digits, then an optional dot with 0 to 5 digits: "1." and ".5"
    // pass, while "1.123456" and "12345678901" fail.
    val regex = "^\\d{0,10}(\\.\\d{0,5})?$".toRegex()
    // Any mismatch, letters included, clears the text rather than trimming it.
    if (!input.matches(regex)) return ""

    // The regex allows at most one dot, so parts has at most two entries.
    val parts = input.split(".")
    // "007" becomes "7" and "00" becomes "0"; an empty integer part stays empty, so ".5" returns
    // ".5".
    val beforeDecimal = parts[0].let {
        if (it == "0") "0" else if (it.startsWith("0")) it.trimStart('0').ifEmpty { "0" } else it
    }
    // A trailing dot gives an empty second part, so "1." is returned as "1.".
    val afterDecimal = parts.getOrNull(1)

    // The decimals are kept as typed, so "007.50" returns "7.50".
    return if (afterDecimal != null) "$beforeDecimal.$afterDecimal" else beforeDecimal
}

/**
 * The state is read at call time, so the check functions compare against its current value.
 */
private fun dealModifyValue(state: State<Double>): Double = state.value

/**
 * The balance state's current value is returned as is.
 */
private fun readAccountBalance(state: State<AccountBalanceResponse>): AccountBalanceResponse = state.value
