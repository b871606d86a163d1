/*
 * Builds the chart screen's trade forms. An entry point hands a remembered socket-response list to
 * the chart view. Beside it sit a price-alert form, a comment box, an order form (price, quantity,
 * required margin, stop loss and take profit) and a stepper text field they share. Values live in
 * MutableState objects owned by the callers, so each form writes straight into state its parent
 * reads. The order form also uses the view model's shared validation message: it clears the
 * message through resetOrderTypeMessage before each edit and fills it when quantity falls below
 * the minimum. The alert form sends a Gson-serialised create or modify request through TradeUtils
 * only after its checks pass.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.components.bottom_sheet.TradeTextFieldPrice
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.SessionInternalData
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.text.input.ImeAction
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_150dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.utils.Fonts
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brilaria.application.TradeSingleton
import com.brilaria.components.bottom_sheet.filterDecimalInput
import com.brilaria.models.response.OrderData
import com.brilaria.ui.theme.getDimen_10dp
import com.brilaria.ui.theme.getDimen_10sp
import com.brilaria.ui.theme.getDimen_12dp
import com.brilaria.ui.theme.getDimen_14sp
import com.brilaria.ui.theme.getDimen_16dp
import com.brilaria.ui.theme.getDimen_16sp
import com.brilaria.ui.theme.getDimen_170dp
import com.brilaria.ui.theme.getDimen_18sp
import com.brilaria.ui.theme.getDimen_1dp
import com.brilaria.ui.theme.getDimen_200dp
import com.brilaria.ui.theme.getDimen_24dp
import com.brilaria.ui.theme.getDimen_2dp
import com.brilaria.ui.theme.getDimen_40dp
import com.brilaria.ui.theme.getDimen_48dp
import com.brilaria.ui.theme.getDimen_4dp
import com.brilaria.ui.theme.getDimen_56dp
import com.brilaria.ui.theme.getDimen_8dp
import kotlin.math.pow
import kotlin.math.round
import androidx.compose.foundation.layout.size
import com.brilaria.ui.theme.dimen_8dp

// Sets up the trade view model and the shared response state, then hands them to the chart view.
@Composable
fun ChartsScreen(
    navController: NavController, modal: TradeViewModal =
        hiltViewModel(), globalNavController: NavController
) {
    // The list starts empty and is remembered across recompositions of this screen. ChartsView
    // receives the state object itself, so whatever it writes into state.value survives
    // recomposition here.
    val state = remember {
        mutableStateOf<List<SocketResponse>>(ArrayList())
    }
    ChartsView(navController, modal, state)
}



/**
 * Each entry whose type has a display entry gets type overwritten with that entry's title, and
 * icon and color set from the same entry; entries with no match pass through untouched. The items
 * are changed in place and the same objects are returned, so the input list sees the changes too.
 * Because type becomes the title, a later call matches that entry again only if the map also has
 * the title as a key. For example, type "X" with a map entry "X" titled "Y" comes back with type
 * "Y".
 */
internal fun decorateWithTypeUI(list: List<SessionInternalData>, marketTypeDisplayInfo: Map<String, Modal>): List<SessionInternalData>{
    return list.map {
        marketTypeDisplayInfo[it.type]?.let { info ->
            it.type = info.title
            it.icon = info.painter
            it.color = info.color
        }
        it
    }
}

/**
 * Reads a 24-hour "HH:mm" time as UTC and writes it in the device zone as a 12-hour time with an
 * AM/PM marker, with both formatters in the default locale. For example, "14:30" in a zone two
 * hours ahead of UTC gives "04:30 PM". When parsing throws, for example on "abc", the catch
 * returns the input string unchanged.
 */
fun utcToLocalAmPm(utcTime: String): String {
    return try {
        val utcFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")

        val localFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        localFormat.timeZone = TimeZone.getDefault()

        // Only hours and minutes are parsed, so they are placed on today's UTC date, and the local
        // offset used is the one in effect today.
        val parsed = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // The parsed value falls on 1 January 1970 in UTC, which is why only its hour and minute
        // are copied onto today's calendar below.
        parsed.time = utcFormat.parse(utcTime)!!
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        today.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
        today.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
        // Seconds and milliseconds are zeroed so that only the given hour and minute reach the
        // formatter.
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        localFormat.format(today.time)
    } catch (e: Exception) {
        utcTime
    }
}

@Composable
fun AlertView(
    item: SocketResponse, TradeViewModal: TradeViewModal,
    bottomInset: Dp, topInset: Dp,
    type: Int, horizontalPadding: Int, alertID: String = "", comments: String = "",
    handleCallback: () -> Unit
) {
    // These labels are rebuilt on every recomposition from the current item, so the first dropdown
    // shows the latest item.buy and item.ask. The remembered price below keeps the value it was
    // first given.
    val items = mutableListOf<String>("", "")
    val crossAbove = mutableListOf<String>("", "")
    // Index of the first dropdown: 0 is bid, 1 is ask. It picks the reference price checked at
    // submit and the BID or ASK type that is sent.
    val selectedSetting = remember { mutableIntStateOf(0) }
    // Index of the second dropdown: 0 is crossing above, 1 is crossing below. Only the submit
    // check reads it.
    val selectedBidAsk = remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    items[0] = ContextCompat.getString(context, R.string.trade_bid_c) + " ${item.buy}"
    items[1] = ContextCompat.getString(context, R.string.trade_ask_c) + " ${item.ask}"
    val updatedItems = items.toList()
    crossAbove[0] = ContextCompat.getString(context, R.string.trade_crossing_above)
    crossAbove[1] = ContextCompat.getString(context, R.string.trade_crossing_below)
    val updatedAbove = crossAbove.toList()
    // Remembered without a key, so it starts at the buy value of the first item shown. It changes
    // only through the first dropdown or the price field.
    val price = remember { mutableStateOf(item.buy) }
    // Set when the entered price lies on the wrong side of the reference for the chosen direction.
    // It turns the price border to the sell color and blocks sending.
    val showAlert = remember { mutableStateOf(false) }
    // Set when the comment is longer than 100 characters. Like showAlert, it blocks sending.
    val showAlertComment = remember { mutableStateOf(false) }
    // Starts from the comments argument, so a modify form opens with the existing note already in
    // the box.
    val comment = remember { mutableStateOf(comments) }
    Column(
        modifier = Modifier
            .padding(
                start = horizontalPadding.dp,
                top = topInset,
                end = horizontalPadding.dp,
                bottom = bottomInset
            )
            .background(AppColors.Factory.background)
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(0.5f)) {
                // Choosing an entry replaces the price with that side's value, discarding any
                // manual edit in the price field.
                SimpleDropdownMenu(updatedItems, selectedSetting, true, { index ->
                    if (index == 0) {
                        price.value = item.buy
                    } else {
                        price.value = item.ask
                    }
                })
            }
            Spacer(modifier = Modifier.width(10.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                // The handler is empty; the chosen direction is read from selectedBidAsk only when
                // the form is submitted.
                SimpleDropdownMenu(
                    updatedAbove,
                    selectedBidAsk,
                    handleSelect = {

                    })
            }
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)) {
            Row(modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth(0.2f)
                .height(50.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                CustomText(
                    text = "Price",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            }
            // The border uses the sell_background_dark color while showAlert is set and
            // secondary_background_dark otherwise. animateContentSize smooths size changes of this
            // box.
            Row(modifier = Modifier
                .animateContentSize()
                .let {
                    return@let it.border(
                        0.6.dp, if (showAlert.value) colorResource(com.brilaria.R.color.sell_background_dark) else colorResource(
                        com.brilaria.R.color.secondary_background_dark
                    ), RoundedCornerShape(6.dp)
                    )
                }
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.Factory.background)) {
                Row(modifier= Modifier.padding(horizontal = 10.dp, vertical = 5.dp)) {
                    // The price input appears only when the item carries a tick size, which is
                    // passed on to the price field as its tick size.
                    item.other?.tickSize?.toDouble()
                        ?.let {
                            TradeTextFieldPrice(price = price, tickSize = it, false, handlePriceChange = {

                            }, handleValue = { value ->
                                if (value.isEmpty()) {
                                    // An emptied field stores "0", so price never holds an empty
                                    // string when the submit checks parse it.
                                    price.value = "0"
                                } else {
                                    price.value = value
                                }
                            })
                        }

                }
            }
        }
        // CommentTextField writes every keystroke into comment; its length is checked only when
        // the form is submitted.
        CommentTextField(comment)
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)) {
            // Cancel hides the reminder through the view model and clears both error flags without
            // sending anything.
            Row(modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .border(1.dp, colorResource(com.brilaria.R.color.border_light), RoundedCornerShape(6.dp))
                .clickable {
                    TradeViewModal.updateShowReminder(false)
                    showAlertComment.value = false
                    showAlert.value = false
                },horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                CustomText(
                    text = "Cancel", color = colorResource(com.brilaria.R.color.border_light)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // Submit runs three checks in order (socket connection, comment length, price
            // direction) and sends a create or modify request only when all pass.
            Row(modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .border(1.dp, AppColors.Factory.theme, RoundedCornerShape(6.dp))
                .clickable {
                    // While the socket is down nothing is checked or sent; the user only sees the
                    // internet-error message.
                    if (Utils.Factory.isSocketConnected()) {
                        // A comment over 100 characters sets showAlertComment and skips the price
                        // check, so showAlert keeps whatever value it had after the previous
                        // press.
                        if (comment.value.length > 100) {
                            showAlertComment.value = true
                        } else {
                            // Crossing above (0) needs the price at or above the reference, and
                            // crossing below needs it at or below. For example, with a bid
                            // reference of 1.2000 and crossing above, 1.1990 sets showAlert and
                            // nothing is sent, while 1.2000 passes.
                            if (selectedBidAsk.intValue == 0) {
                                if (selectedSetting.intValue == 0) {
                                    if (price.value.toDouble() < item.buy.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                } else {
                                    if (price.value.toDouble() < item.ask.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                }
                            } else {
                                if (selectedSetting.intValue == 0) {
                                    if (price.value.toDouble() > item.buy.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                } else {
                                    if (price.value.toDouble() > item.ask.toDouble()) {
                                        showAlert.value = true
                                    } else {
                                        showAlert.value = false
                                    }
                                }
                            }
                            // Reached only when the comment fits, so the comment flag is cleared
                            // here.
                            showAlertComment.value = false
                        }
                        // The request goes out only when both flags are clear after this press.
                        if (!showAlert.value && !showAlertComment.value) {
                            if (type == 0) {
                                // Create request: the price, BID or ASK from the first dropdown,
                                // the item's symbol and the comment. These are wrapped under
                                // createPriceAlert and serialised with Gson.
                                val createPriceAlertResponse = CreatePriceAlert()
                                val createPriceAlertData = CreatePriceAlertData()
                                createPriceAlertData.price = price.value
                                createPriceAlertData.type = if (selectedSetting.intValue == 0)
                                    "BID"
                                else
                                    "ASK"
                                createPriceAlertData.symbol = item.symbol
                                createPriceAlertData.commentary = comment.value
                                createPriceAlertResponse.createPriceAlert = createPriceAlertData
                                TradeUtils.Factory.sendMessage(
                                    Gson().toJson(createPriceAlertResponse).toString()
                                )
                                // After a create is sent, the reminder is hidden through the view
                                // model; no reply is awaited here.
                                TradeViewModal.updateShowReminder(false)
                            } else {
                                // The modify request carries alertID instead of the symbol. The
                                // caller is notified through handleCallback right after it is
                                // sent.
                                val modifyPriceAlertResponse = ModifyPriceAlert()
                                val modifyPriceAlertData = ModifyPriceAlertData()
                                modifyPriceAlertData.price = price.value
                                modifyPriceAlertData.type = if (selectedSetting.intValue == 0)
                                    "BID"
                                else
                                    "ASK"
                                modifyPriceAlertData.alertId = alertID
                                modifyPriceAlertData.commentary = comment.value
                                modifyPriceAlertResponse.modifyPriceAlert = modifyPriceAlertData
                                TradeUtils.Factory.sendMessage(
                                    Gson().toJson(modifyPriceAlertResponse).toString()
                                )
                                handleCallback()
                            }
                        }
                    } else {
                        // The message text is read from the application context held by TradeUtils
                        // and shown with the composable's own context.
                        val message = ContextCompat.getString(TradeUtils.Factory.applicationContext, R.string.trade_internet_error)
                        Utils.Factory.showMessage(context, msg = message)
                    }
                },horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically ) {
                // The label follows type: create for 0, modify for any other value.
                CustomText(
                    text = if (type == 0)
                        stringResource(R.string.trade_create_alert)
                    else
                        stringResource(R.string.trade_modify), color = AppColors.Factory.theme

                )
            }
        }
    }

}



@Composable
fun CommentTextField(commentVal : MutableState<String>){

    // Multi-line comment box bound to the caller's state. Each change is written straight into
    // commentVal with no length limit, since AlertView enforces its 100-character rule only at
    // submit. Every container, indicator and label color is transparent, so only the surrounding
    // Row's border and background are visible.
    val colors1 = TextFieldDefaults.colors(
        focusedContainerColor = Transparent,
        unfocusedContainerColor = Transparent,
        disabledContainerColor = Transparent,
        focusedIndicatorColor = Transparent,
        unfocusedIndicatorColor = Transparent,
        disabledIndicatorColor = Transparent,
        errorIndicatorColor = Transparent,
        cursorColor = AppColors.theme,
        unfocusedLabelColor = Transparent,
    )

    Row(
        modifier = Modifier
            .padding(start = dimen_24dp, top = dimen_24dp, end = dimen_24dp)
            .border(
                width = 1.dp, color = AppColors.border_default, shape = RoundedCornerShape(
                    dimen_12dp
                )
            )
            .clip(
                RoundedCornerShape(10.dp)
            )
            .background(AppColors.background)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field is fixed at 150dp tall, shows at most four lines, and asks the keyboard for a
        // Done key.
        TextField(
            value = commentVal.value,
            onValueChange = { commentVal.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_150dp),
            textStyle = LocalTextStyle.current.copy(
                color = AppColors.text_heading,
                fontSize = 16.sp,
                fontFamily = Fonts.medium
            ),
            placeholder = { Text(text = "Add a comment") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            maxLines = 4,
            colors = colors1
        )

    }
}



// Order-type form: the price, quantity and required-margin rows, plus the advanced
// stop-loss and take-profit inputs.
@Composable
fun OrderTypeTab(
    trailingStopLoss: MutableState<String>,
    stopLoss: MutableState<String>,
    takeProfit: MutableState<String>,
    finalValue: MutableState<String>,
    isStopLossOn: MutableState<Boolean>,
    isTsl: MutableState<Boolean>,
    isTakeProfitOn: MutableState<Boolean>,
    quantity: MutableState<String>,
    triggerPrice: MutableState<String>,
    enabled: MutableState<Boolean>,
    type: Int,
    TradeViewModal: TradeViewModal,
    socketResponse: SocketResponse,
    messages: MutableState<List<SocketResponse>>,
    navController: NavController
) {
    // The caller owns the form values. finalValue is the text shown in the stop-loss field: it
    // mirrors stopLoss in plain mode and trailingStopLoss in trailing mode. Unset prices are
    // written as "0" or "0.0", and the effects below treat only "0" as empty. isStopLossOn and
    // isTakeProfitOn mirror this tab's local checkboxes for the caller.
    val openTrades =
        TradeUtils.Factory.getOpenTrades()
    val openTradesData= remember{
        mutableStateOf(
            openTrades.data?.filter { it.symbol == socketResponse.symbol }?.toMutableList()
        )
    }
    val context = LocalContext.current
    val allAccountDetailsData = TradeViewModal.globalAccountDetails.collectAsState()
    val selectedAccount = TradeViewModal.globalSelectedAccount.collectAsState()
    // Collected with the lifecycle, so it updates only while the screen is at least started. Its
    // type string selects which error row (price, quantity, stop loss or take profit) shows the
    // message.
    val orderValidationTypeMessage = TradeViewModal.globalValidationTypeMessage.collectAsStateWithLifecycle()
    // Local to this composable, so the advanced section starts collapsed whenever the tab enters
    // composition, even if the caller's isStopLossOn or isTakeProfitOn are still true.
    val isOn = remember {
        mutableStateOf(false)
    }
    val toggleEnableImage = painterResource(R.mipmap.toggle_enable)
    val toggleDisableImage = painterResource(R.mipmap.toggle_disable)
    // Despite its name, this holds a Boolean: the stop-loss checkbox as this tab sees it.
    // isStopLossOn is kept equal to it when the row is tapped.
    val toggleEnableSLImage = remember {
        mutableStateOf(false)
    }
    // The take-profit checkbox state, mirrored into isTakeProfitOn when its row is tapped.
    val toggleEnableTPImage = remember {
        mutableStateOf(false)
    }
    val selectedCheckboxImage = painterResource(R.mipmap.filled_checkbox)
    val deselectedCheckboxImage = painterResource(R.mipmap.empty_checkbox)

    // The key is the state object, not its value, so this runs on first composition and again only
    // if the caller passes a different state object, not on each toggle. If stop loss is already
    // on with stopLoss "0", it seeds a trail of "1" in trailing mode or the current ask in plain
    // mode. In every other case it only resets the trail to "0".
    LaunchedEffect(isStopLossOn) {
        if(isStopLossOn.value && stopLoss.value == "0"){
            if(isTsl.value) {
                trailingStopLoss.value = "1"
            }else{
                trailingStopLoss.value = "0"
                stopLoss.value = socketResponse.ask.toString()
            }
        }else{
            trailingStopLoss.value = "0"
        }
    }

    // The same one-time seeding for take profit: when it is on with takeProfit "0", it starts at
    // the current buy value.
    LaunchedEffect(isTakeProfitOn) {
        if(isTakeProfitOn.value && takeProfit.value == "0"){
            takeProfit.value = socketResponse.buy.toString()
        }
    }

    // Runs on first composition and whenever minTradeSize changes, resetting quantity to the
    // minimum. A null minimum throws inside the try and leaves quantity as it was.
    LaunchedEffect(socketResponse.other?.minTradeSize) {
        try {
            quantity.value = socketResponse.other?.minTradeSize!!.toString()
        }catch (e: Exception) {
        }
    }

    // Runs once when the tab enters composition: the trigger price starts at the ask of that
    // moment and is not refreshed by later quotes.
    DisposableEffect(Unit) {
        triggerPrice.value = socketResponse.ask.toString()
        onDispose { }
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = getDimen_24dp())) {
            Column() {
                //Trading Price Sec.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //Price
                    CustomText(
                        stringResource(if (type == 0) R.string.trade_price else R.string.trade_trigger_price),
                        Modifier,
                        AppColors.Factory.text_heading,
                        getDimen_16sp(),
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_medium)),
                        TextAlign.Center
                    )

                    Spacer(modifier = Modifier.weight(1f))


                    //TextInput Field
                    Column(modifier = Modifier.width(getDimen_200dp())) {
                        // Skipped entirely when tickSize is null. The field shows the live buy
                        // value for type 0 and the editable trigger price otherwise.
                        socketResponse.other?.tickSize?.toDouble()?.let {

                            val price = (if (type == 0) socketResponse.buy else triggerPrice.value)

                            // The decimal count is taken from the digits after the dot in
                            // tickSize, so "0.005" gives 3. A tick with no dot uses its whole
                            // string length, so "5" gives 1.
                            val tickSize = socketResponse.other?.tickSize.toString()
                            // For type 0, isRemoveControls also disables the text field, so that
                            // price is display-only. Each edit resets the shared message. An
                            // emptied field stores "", and input that filterDecimalInput reduces
                            // to "" is dropped, keeping the previous trigger price.
                            TradeTextField(
                                enabled = enabled,
                                TradeViewModal = TradeViewModal,
                                modifier = Modifier,
                                value = price,
                                defaultValue = tickSize,
                                incrementalDecremental = it,
                                length = (if (tickSize.contains(".")) tickSize.split(".")[1] else tickSize).length,
                                isRemoveControls = type == 0,
                                handleValue = {
                                val filterInput = filterDecimalInput(it)

                                resetOrderTypeMessage(TradeViewModal = TradeViewModal, enabled = enabled)
                                if(it.isEmpty()){
                                    triggerPrice.value = it
                                }else if(filterInput.isNotEmpty()){
                                    triggerPrice.value = filterInput
                                }
                            })
                        }
                    }

                }
                // The shared message's type string "Price" places the error under this row.
                if(orderTypeMessage(orderValidationTypeMessage).type == "Price"){
                    ErrorMsg(orderTypeMessage(orderValidationTypeMessage).message)
                }
            }

            //Quantity
            Row(
                modifier = Modifier
                    .padding(top = getDimen_24dp())
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    stringResource(R.string.trade_quantity),
                    Modifier,
                    AppColors.Factory.text_heading,
                    getDimen_16sp(),
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium)),
                    TextAlign.Center
                )

                Spacer(modifier = Modifier.weight(1f))

                // The quantity field needs both tickSize and minTradeSize, but only minTradeSize
                // feeds it: it is the fallback value, the step and the source of the decimal
                // count. For example, minTradeSize "0.01" gives a step of 0.01 and 2 decimals.
                if(socketResponse.other?.tickSize != null && socketResponse.other?.minTradeSize != null) {
                    Column(modifier = Modifier.width(getDimen_200dp())) {
                        // Each edit first clears the message. If the filtered quantity then parses
                        // below minTradeSize, the message is filled with type "Quantity" and the
                        // empty-quantity text, by writing into the object read from the view model
                        // state rather than replacing it. For example, with minimum "0.1", typing
                        // "0.05" stores "0.05" and flags it.
                        TradeTextField(
                            enabled = enabled,
                            TradeViewModal = TradeViewModal,
                            modifier = Modifier,
                            value = quantity.value,
                            defaultValue = socketResponse.other?.minTradeSize!!,
                            incrementalDecremental = socketResponse.other?.minTradeSize!!.toDouble(),
                            length = if (socketResponse.other?.minTradeSize!!.contains(".")) socketResponse.other?.minTradeSize!!.split(
                                "."
                            )[1].length
                            else socketResponse.other?.minTradeSize!!.length,
                            handleValue = {
                            resetOrderTypeMessage(TradeViewModal = TradeViewModal, enabled = enabled)

                            if (it.isEmpty()) {
                                quantity.value = it
                            } else {
                                val filterInput = filterDecimalInput(it)

                                if (filterInput.isNotEmpty()) {
                                    quantity.value = filterInput
                                    if (quantity.value.toDouble() < socketResponse.other?.minTradeSize!!.toDouble()) {
                                        orderTypeMessage(orderValidationTypeMessage).type = "Quantity"
                                        orderTypeMessage(orderValidationTypeMessage).message =
                                            ContextCompat.getString(context,R.string.trade_empty_quantity_error_message)
                                    }
                                }
                            }

                        })
                    }
                }
            }
            // Error row for the "Quantity" message type, shown under the quantity field.
            if(orderTypeMessage(orderValidationTypeMessage).type == "Quantity"){
                ErrorMsg(orderTypeMessage(orderValidationTypeMessage).message)
            }

            //Required Margin
            Row(
                modifier = Modifier
                    .padding(top = getDimen_12dp())
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                // Instrument of the currently selected symbol.
                val instrument = TradeSingleton.instance.instrumentList.data.instruments.firstOrNull { it.mn == TradeSingleton.instance.selectedSymbol }
                // Falls back to "USD" when no instrument matches the selected symbol or the match
                // has no base currency. The prefix shown before the amount comes from
                // getCurrencySymbol for that code.
                val currency = instrument?.baseCurrency ?: "USD"
                val budgetOfTheOrder = Utils.Factory.getCurrencySymbol(currency)

                // 10 squared is 100, so the margin below is rounded to two decimals.
                val pow = 10.0.pow(2.0)
                // Stays null when the margin cannot be computed, for example while quantity or
                // trigger price is empty or not a number, and a dash is shown. An exception from
                // the currency conversion also leaves it null.
                var marginAmountAfterFees: Double? = null
                try {
                    val margin =
                        instrument?.baseCurrency ?: "USD"
                    // The rate comes from the instrument's base currency, this quote and the whole
                    // messages list passed as isins.
                    val exchangePrice = Utils.Factory.convertCurrencyNew(
                        accountCurrency = margin,
                        symbol = socketResponse,
                        isins = messages.value
                    )
                    // Margin is quantity × triggerPrice × rate, using triggerPrice for every type;
                    // for type 0 it stays the ask set when the tab first composed. For example,
                    // quantity 2, trigger 1.2345 and rate 1.1 give 2.7159, which is scaled to
                    // 271.59, rounded to 272 and divided back to 2.72.
                    val marginAmount = ((
                            quantity.value.toDouble()
                                    * triggerPrice.value.toDouble()) * exchangePrice)
                    marginAmountAfterFees = round(marginAmount * pow) / pow
                }catch (e: Exception){
                }
                CustomText(
                    stringResource(R.string.trade_required),
                    Modifier,
                    AppColors.Factory.icons_faded,
                    getDimen_14sp(),
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium)),
                    TextAlign.Center
                )
                // Double.toString drops trailing zeros, so a margin of 2.70 is shown as 2.7 after
                // the currency symbol. A null margin shows "-".
                CustomText(
                    " " + (marginAmountAfterFees?.let { budgetOfTheOrder + it.toString() } ?: "-"),
                    Modifier,
                    AppColors.Factory.text_profit,
                    getDimen_14sp(),
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium)),
                    TextAlign.Center
                )
            }




            //Enable Advance Options
            Row(
                modifier = Modifier
                    .padding(top = getDimen_24dp())
                    .fillMaxWidth()
                    .height(getDimen_48dp()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //Advance Options
                CustomText(
                    stringResource(R.string.trade_advanced_options),
                    Modifier,
                    AppColors.Factory.text_heading,
                    getDimen_16sp(),
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium)),
                    TextAlign.Center
                )


                Spacer(modifier = Modifier.weight(1f))

                //Toggle
                val interactionSource = remember { MutableInteractionSource() }
                // The toggle image follows isOn: enabled artwork while the advanced section is
                // open, disabled otherwise.
                Image(
                    painter = if (advancedOptionOn(isOn)) toggleEnableImage else toggleDisableImage,
                    contentDescription = "toggle",
                    modifier = Modifier
                        .width(getDimen_40dp())
                        .height(getDimen_24dp())
                        .clickable(interactionSource = interactionSource,
                            indication = null) {
                            // Unchecks the local SL and TP checkboxes. On collapse, the caller's
                            // isStopLossOn, isTakeProfitOn and the stored price strings are
                            // cleared too.
                            setAdvancedOptionOn(isOn, !advancedOptionOn(isOn))
                            // isOn is flipped first so that the check below reads the new state.
                            // Both local checkboxes are unchecked on expand as well as on
                            // collapse.
                            setStopLossOn(toggleEnableSLImage, false)
                            setTakeProfitOn(toggleEnableTPImage, false)
                            if (!advancedOptionOn(isOn)) {
                                isStopLossOn.value = false
                                isTakeProfitOn.value = false
                                stopLoss.value = "0.0"
                                finalValue.value = "0.0"
                                trailingStopLoss.value = "0"
                                takeProfit.value = "0.0"
                            }
                        }
                )
            }
            //Stop Loss

            if(advancedOptionOn(isOn)) {

                // Shown only while expanded. Tapping the row flips the local stop-loss checkbox
                // and mirrors it into isStopLossOn. Turning it on leaves trailing mode, seeds
                // stopLoss and the field with the current ask, and zeroes the trail. Turning it
                // off writes "0.0" to both without touching the trail.
                Row(
                    modifier = Modifier
                        .padding(top = getDimen_24dp())
                        .fillMaxWidth()
                        .height(getDimen_56dp())
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            setStopLossOn(toggleEnableSLImage, !stopLossOn(toggleEnableSLImage))
                            isStopLossOn.value = stopLossOn(toggleEnableSLImage)
                            if (stopLossOn(toggleEnableSLImage)) {
                                isTsl.value = false
                                stopLoss.value = socketResponse.ask.toString()
                                finalValue.value = socketResponse.ask.toString()
                                trailingStopLoss.value = "0"
                            } else {
                                stopLoss.value = "0.0"
                                finalValue.value = "0.0"
                            }

                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //CheckBox
                    Image(
                        painter = if (stopLossOn(toggleEnableSLImage)) selectedCheckboxImage else deselectedCheckboxImage,
                        contentDescription = "checkbox",
                        modifier = Modifier
                            .width(getDimen_40dp())
                            .height(getDimen_24dp()),
                        colorFilter = if (!stopLossOn(toggleEnableSLImage)) ColorFilter.tint(AppColors.Factory.icons_faded) else null
                    )

                    CustomText(
                        stringResource(R.string.trade_stop_loss),
                        Modifier,
                        AppColors.Factory.text_heading,
                        getDimen_14sp(),
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_medium)),
                        TextAlign.Center
                    )

                    // The trail chip is hidden when TradeUtils reports the app name "Dealing".
                    if (TradeUtils.Factory.getAppName() != "Dealing") {
                        Column(
                            modifier = Modifier
                                .padding(start = getDimen_10dp())
                                .wrapContentSize()
                                .background(
                                    AppColors.Factory.tab_dropdowns,
                                    RoundedCornerShape(getDimen_4dp())
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Switching trailing on clears the stop price. If stop loss is
                                    // checked, the trail and the field start at "1"; otherwise
                                    // both get "0.0". Switching it off restores the current ask
                                    // only when stop loss is checked, and always resets the trail
                                    // to "0". The chip text takes the profit color while trailing
                                    // is on.
                                    isTsl.value = !isTsl.value
                                    if (isTsl.value) {
                                        stopLoss.value = "0.0"

                                        if (stopLossOn(toggleEnableSLImage)) {
                                            trailingStopLoss.value = "1"
                                            finalValue.value = "1"
                                        } else {
                                            trailingStopLoss.value = "0.0"
                                            finalValue.value = "0.0"
                                        }

                                    } else {
                                        if (stopLossOn(toggleEnableSLImage)) {
                                            stopLoss.value = socketResponse.ask.toString()
                                            finalValue.value = socketResponse.ask.toString()
                                        }
                                        trailingStopLoss.value = "0"
                                    }
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            CustomText(
                                stringResource(R.string.trade_trail),
                                Modifier.padding(
                                    horizontal = getDimen_8dp(),
                                    vertical = getDimen_4dp()
                                ),
                                if (isTsl.value) AppColors.Factory.text_profit else AppColors.Factory.text_heading,
                                getDimen_10sp(),
                                FontWeight.W400,
                                FontFamily(Font(R.font.inter_medium)),
                                TextAlign.Center
                            )
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier
                            .width(getDimen_170dp())
                            .height(getDimen_56dp())
                            .border(
                                getDimen_1dp(),
                                AppColors.Factory.border_default,
                                RoundedCornerShape(getDimen_8dp())
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Stop-loss price/distance input; value format depends on the TSL toggle.
                        TextField(
                            value = TextFieldValue(
                                text = finalValue.value,
                                selection = TextRange(finalValue.value.length)
                            ),
                            onValueChange = {
                                if (isTsl.value) {
                                    // In trailing mode, every edit clears stopLoss, and the typed
                                    // text becomes the trail only while stop loss is checked;
                                    // otherwise it is forced to "0.0". In plain mode, the typed
                                    // text becomes the stop price only while checked, and the
                                    // trail is always reset to "0". The field stays enabled in
                                    // trailing mode even when stop loss is unchecked, and edits
                                    // there turn into "0.0".
                                    stopLoss.value = "0.0"
                                    if(stopLossOn(toggleEnableSLImage)) {
                                        trailingStopLoss.value = it.text
                                        finalValue.value = it.text
                                    }else{
                                        trailingStopLoss.value = "0.0"
                                        finalValue.value = "0.0"
                                    }
                                } else {
                                    if(stopLossOn(toggleEnableSLImage)) {
                                        stopLoss.value = it.text
                                        finalValue.value = it.text
                                    }
                                    trailingStopLoss.value = "0"
                                }
                            },
                            enabled = if (isTsl.value || stopLossOn(toggleEnableSLImage)) true else false,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            textStyle = LocalTextStyle.current.copy(
                                color = AppColors.Factory.text_heading,
                                fontSize = getDimen_18sp(),
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(
                                    Font(R.font.inter_medium)
                                ),
                                textAlign = TextAlign.Center
                            ),
                            singleLine = false,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            colors = TextFieldDefaults.colors(
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                                cursorColor = AppColors.Factory.theme,
                                unfocusedContainerColor = Color.Transparent,
                                focusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                unfocusedLabelColor = Color.Transparent,
                            ),
                            readOnly = false,
                        )

                        // A one-dp divider between the input and the swap icon, inset slightly at
                        // top and bottom.
                        Spacer(modifier = Modifier
                            .padding(vertical = getDimen_2dp())
                            .fillMaxHeight()
                            .width(getDimen_1dp())
                            .background(AppColors.Factory.border_default)
                        )

                        //Swap Image
                        val interactionSource = remember { MutableInteractionSource() }
                        Image(
                            painter = painterResource(R.mipmap.swap),
                            contentDescription = "checkbox",
                            modifier = Modifier
                                .weight(0.5f)
                                .height(getDimen_24dp())
                                .clickable(interactionSource = interactionSource,
                                    indication = null) {
                                        },
                            colorFilter = ColorFilter.tint(AppColors.Factory.icons_faded),

                        )
                    }
                }
                // Error row for the "StopLoss" message type, shown under the stop-loss row.
                if(orderTypeMessage(orderValidationTypeMessage).type == "StopLoss"){
                    ErrorMsg(orderTypeMessage(orderValidationTypeMessage).message)
                }

                //Take Profit
                Row(
                    modifier = Modifier
                        .padding(top = getDimen_24dp())
                        .fillMaxWidth()
                        .height(getDimen_56dp())
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Tapping flips the local take-profit checkbox and mirrors it into
                            // isTakeProfitOn. It seeds takeProfit with the current buy value when
                            // turned on, or "0.0" when off, replacing any typed value.
                            setTakeProfitOn(toggleEnableTPImage, !takeProfitOn(toggleEnableTPImage))
                            isTakeProfitOn.value = takeProfitOn(toggleEnableTPImage)
                            if (takeProfitOn(toggleEnableTPImage)) {
                                takeProfit.value = socketResponse.buy.toString()
                            } else {
                                takeProfit.value = "0.0"
                            }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //CheckBox
                    Image(
                        painter = if (takeProfitOn(toggleEnableTPImage)) selectedCheckboxImage else deselectedCheckboxImage,
                        contentDescription = "checkbox",
                        modifier = Modifier
                            .width(getDimen_40dp())
                            .height(getDimen_24dp()),
                        colorFilter = if (!takeProfitOn(toggleEnableTPImage)) ColorFilter.tint(AppColors.Factory.icons_faded) else null
                    )

                    CustomText(
                        stringResource(R.string.trade_take_profit),
                        Modifier,
                        AppColors.Factory.text_heading,
                        getDimen_14sp(),
                        FontWeight.W500,
                        FontFamily(Font(R.font.inter_medium)),
                        TextAlign.Center
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier
                            .width(getDimen_170dp())
                            .height(getDimen_56dp())
                            .border(
                                getDimen_1dp(),
                                AppColors.Factory.border_default,
                                RoundedCornerShape(getDimen_8dp())
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Take-profit price input; editable only while take profit is checked.
                        TextField(
                            value = TextFieldValue(
                                text = takeProfit.value,
                                selection = TextRange(takeProfit.value.length)
                            ),
                            onValueChange = {
                                if (takeProfitOn(toggleEnableTPImage)) {
                                    takeProfit.value = it.text
                                }
                            },
                            enabled = takeProfitOn(toggleEnableTPImage),
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            textStyle = LocalTextStyle.current.copy(
                                color = AppColors.Factory.text_heading,
                                fontSize = getDimen_18sp(),
                                fontFamily = Fonts.Factory.medium,
                                textAlign = TextAlign.Center
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            colors = TextFieldDefaults.colors(
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                                cursorColor = AppColors.Factory.theme,
                                unfocusedContainerColor = Color.Transparent,
                                focusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                unfocusedLabelColor = Color.Transparent,
                            ),
                        )

                        Spacer(modifier = Modifier
                            .padding(vertical = getDimen_2dp())
                            .fillMaxHeight()
                            .width(getDimen_1dp())
                            .background(AppColors.Factory.border_default)
                        )

                        //Swap Image
                        val interactionSource = remember { MutableInteractionSource() }
                        Image(
                            painter = painterResource(R.mipmap.swap),
                            contentDescription = "checkbox",
                            modifier = Modifier
                                .weight(0.5f)
                                .height(getDimen_24dp())
                                .clickable(interactionSource = interactionSource,
                                    indication = null) {
                                        },
                            colorFilter = ColorFilter.tint(AppColors.Factory.icons_faded),

                        )
                    }
                }
                // Error row for the "TakeProfit" message type, shown under the take-profit row.
                if(orderTypeMessage(orderValidationTypeMessage).type == "TakeProfit"){
                    ErrorMsg(orderTypeMessage(orderValidationTypeMessage).message)
                }

                Spacer(modifier = Modifier.height(getDimen_16dp()))
            }
        }
    }
}

/**
 * Returns the list held in state; it is null when the open-trades data it was filtered from was
 * null.
 */
private fun orderTrades(state: MutableState<MutableList<OrderData>?>): MutableList<OrderData>? {
    return state.value
}

/**
 * These small wrappers read or write a Boolean state. The three pairs name the advanced toggle,
 * the stop-loss checkbox and the take-profit checkbox for the calls above.
 */
private fun advancedOptionOn(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setAdvancedOptionOn(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun stopLossOn(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setStopLossOn(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun takeProfitOn(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setTakeProfitOn(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}



// Numeric input with optional decrement and increment controls on either side.
@Composable
fun TradeTextField(
    enabled: MutableState<Boolean>,
    TradeViewModal: TradeViewModal,
    modifier: Modifier,
    value: String,
    defaultValue: String,
    incrementalDecremental: Double,
    length: Int,
    isRemoveControls: Boolean = false,
    handleValue: (String) -> Unit
) {
    // The field shows value as given and reports every change, typed or stepped, only through
    // handleValue. What is displayed changes only if the caller stores the new text and passes it
    // back. Steps start from value, or from defaultValue when value does not parse, and results
    // are formatted to length decimals.
    val plusImage = painterResource(id = R.mipmap.plus)
    val minusImage = painterResource(id = R.mipmap.minus)
    Row(
        modifier = modifier
            .background(AppColors.Factory.background, shape = RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = AppColors.Factory.border_default,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = dimen_8dp)
            ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The minus and plus controls are hidden when isRemoveControls is set.
        if(!isRemoveControls){
            Image(
                painter = minusImage, contentDescription = "minus",
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default),
                modifier = Modifier
                    .clickable {
                        // An empty or non-numeric value falls back to defaultValue. For example,
                        // with step 0.01, length 2 and value "0.05", data is 0.05, which differs
                        // from the step, so formatNumber(0.04, 2) is passed on. At "0.01" the
                        // press does nothing.
                        val data: Double =
                            value.toDoubleOrNull() ?: defaultValue.toDouble()
                        // The shared validation message is cleared on every press, before the new
                        // value reaches the caller.
                        resetOrderTypeMessage(TradeViewModal, enabled)
                        // Decrement only while the value differs from the step
                        if (data != incrementalDecremental) {
                            handleValue(Utils.formatNumber(data - incrementalDecremental, length))
                        }
                    }
                    .size(dimen_24dp),
            )
        }
        // The selection is rebuilt at the end of the text on every recomposition, so the caret
        // sits after the last character after each change. The field is disabled together with the
        // controls.
        TextField(
            value = TextFieldValue(text = value, selection = TextRange(value.length)),
            onValueChange = remember(handleValue) {
                {
                    handleValue(it.text)
                }
            },
            modifier = Modifier
                .weight(1f)
                .height(50.dp),
            enabled = !isRemoveControls,
            textStyle = LocalTextStyle.current.copy(color = AppColors.Factory.text_heading, fontSize = 16.sp, fontFamily = Fonts.medium, textAlign = TextAlign.Center),
            colors = TextFieldDefaults.colors(
                cursorColor = AppColors.Factory.theme,
                disabledIndicatorColor = Color.Transparent,
                unfocusedLabelColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
        )
        if(!isRemoveControls){
            Image(
                painter = plusImage, contentDescription = "plus",
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default),
                modifier = Modifier
                    .clickable {
                        // The sum is scaled by 10 to the power length, rounded with Math.rint
                        // (ties go to the even neighbour) and scaled back, which removes
                        // floating-point noise before formatting. For example, with length 2,
                        // value "1.25" and step 0.01, 1.26 × 100 is about 126.0, rint gives 126,
                        // and dividing back gives 1.26. An empty value with defaultValue "0.01"
                        // gives 0.02.
                        val multiplier = 10.0.pow(length.toDouble())
                        val data = value.toDoubleOrNull() ?: defaultValue.toDouble()
                        val valueToSet =
                            (data + incrementalDecremental) * multiplier
                        val roundedValue = (Math.rint(valueToSet) / multiplier)
                        resetOrderTypeMessage(TradeViewModal, enabled)
                        // Formatted with the same helper as the minus control, so the text keeps
                        // plain decimal form.
                        handleValue(Utils.formatNumber(roundedValue, length))
                    }
                    .size(dimen_24dp),
            )
        }
    }
}

/** Reads the shared order-validation message (type and text) the rows show under their fields. */
private fun orderTypeMessage(state: androidx.compose.runtime.State<com.brilaria.application.OrderValidationTypeMessage>) = state.value
