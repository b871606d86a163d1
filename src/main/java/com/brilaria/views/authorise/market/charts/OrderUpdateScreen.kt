/*
 * Shows an edit form for an existing pending order, with live quote details for the selected
 * symbol, and sends the edits over the socket. OrderUpdateScreen creates the shared quote-list
 * state and passes it to OrderUpdateView. OrderUpdateView subscribes that list to socket events
 * and reads the pending order and selected item from TradeSingleton. It then renders a header, a
 * market/limit/stop type row and one DealOrderTypeTab. DealOrderTypeTab seeds its string states
 * from the pending order, and its update button calls applyPendingOrderChanges. That function
 * sends any stop-loss cancel at once, then after 200 ms sends the remaining cancels, placements
 * and modify messages, and only for values that differ from the pending order.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.components.color.AppColors
import com.brilaria.components.detector.KeyboardVisibilityDetector
import com.brilaria.components.text.CustomText
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_200dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.ui.theme.dimen_80dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.brilaria.components.bottom_sheet.filterDecimalInput
import com.brilaria.models.local.OrderDetails
import com.brilaria.models.response.PendingOrderData
import com.brilaria.ui.theme.*
import com.brilaria.utils.Fonts
import com.brilaria.views.authorise.portfolio.TypeSelection
import android.os.Handler
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.models.response.OrderData
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import com.brilaria.views.authorise.modify.ModifyOrder
import com.brilaria.views.authorise.modify.ModifyPlaceTrailRequest
import com.brilaria.views.authorise.modify.PendingPlaceLimitRequest
import com.brilaria.views.authorise.modify.PendingPlaceStopRequest
import com.brilaria.views.authorise.modify.PlaceLimit
import com.brilaria.views.authorise.modify.PlaceModify
import com.brilaria.views.authorise.modify.PlaceTrailModify

// Screen entry point: supplies the view model and the shared socket state, then
// hands them to the order update view.
@Composable
fun OrderUpdateScreen(
    navController: NavController,
    tradeViewModal: TradeViewModal = hiltViewModel(), globalNavController: NavController) {

    // The list starts empty and fills only when the socket emitter calls the listener registered
    // in OrderUpdateView. remember keeps one holder across recompositions, so the listener, the
    // header and the tab all read the same list.
    val state = remember { mutableStateOf<List<SocketResponse>>(mutableListOf()) }

    OrderUpdateView(navController,tradeViewModal,state)
}



/**
 * Picks which quote to show on every recomposition. If the selected symbol is found in messages,
 * that entry is used and written back to TradeSingleton.selectedItemData; otherwise the item
 * stored in the singleton is used. It registers lifecycle, socket and fragment-cleanup effects and
 * tracks keyboard visibility. It then lays out the symbol header, the type tabs and a
 * DealOrderTypeTab whose type follows selectScreenIndex.
 */
@Composable
fun OrderUpdateView(
    navController: NavController,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Read from the singleton's dataHelper on every recomposition. The same object sets the
    // initial tab and is passed unchanged to the tab as pendingOrderData.
    var pendingOrders = TradeSingleton.instance.dataHelper.pendingOrder
    // The pending order type picks the initial tab: "EL" is limit, "ES" is stop.
    val initializeTabIndex =
        when (pendingOrders.type) {
            "ES" -> 2
            "EL" -> 1
            else -> 0
        }
    // Because of remember, the index comes from the pending order's type only on first
    // composition. Example: type "ES" gives 2, so the stop tab is outlined and the else branch
    // below renders DealOrderTypeTab with type 2.
    val selectScreenIndex = remember { mutableIntStateOf(initializeTabIndex) }

    // The selected symbol is the key for finding the live quote in the shared list.
    var symbol = TradeSingleton.instance.selectedSymbol
    // indexOfFirst gives -1 when no quote has this symbol, and the safe calls give null when
    // messages is null. In both cases the check below keeps the item already stored in the
    // singleton.
    var getIndex = messages?.value?.indexOfFirst { it.symbol == symbol }
    // Shared with every TradeTextField as its enabled state and passed to resetOrderTypeMessage
    // when the price changes; it starts as true.
    var dealForOneClick = remember { mutableStateOf(true) }
    // Written by the lifecycle observer below: false on ON_STOP, true on ON_START.
    var canUpdateInBackGround = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Gives null when the context is not a FragmentActivity, and the chart-fragment cleanup then
    // does nothing.
    val fragmentActivity = context as? FragmentActivity
    var fragmentManager = fragmentActivity?.supportFragmentManager
    var itemData = TradeSingleton.instance.selectedItemData
    // Example: messages holds three quotes and the selected symbol is the second, so getIndex is
    // 1. That live quote replaces itemData and is saved to the singleton, so a later pass with no
    // match still shows the last quote seen.
    if (getIndex != null && getIndex > -1) {
        itemData = messages!!.value[getIndex]
        TradeSingleton.instance.selectedItemData = itemData
    }
    var socketResponse = itemData
    // Runs on every recomposition, so each socket event that replaces messages also pushes the
    // newest quote to the view model.
    tradeViewModal.updateSocketResponse(socketResponse)

    // Keyed on messages, so the same lambda instance lives across recompositions, and the dispose
    // below removes exactly the instance that was added. Each event replaces the whole list with a
    // mutable copy, which recomposes everything that reads messages.
    val socketEventLister = remember(messages) {
        { event: List<SocketResponse> ->
            messages?.value = event.toMutableList()
        }
    }
    // Keyed on lifecycleOwner, so if the owner changes the observer is removed from the old
    // lifecycle and added to the new one.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    canUpdateInBackGround.value = false
                }

                Lifecycle.Event.ON_START -> {
                    // The ON_START write goes through the composition's coroutine scope rather
                    // than being made inside the observer callback.
                    coroutineScope.launch {
                        canUpdateInBackGround.value = true
                    }
                }

                else -> {

                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            // Removing the observer on dispose stops the callback from writing to state after the
            // view has left composition.
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    // Runs once when the view enters composition: it clears the singleton's isToolsOpened flag and
    // subscribes to socket events. The subscription ends when the view leaves composition.
    DisposableEffect(Unit) {
        TradeSingleton.instance.isToolsOpened = false
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            socketEventEmitter.removeListener(socketEventLister)
        }
    }
    // findFragmentByTag only matches a fragment added under this exact tag.
    val fragmentTag = "ChartFragmentTag"
    // Does work only on dispose. When the view leaves composition, any fragment under the chart
    // tag is removed from the activity's support fragment manager with a commit.
    DisposableEffect(Unit) {
        onDispose {
            fragmentManager?.let { fragment ->
                val chartFragment =
                    fragment.findFragmentByTag(fragmentTag)
                // The inner lambda parameter shadows the outer fragmentManager variable and holds
                // the fragment that was found. The outer lambda's fragment parameter holds the
                // manager that runs the transaction.
                chartFragment?.let { fragmentManager ->
                    fragment.beginTransaction().remove(fragmentManager).commit()
                }
            }
        }
    }
    // Updated by the KeyboardVisibilityDetector callback whenever the soft keyboard shows or
    // hides.
    var keyboardShown = remember { mutableStateOf(false) }
    KeyboardVisibilityDetector { isKeyboardVisible ->
        keyboardShown.value = isKeyboardVisible
    }
    // Order matters here: positions 0, 1 and 2 line up with selectScreenIndex and with the type
    // values passed to DealOrderTypeTab.
    val tabData = listOf(
        stringResource(R.string.market),
        stringResource(R.string.limit),
        stringResource(R.string.stop)
    )
    val globalChartSTabIndex by
        tradeViewModal.globalChartSTabIndex.collectAsStateWithLifecycle()
    // Written only when TradeUtils.appName is "Dealing". The effect reruns each time the view
    // model's chart tab index emits a new value.
    val hashKey = remember { mutableIntStateOf(0) }
    LaunchedEffect(globalChartSTabIndex) {
        if (TradeUtils.appName == "Dealing") {
            hashKey.intValue = globalChartSTabIndex
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The outer column fills the screen with the app background, and the inner column below
        // takes the remaining height by weight.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height left in its parent column.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {


                    // Header row: symbol and description on the left, the buy price and change on
                    // the right, pushed apart by the weighted spacer.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = dimen_24dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Column {
                            CustomText(
                                text = socketResponse.symbol ?: "",
                                modifier = Modifier,
                                color = AppColors.text_heading,
                                fontSize = dimen_16sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )

                            Row(
                                modifier = Modifier
                                    .padding(top = dimen_4dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                CustomText(
                                    text = socketResponse.other.description ?: "",
                                    color = AppColors.text_subheading,
                                    textAlign = TextAlign.Center,
                                    fontSize = dimen_12sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.inter_regular))
                                )
                            }

                        }

                        Spacer(modifier = Modifier.weight(1f))

                        Column(horizontalAlignment = Alignment.End) {
                            CustomText(
                                text = socketResponse.buy,
                                modifier = Modifier,
                                color = AppColors.text_heading,
                                textAlign = TextAlign.Center,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )

                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The change indicator is drawn only when cb is present. The icon
                                // and the text colour both compare Utils.formatNumber(it, 5), read
                                // back as a Double, with zero. A value above zero gets the gain
                                // icon and profit colour; zero or below gets the loss icon and
                                // loss colour. The label in parentheses uses two decimals instead.
                                socketResponse.cb?.let {
                                    val icon =
                                        if (Utils.formatNumber(it.toDouble(), 5).toDouble() > 0) {
                                            R.mipmap.gain_icon
                                        } else {
                                            R.mipmap.loss_icon
                                        }
                                    Image(
                                        painter = painterResource(id = icon),
                                        contentDescription = "arrow",
                                        modifier = Modifier.size(dimen_24dp)
                                    )
                                    CustomText(
                                        text = "(" + Utils.formatNumber(it.toDouble(), 2) + "%)",
                                        modifier = Modifier,
                                        color = if (Utils.formatNumber(it.toDouble(), 5).toDouble() > 0) AppColors.text_profit else AppColors.text_loss,
                                        textAlign = TextAlign.Center,
                                        fontSize = dimen_12sp,
                                        fontWeight = FontWeight.W400,
                                        fontFamily = FontFamily(Font(R.font.inter_semibold))
                                    )
                                }
                            }
                        }

                    }

                    // Everything below the header (type row, divider and order form) shares this
                    // full-size column.
                    Column(modifier = Modifier.fillMaxSize()) {

                        Spacer(
                            modifier = Modifier
                                .height(height = dimen_16dp)
                        )

                        Row(
                            modifier = Modifier
                                .padding(horizontal = dimen_24dp)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            CustomText(
                                text = stringResource(id = R.string.trade_order_type),
                                modifier = Modifier,
                                color = AppColors.text_heading,
                                fontSize = dimen_16sp,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )

                            Spacer(
                                modifier = Modifier
                                    .width(width = dimen_24dp)
                            )

                            // Horizontal scrolling lets the three fixed 80dp tabs go past the edge
                            // on narrow screens instead of being squeezed.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(
                                        rememberScrollState()
                                    ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // A tab gets the primary button colour for its border and text
                                // only when its index equals selectScreenIndex. The other tabs get
                                // a transparent border and faded text.
                                tabData.forEachIndexed { index, s ->
                                    Column(
                                        modifier = Modifier
                                            .padding(start = dimen_8dp)
                                            .height(height = dimen_32dp)
                                            .width(dimen_80dp)
                                            .clickable(
                                                interactionSource = remember {
                                                    MutableInteractionSource()
                                                }, indication = null,
                                                onClick = {

                                                }
                                            )
                                            .border(
                                                width = dimen_1dp,
                                                color = if (selectScreenIndex.intValue == index) AppColors.button_primary_button else Color.Transparent,
                                                shape = RoundedCornerShape(size = dimen_200dp),
                                            ),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        CustomText(
                                            text = s,
                                            modifier = Modifier,
                                            color = if (selectScreenIndex.intValue == index) AppColors.button_primary_button else AppColors.text_faded,
                                            fontSize = dimen_12sp,
                                            textAlign = TextAlign.Center,
                                            fontWeight = FontWeight.W500,
                                            fontFamily = FontFamily(Font(R.font.inter_medium))
                                        )
                                    }
                                }

                            }
                        }


                        // Vertical padding around a 1dp height with a background draws a
                        // horizontal divider with 24dp of space above and below it.
                        Spacer(
                            modifier = Modifier
                                .padding(vertical = dimen_24dp)
                                .fillMaxWidth()
                                .height(height = dimen_1dp)
                                .background(AppColors.border_default)
                        )

                        // Nothing below is drawn when messages is null. Otherwise the shared list
                        // goes to the tab, which uses it for the currency conversion in the
                        // required amount.
                        messages?.let {
                            // Index 0 is market, 1 is limit, and any other value is shown as stop
                            // (position 2). The branches differ only in type.
                            when (selectScreenIndex.intValue) {
                                0 -> {
                                    DealOrderTypeTab(
                                        navController = navController,
                                        enabled = dealForOneClick,
                                        type = 0,
                                        tradeViewModal = tradeViewModal,
                                        response = socketResponse,
                                        pendingOrderData = pendingOrders,
                                        messages = it
                                    )
                                }

                                1 -> {
                                    DealOrderTypeTab(
                                        navController = navController,
                                        enabled = dealForOneClick,
                                        type = 1,
                                        tradeViewModal = tradeViewModal,
                                        response = socketResponse,
                                        pendingOrderData = pendingOrders,
                                        messages = it
                                    )
                                }

                                else -> {
                                    DealOrderTypeTab(
                                        navController = navController,
                                        enabled = dealForOneClick,
                                        type = 2,
                                        tradeViewModal = tradeViewModal,
                                        response = socketResponse,
                                        pendingOrderData = pendingOrders,
                                        messages = it
                                    )
                                }
                            }

                        }

                    }

                }
            }

        }

    }

}



/**
 * Keeps every editable order value as a string state seeded from pendingOrderData. It shows the
 * price and quantity fields, a required-amount estimate and, behind the advanced toggle,
 * stop-loss, trail and take-profit inputs. selectedOption records which protective orders are
 * chosen. The update button passes it and the string states to applyPendingOrderChanges, which
 * compares them with pendingOrderData. type changes only the price label and whether the price
 * field hides its step controls. All seeds use remember, so they are taken at first composition.
 */
@Composable
fun DealOrderTypeTab(
    navController: NavController,
    enabled: MutableState<Boolean>,
    type: Int,
    tradeViewModal: TradeViewModal,
    response: SocketResponse?,
    pendingOrderData: PendingOrderData,
    messages: MutableState<List<SocketResponse>>
) {
    val openTrades=TradeUtils.getOpenTrades()
    val openOrders= remember {
        mutableStateOf(openTrades.data?.filter {it.symbol== response?.symbol}?.toMutableList())
    }
    // Values are kept as text so empty or partly typed input can be shown. They are turned into
    // numbers only for the required amount and when sending.
    val trailingStopLoss= remember {
        mutableStateOf("0")
    }

    // finalValue is the text shown in the stop field. It mirrors stopLoss or trailingStopLoss,
    // depending on isTsl.
    val finalValue= remember {
        mutableStateOf("0")
    }
    val stopLoss= remember {
        mutableStateOf("0")
    }
    val takeProfit= remember {
        mutableStateOf("0")
    }
    // Starts true when the pending order already has a stop-loss price. The effect below then
    // copies that price into stopLoss.
    val isStopLossOn= remember {
        mutableStateOf(pendingOrderData.slPrice!=null)
    }
    // Starts false, so the first run of the stop-loss effect takes the plain stop price branch and
    // not the trail.
    val isTsl= remember {
        mutableStateOf(false)
    }
    // Starts true only when the pending order has a take-profit price, which keeps the take-profit
    // effect from copying a null.
    val isTakenProfitOn= remember {
        mutableStateOf(pendingOrderData.tpPrice!=null)
    }
    // The starting text is replaced by the pending order's lot size in the effect keyed on
    // minTradeSize.
    val quantity= remember {
        mutableStateOf("0.01")
    }
    // The starting text is replaced by the pending order's price in the DisposableEffect below.
    val triggerPrice= remember {
        mutableStateOf("0.01")
    }

    // Validation state shared through the view model. Its type picks which row shows the message:
    // "Price" or "Quantity".
    val orderValidationMsg=tradeViewModal.globalValidationTypeMessage.collectAsStateWithLifecycle()

    // Hides or shows the stop-loss and take-profit rows. It starts off.
    val advancedOptionState= remember {
        mutableStateOf(false)
    }
    val advancedOption= painterResource(id = R.mipmap.toggle_enable)
    val advancedOptionZero= painterResource(id = R.mipmap.toggle_disable)

    // Both checkboxes start unchecked, even when the pending order already has a stop-loss or
    // take-profit.
    val stopLossSwitchState= remember {
        mutableStateOf(false)
    }
    val takeProfitSwitchState= remember {
        mutableStateOf(false)
    }
    val filled= painterResource(id = R.mipmap.filled_checkbox)
    val empty= painterResource(id = R.mipmap.empty_checkbox)

    println("pendingOrderData------ $pendingOrderData")




    // Runs on first composition and whenever isStopLossOn changes. With an existing stop and isTsl
    // false, slPrice is copied into stopLoss and the trail is set to "0"; for example slPrice
    // 1.2345 gives stopLoss "1.2345". If there is no stop, or stopLoss no longer holds "0", only
    // the trail is reset to "0".
    LaunchedEffect(isStopLossOn.value) {
        if (isStopLossOn.value && stopLoss.value=="0"){
            if (isTsl.value){
                trailingStopLoss.value=pendingOrderData.trail
            }else{
                trailingStopLoss.value="0"
                stopLoss.value= pendingOrderData.slPrice.toString()
            }
        }else{
            trailingStopLoss.value="0"
        }
    }
    // Same pattern for take-profit: tpPrice is copied once, while takeProfit still holds "0".
    LaunchedEffect(isTakenProfitOn.value) {
        if (isTakenProfitOn.value && takeProfit.value=="0"){
            takeProfit.value= pendingOrderData.tpPrice.toString()
        }
    }

    // Keyed on the quote's minimum trade size, so the quantity is worked out again when that value
    // changes. Any exception from Utils.getLotSize leaves the current quantity, which is "0.01" at
    // first.
    LaunchedEffect(response?.other?.minTradeSize) {
        try{
            quantity.value=(Utils.getLotSize(pendingOrderData.quantity,pendingOrderData.symbol)).toString()
        }catch (_:Exception){

        }
    }

    // With a Unit key this runs once, when the tab enters composition, so later edits to
    // triggerPrice are not overwritten on recomposition.
    DisposableEffect (Unit){
        triggerPrice.value=pendingOrderData.price.toString()
        onDispose { }
    }

    if (response?.other!!.minTradeSize!=null){
        Utils.formatNumber(if(pendingOrderData.side == 1) pendingOrderData.price+(response?.other?.tickSize!!.toDouble()*5) else pendingOrderData.price-(response?.other?.tickSize!!.toDouble()*5),response?.other?.minTradeSize!!.length)
    }
    if (response?.other!!.minTradeSize!=null){
        Utils.formatNumber(if(pendingOrderData.side == 1) pendingOrderData.price-(response?.other?.tickSize!!.toDouble()*5) else pendingOrderData.price+(response?.other?.tickSize!!.toDouble()*5),response?.other?.minTradeSize!!.length)
    }
    // The three flags are, in order, stop-loss, trailing stop and take-profit, as the later reads
    // of isStopLossSelected, isTrailingStopLossSelected and isTakeProfitSelected show. Example:
    // slType "S" with trail "0" and tpType "L" gives (true, false, true). Any trail other than "0"
    // gives (false, true, …).
    val selectedOption= remember {
        mutableStateOf(TypeSelection(pendingOrderData.slType=="S"&&pendingOrderData.trail=="0",pendingOrderData.trail!="0",pendingOrderData.tpType=="L"))
    }

    // Works out the flags again when slType or tpType changes, which overwrites any choice made
    // with the checkboxes.
    LaunchedEffect(pendingOrderData.slType,pendingOrderData.tpType) {
        selectedOption.value= TypeSelection(pendingOrderData.slType=="S"&&pendingOrderData.trail=="0",pendingOrderData.trail!="0",pendingOrderData.tpType=="L")
    }
    Column {
        Column (modifier= Modifier
            .weight(1f)
            .padding(horizontal = dimen_24dp)) {
            Column(modifier = Modifier) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Type 0 uses the price label; types 1 and 2 use the trigger price label.
                    CustomText(
                        text = stringResource(id = if (type==0) R.string.trade_price else R.string.trade_trigger_price),
                        color = AppColors.text_heading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        ),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier=Modifier.weight(1f))
                    Column (modifier= Modifier.width(dimen_200dp)){
                        // The price field is shown only when the quote has a tick size, which sets
                        // both the step and the decimal count. Example: tickSize "0.00001" splits
                        // into "00001", giving length 5. A tick size with no dot uses its whole
                        // string length. Every edit first clears the validation message through
                        // resetOrderTypeMessage.
                        if (response?.other?.tickSize?.toDouble()!=null){
                            TradeTextField(
                                enabled = enabled,
                                TradeViewModal = tradeViewModal,
                                value = triggerPrice.value,
                                defaultValue = response.other?.tickSize.toString(),
                                incrementalDecremental =  response.other?.tickSize?.toDouble()!!,
                                length = if (response.other?.tickSize.toString().contains("."))response.other?.tickSize.toString().split(".")[1].length else response.other?.tickSize!!.length
                                ,isRemoveControls = type == 0, modifier = Modifier, handleValue = {

                                    val filter=filterDecimalInput(it)
                                    resetOrderTypeMessage(tradeViewModal, enabled)
                                    if (it.isEmpty()){
                                        // Empty text is stored as it is so the field can be
                                        // cleared. The required amount then shows a dash because
                                        // parsing fails.
                                        triggerPrice.value=it
                                    }else{
                                        // A non-empty result from filterDecimalInput replaces the
                                        // price. Input that filters to nothing leaves the previous
                                        // price in place.
                                        if (filter.isNotEmpty()){
                                            triggerPrice.value=filter
                                        }
                                    }

                                })

                        }
                    }

                }
                // The error appears under the price row only when the shared validation type is
                // "Price".
                if (orderValidationMsg.value.type=="Price"){
                    ErrorMsg(error = orderValidationMsg.value.message)
                }
            }


            Row (modifier= Modifier
                .padding(top = dimen_24dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
                CustomText(
                    text = stringResource(id = R.string.trade_quantity),
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            R.font.inter_medium
                        )
                    ),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier=Modifier.weight(1f))
                // Quantity steps by minTradeSize, and its decimal count comes from the same split
                // rule as the price field. Example: minTradeSize "0.01" gives a step of 0.01 and
                // length 2.
                if (response?.other?.tickSize!=null){
                    Column (modifier= Modifier.width(dimen_200dp)){
                        TradeTextField(
                            enabled = enabled,
                            TradeViewModal = tradeViewModal,
                            value = quantity.value,
                            defaultValue = response.other?.minTradeSize!!.toString(),
                            incrementalDecremental =  response.other?.minTradeSize!!.toDouble(),
                            length = if (response.other?.minTradeSize!!.toString().contains("."))response.other?.minTradeSize.toString().split(".")[1].length else  response.other?.minTradeSize!!.length,
                            isRemoveControls = false, modifier = Modifier, handleValue = {

                                if (it.isEmpty()){

                                    // Empty input is kept as it is and skips filtering and the
                                    // minimum check.
                                    quantity.value=it
                                }
                                else{
                                    val filter=filterDecimalInput(it)
                                    if (filter.isNotEmpty()){
                                        quantity.value=filter
                                        // A filtered quantity below minTradeSize sets the shared
                                        // validation type to "Quantity", the value the error check
                                        // below the row looks for. Example: minTradeSize 0.01 and
                                        // input "0.005" sets it.
                                        if (quantity.value.toDouble() < response.other?.minTradeSize!!.toString().toDouble()){

                                            orderValidationMsg.value.type="Quantity"
                                        }
                                    }
                                }

                            })

                    }
                }

            }
            if (orderValidationMsg.value.type=="Quantity"){
                ErrorMsg(error = orderValidationMsg.value.message)
            }
            // The instrument is found by comparing its mn field with the selected symbol. With no
            // match, the base currency falls back to "USD" for both the symbol and the conversion.
            val instrument=TradeSingleton.getInstance().instrumentList.data.instruments?.firstOrNull { it.mn== TradeSingleton.getInstance().selectedSymbol
            }
            val currency=Utils.getCurrencySymbol(instrument?.baseCurrency?: "USD")
            // This stays null, and a dash is shown, whenever parsing or conversion throws, for
            // example when the quantity or price field is empty.
            var required: Double? = null
            // d is 100, so required is rounded to two decimals by Math.rint. Example: quantity
            // 0.5, price 1200 and conversion 1.0 give rint(60000)/100 = 600.0. Quantity 0.01 and
            // price 1.23456 give rint(1.23456)/100 = 0.01.
            val d=Math.pow(10.0,2.0)
            try {
                // Calculate the Required
                val conversion= Utils.convertCurrencyNew(instrument?.baseCurrency?: "USD",response,messages.value)
                required=Math.rint(quantity.value.toDouble()*triggerPrice.value.toDouble()*conversion*d)/d

            }catch (_:Exception){

            }
            Row (modifier= Modifier
                .padding(top = dimen_12dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top){
                CustomText(
                    text = stringResource(id = R.string.trade_required),
                    color = AppColors.icons_faded,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            R.font.inter_medium
                        )
                    ),
                    textAlign = TextAlign.Center
                )
                // The currency symbol is followed by the Double's default text, so 600.0 is shown
                // with its ".0". A dash appears when required is null.
                CustomText(
                    text = required?.let { currency + it } ?: "-",
                    color = AppColors.text_profit,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            R.font.inter_medium
                        )
                    ),
                    textAlign = TextAlign.Center
                )
            }
            //advanced option
            Row (modifier= Modifier
                .padding(top = dimen_24dp)
                .fillMaxWidth()
                .height(dimen_48dp), verticalAlignment = Alignment.CenterVertically){
                CustomText(
                    text = stringResource(id = R.string.trade_advanced_options),
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            R.font.inter_medium
                        )
                    ),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier=Modifier.weight(1f))
                // Turning advanced options on or off unchecks both boxes. It leaves stopLoss,
                // takeProfit, the trail and selectedOption as they were, so flags taken from the
                // pending order still reach applyPendingOrderChanges.
                Image(painter = if (advancedOptionState.value) advancedOption
                else advancedOptionZero, contentDescription = "toggle",
                    modifier= Modifier
                        .width(dimen_40dp)
                        .height(dimen_24dp)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null) {
                            advancedOptionState.value = !advancedOptionState.value
                            //reset all checkbox values
                            stopLossSwitchState.value = false
                            takeProfitSwitchState.value = false
                        })

            }
            // The stop-loss and take-profit rows exist only while advanced options are on.
            if (advancedOptionState.value){
                Row (modifier= Modifier
                    .padding(top = dimen_24dp)
                    .fillMaxWidth()
                    .height(dimen_56dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                    // Checking the stop-loss box switches to a plain stop: isTsl goes false, the
                    // trail goes to "0", and both stopLoss and the shown text start at the live
                    // ask price. Unchecking sets both to "0.0". selectedOption then marks
                    // stop-loss when checked and not trailing, and trailing when checked with
                    // isTsl; the take-profit flag stays as it was.
                    Image(painter = if (stopLossSwitchState.value) filled else empty, contentDescription = "checkbox",
                        modifier= Modifier
                            .width(dimen_40dp)
                            .height(dimen_24dp)
                            .clickable(interactionSource = remember {
                                MutableInteractionSource()
                            }, indication = null) {
                                stopLossSwitchState.value = !stopLossSwitchState.value
                                if (stopLossSwitchState.value) {
                                    isTsl.value = false
                                    stopLoss.value = response?.ask.toString()
                                    finalValue.value = response?.ask.toString()
                                    trailingStopLoss.value = "0"
                                } else {
                                    stopLoss.value = "0.0"
                                    finalValue.value = "0.0"
                                }
                                selectedOption.value = TypeSelection(stopLossSwitchState.value && !isTsl.value, stopLossSwitchState.value && isTsl.value, selectedOption.value.isTakeProfitSelected)
                            }, colorFilter = if (!stopLossSwitchState.value) ColorFilter.tint(AppColors.icons_faded) else null)
                    CustomText(
                        text = stringResource(id = R.string.trade_stop_loss),
                        color = AppColors.text_heading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        ),
                        textAlign = TextAlign.Center
                    )

                    // The trail toggle is offered only when the app name is not "Dealing".
                    if (TradeUtils.getAppName() != "Dealing"){
                        Column (modifier= Modifier
                            .padding(start = dimen_10dp)
                            .wrapContentSize()
                            .background(
                                AppColors.tab_dropdowns,
                                RoundedCornerShape(dimen_4dp)
                            )
                            .clickable(interactionSource = remember {
                                MutableInteractionSource()
                            }, indication = null) {
                                // Turning the trail on clears stopLoss to "0.0". If the box is
                                // checked, trail and display start at "1"; if not, both go to
                                // "0.0". Turning it off puts the ask price back when checked and
                                // resets the trail to "0". Example with the box checked: trail on
                                // gives (false, true, tp), trail off gives (true, false, tp).
                                isTsl.value = !isTsl.value
                                if (isTsl.value) {
                                    stopLoss.value = "0.0"
                                    if (stopLossSwitchState.value) {
                                        trailingStopLoss.value = "1"
                                        finalValue.value = "1"
                                    } else {
                                        trailingStopLoss.value = "0.0"
                                        finalValue.value = "0.0"
                                    }
                                } else {
                                    if (stopLossSwitchState.value) {
                                        stopLoss.value = response?.ask.toString()
                                        finalValue.value = response?.ask.toString()
                                    }
                                    trailingStopLoss.value = "0"
                                }
                                selectedOption.value = TypeSelection(stopLossSwitchState.value && !isTsl.value, stopLossSwitchState.value && isTsl.value, selectedOption.value.isTakeProfitSelected)
                            },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally){
                            CustomText(
                                text = stringResource(id = R.string.trade_trail),
                                color = if (isTsl.value) AppColors.text_profit else AppColors.text_heading,
                                fontSize = dimen_10sp,
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.inter_medium
                                    )
                                ),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(horizontal = dimen_8dp, vertical = dimen_4dp)
                            )

                        }
                    }

                    Spacer(modifier=Modifier.weight(1f))
                    Row (modifier= Modifier
                        .width(dimen_170dp)
                        .height(dimen_56dp)
                        .border(dimen_1dp, AppColors.border_default, RoundedCornerShape(dimen_8dp)), verticalAlignment = Alignment.CenterVertically){
                        // One field shows whichever of stop price or trail is active, with the
                        // cursor placed at the end of the text on each recomposition. It is
                        // enabled when trailing is on or the box is checked. Edits go to
                        // trailingStopLoss when trailing and checked, or to stopLoss when not
                        // trailing and checked. With trailing on and the box unchecked, each edit
                        // writes "0.0". The text is stored without filtering.
                        TextField(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            value = TextFieldValue(
                                text = finalValue.value,
                                selection = TextRange(finalValue.value.length)
                            ),
                            enabled = isTsl.value || stopLossSwitchState.value,
                            onValueChange = { newVal ->
                                if (isTsl.value) {
                                    stopLoss.value = "0.0"
                                    if (stopLossSwitchState.value) {
                                        trailingStopLoss.value = newVal.text
                                        finalValue.value = newVal.text
                                    } else {
                                        trailingStopLoss.value = "0.0"
                                        finalValue.value = "0.0"
                                    }
                                } else {
                                    if (stopLossSwitchState.value) {
                                        stopLoss.value = newVal.text
                                        finalValue.value = newVal.text
                                    }
                                    trailingStopLoss.value = "0"
                                }

                            },
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                                unfocusedLabelColor = Color.Transparent,
                                cursorColor = AppColors.theme
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done),
                            textStyle = LocalTextStyle.current.copy(
                                color = AppColors.text_faded,
                                fontSize = dimen_18sp,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.inter_medium
                                    )
                                ),
                                textAlign = TextAlign.Center
                            )
                            )
                        Spacer(modifier= Modifier
                            .padding(vertical = dimen_2dp)
                            .fillMaxHeight()
                            .width(dimen_1dp)
                            .background(AppColors.border_default))
                        Image(painter = painterResource(id = R.mipmap.swap), contentDescription = "checkbox",
                            modifier= Modifier
                                .weight(0.5f)
                                .height(dimen_24dp)
                                .clickable(interactionSource = remember {
                                    MutableInteractionSource()
                                }, indication = null) {
                                }, colorFilter = ColorFilter.tint(AppColors.icons_faded))
                    }

                }
                Row (modifier= Modifier
                    .padding(top = dimen_24dp)
                    .fillMaxWidth()
                    .height(dimen_56dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                    // Checking take-profit starts it at the live buy price, and unchecking sets
                    // "0.0". Only the third flag of selectedOption changes.
                    Image(painter = if (takeProfitSwitchState.value) filled else empty, contentDescription = "checkbox",
                        modifier= Modifier
                            .width(dimen_40dp)
                            .height(dimen_24dp)
                            .clickable(interactionSource = remember {
                                MutableInteractionSource()
                            }, indication = null) {
                                takeProfitSwitchState.value = !takeProfitSwitchState.value
                                if (takeProfitSwitchState.value) {
                                    takeProfit.value = response?.buy.toString()
                                } else {
                                    takeProfit.value = "0.0"
                                }
                                selectedOption.value = TypeSelection(selectedOption.value.isStopLossSelected, selectedOption.value.isTrailingStopLossSelected, takeProfitSwitchState.value)
                            }, colorFilter = if (!takeProfitSwitchState.value) ColorFilter.tint(AppColors.icons_faded) else null)
                    CustomText(
                        text = stringResource(id = R.string.trade_take_profit),
                        color = AppColors.text_heading,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(
                            Font(
                                R.font.inter_medium
                            )
                        ),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier=Modifier.weight(1f))
                    Row (modifier= Modifier
                        .width(dimen_170dp)
                        .height(dimen_56dp)
                        .border(dimen_1dp, AppColors.border_default, RoundedCornerShape(dimen_8dp)), verticalAlignment = Alignment.CenterVertically){
                        // Edits are kept only while the take-profit box is checked, and the text
                        // is stored without filtering.
                        TextField(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            value = TextFieldValue(
                                text = takeProfit.value,
                                selection = TextRange(takeProfit.value.length)
                            ),

                            enabled = takeProfitSwitchState.value,
                            onValueChange = { newVal ->
                                if (takeProfitSwitchState.value) {
                                    takeProfit.value = newVal.text
                                }
                            },
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                                unfocusedLabelColor = Color.Transparent,
                                cursorColor = AppColors.theme
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done),
                            textStyle = LocalTextStyle.current.copy(
                                color = AppColors.text_faded,
                                fontSize = dimen_18sp,
                                fontFamily = Fonts.medium,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier= Modifier
                            .padding(vertical = dimen_2dp)
                            .fillMaxHeight()
                            .width(dimen_1dp)
                            .background(AppColors.border_default))
                        Image(painter = painterResource(id = R.mipmap.swap), contentDescription = "checkbox",
                            modifier= Modifier
                                .weight(0.5f)
                                .height(dimen_24dp)
                                .clickable(interactionSource = remember {
                                    MutableInteractionSource()
                                }, indication = null) {
                                }, colorFilter = ColorFilter.tint(AppColors.icons_faded))
                    }
                }

                Spacer(modifier= Modifier.height(dimen_16dp))
            }


        }

        // The bottom bar sits under the weighted form column, so it stays at the bottom while the
        // form takes the remaining height.
        Column(modifier= Modifier
            .fillMaxWidth()) {
            Spacer(modifier= Modifier
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.border_default))
            Spacer(modifier= Modifier.height(dimen_5dp))
            Column(modifier= Modifier
                .padding(vertical = dimen_10dp)
                .padding(horizontal = dimen_16dp)
                .fillMaxWidth()
                .height(dimen_50dp)
                .background(
                    AppColors.button_primary_button,
                    RoundedCornerShape(dimen_12dp)
                )
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null) {

                    // The singleton's order details are replaced with type 2 and this pending
                    // order before applyPendingOrderChanges is called.
                    TradeSingleton.getInstance().dataHelper = TradeSingleton.getInstance().dataHelper.apply { orderDetails =
                        OrderDetails(2, pendingOrderData = pendingOrderData) }
                    // State holders are passed, not their values, so the delayed sends inside
                    // applyPendingOrderChanges read whatever these states hold when the 200 ms
                    // delay ends.
                    applyPendingOrderChanges(
                        orderData = pendingOrderData, modifyOption = selectedOption,
                        navController = navController,
                        takeProfit = takeProfit,
                        stopLossTrail = trailingStopLoss,
                        stopLoss = stopLoss,
                        quantity = quantity,
                        triggerPrice = triggerPrice
                    )
                },verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){


                CustomText(
                    text = stringResource(id = R.string.trade_update),
                    color = AppColors.text_primary_button,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            R.font.inter_medium
                        )
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }




    }

}



// Small state readers and writers, and the routine that sends the
// pending-order changes to the server after a short delay.
private fun readOrderList(state: MutableState<List<OrderData>>) = state.value

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag2(state: MutableState<Boolean>) = state.value

private fun writeFlag2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag3(state: MutableState<Boolean>) = state.value

private fun writeFlag3(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag4(state: MutableState<Boolean>) = state.value

private fun writeFlag4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag5(state: MutableState<Boolean>) = state.value

private fun writeFlag5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Acts only while Utils.isSocketConnected() is true; otherwise it shows the no-internet message
 * and does not navigate. When connected, it may send a stop-loss cancel at once and schedules the
 * other sends 200 ms later. It then goes to "success_screen" right away, without waiting for the
 * delayed sends. Each message is JSON made with Gson and sent through TradeUtils.sendMessage. Each
 * carries a tempOrderId built from the current time in milliseconds.
 */
private fun applyPendingOrderChanges(
    orderData: PendingOrderData,
    modifyOption: MutableState<TypeSelection>,
    navController: NavController,
    takeProfit: MutableState<String>,
    stopLossTrail: MutableState<String>,
    stopLoss: MutableState<String>,
    quantity: MutableState<String>,
    triggerPrice: MutableState<String>
) {
    if (Utils.isSocketConnected()) {
        try {
            // A cancel is sent only when the order has a stop-loss type and the chosen stop-loss
            // flag differs from what the order had. The order counts as having a stop-loss when
            // slType is "S" and trail is "0". Example: that order with trailing now chosen gives
            // false, which differs from true, so slOrderId is cancelled.
            if (orderData.slType?.isNotEmpty() == true) {
                if ((modifyOption.value.isStopLossSelected == ((orderData.slType == "S") && (orderData.trail == "0")))
                    .not()) {
                    val cancelOrder = CancelOrderRequest(
                        CancelOrder(
                            orderData.slOrderId, tempOrderId = System.currentTimeMillis()
                        )
                    )
                    TradeUtils.sendMessage(
                        Gson().toJson(cancelOrder).toString()
                    )
                }
            }

            // The remaining sends run on a Handler created without a looper argument, 200 ms after
            // the stop-loss cancel step.
            Handler().postDelayed({
                try {

                if (orderData.tpType?.isNotEmpty() == true) {
                    // Here the order counts as having a take-profit when tpType is "L". tpOrderId
                    // is cancelled when the user's take-profit choice differs from that.
                    if ((modifyOption.value.isTakeProfitSelected == (orderData.tpType == "L")).not()) {
                        val cancelOrder = CancelOrderRequest(
                            CancelOrder(
                                orderData.tpOrderId,
                                tempOrderId = System.currentTimeMillis()
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(cancelOrder).toString()
                        )
                    }
                }

                if (modifyOption.value.isTakeProfitSelected) {
                    // A new take-profit limit goes out only when the text parses to a price
                    // different from tpPrice. Example: tpPrice 1.25 with text "1.25" sends
                    // nothing, while "1.30" sends a PendingPlaceLimitRequest at 1.30. A null
                    // tpPrice makes any parsed value differ.
                    if (takeProfit.value.toDouble() != orderData.tpPrice) {
                        val placeOrder = PendingPlaceLimitRequest(
                            PlaceLimit(
                                order = orderData.orderID,
                                price = takeProfit.value.toDouble(),
                                tempOrderId = System.currentTimeMillis().toString(),
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(placeOrder).toString()
                        )
                    }
                }


                if (modifyOption.value.isTrailingStopLossSelected) {
                    // The comparison is numeric, so "1" and a stored trail of "1.0" count as
                    // equal, and a null trail makes any value differ. The trail is sent as the raw
                    // text, together with an empty trade field.
                    if (stopLossTrail.value.toDouble() != orderData.trail?.toDouble()) {
                        val placeOrder = ModifyPlaceTrailRequest(
                            PlaceTrailModify(
                                trade = "",
                                order = orderData.orderID.toString(),
                                trail = stopLossTrail.value,
                                tempOrderId = "${System.currentTimeMillis()}_trail"
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(placeOrder).toString()
                        )
                    }
                }

                if (modifyOption.value.isStopLossSelected) {
                    // The stop price is sent as a PendingPlaceStopRequest that wraps PlaceLimit,
                    // and only when it differs from slPrice.
                    if (stopLoss.value.toDouble() != orderData.slPrice) {
                        val placeOrder = PendingPlaceStopRequest(
                            PlaceLimit(
                                order = orderData.orderID,
                                tempOrderId = System.currentTimeMillis().toString(),
                                price = stopLoss.value.toDouble()
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(placeOrder).toString()
                        )
                    }
                }

                // The main order is modified when the quantity differs from the lot size that
                // Utils.getLotSize gives for the order, the same call that seeded the field, or
                // when the trigger price differs from the order price. Example: editing the price
                // from 100.0 to 101.5 sends one ModifyOrder carrying both the current quantity and
                // the new price.
                if ((quantity.value.toDouble() != Utils.getLotSize(orderData.quantity, orderData.symbol)) ||
                    (triggerPrice.value.toDouble() != orderData.price)
                ) {
                    TradeUtils.sendMessage(
                        Gson().toJson(
                            ModifyOrder(
                                PlaceModify(
                                    orderId = orderData.orderID,
                                    tempOrderId = System
                                        .currentTimeMillis(),
                                    symbol = orderData.symbol,
                                    quantity = quantity
                                        .value.toDouble(),
                                    price = triggerPrice.value.toDouble(),
                                )
                            )
                        ).toString()
                    )
                }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 200)

        } catch (e: Exception) {
            // Catches exceptions from the immediate cancel step and from scheduling. Navigation
            // still follows.
            e.printStackTrace()
        }
        navController.navigate("success_screen")
    } else {
        // In this branch nothing is sent and nothing is scheduled. The message uses the
        // application context that TradeUtils provides.
        Utils.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(
                TradeUtils.getApplicationContext(),
                R.string.trade_no_internet
            )
        )
    }
}

private fun readInt(state: State<Int>) = state.value

private fun readValidationMessage(state: State<OrderValidationTypeMessage>) = state.value
