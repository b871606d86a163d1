/*
 * Renders the trading screen for one selected symbol: a tab row, an order-entry panel with balance
 * and buy and sell buttons on the first tab, an embedded web page for every other tab, and a
 * slide-up card of the exchange's market sessions. ChartsView reads the selected symbol from
 * TradeSingleton and swaps in the newest quote from the socket messages list on each
 * recomposition. It writes that quote back to the singleton and the view model. A socket listener
 * added on entry keeps the messages list current, and leaving the screen removes both the listener
 * and the fragment tagged ChartFragmentTag. A buy or sell tap goes from BuySellView to placeOrder,
 * which validates the market, limit or stop inputs, pops the back stack and hands off to
 * placeMarketOrder or placePendingOrder.
 */
package com.brilaria.views.authorise.market.charts

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.PositionClosed
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.detector.KeyboardVisibilityDetector
import com.brilaria.components.text.CustomText
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import com.brilaria.ui.theme.dimen_125dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_70dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import com.brilaria.models.response.SessionData
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.ui.theme.dimen_6dp
import androidx.compose.foundation.border
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.components.header.ImageView
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import androidx.compose.ui.viewinterop.AndroidView
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.socket.SymbolOther
import com.brilaria.views.authorise.market.placeMarketOrder
import com.brilaria.views.authorise.market.placePendingOrder

/**
 * Reloads account data after an order event. refreshUserDetails is a nullable function property,
 * so when it is unset the reload is skipped, but triggerRefresh on the view model still runs. The
 * label passed in names this screen as the caller.
 */
private suspend fun refreshOrderState(tradeViewModal: TradeViewModal) {
    TradeUtils.Factory.refreshUserDetails?.invoke("ChartsViewRefresh", tradeViewModal)
    tradeViewModal.triggerRefresh()
}

/**
 * Turns one order-result JSON object into the placed-order dialog. Nothing happens unless the
 * object carries success true. The loader flag and the enabled flag are reset only in that case.
 * Any exception from the dialog call is printed and swallowed, so a bad event never reaches the
 * socket callback that delivered it.
 */
private fun handleOrderEvent(
    tradeViewModal: TradeViewModal,
    event: JSONObject,
    enabled: MutableState<Boolean>,
    context: Context,
    navController: NavController,
    isPressed: MutableState<Boolean>,
    positionClosed: PositionClosed
) {
    try {
        // optBoolean yields false when the key is missing, so an event without a success field is
        // ignored. Below, optString and optInt fall back to an empty string and 0 for absent
        // status, token, orderId or clientOrderId.
        if (event.optBoolean("success")) {
            val message = event.optString("message")
            // The loader is cleared and the buttons are re-enabled before the dialog opens, so the
            // order form is usable again behind it. The literal "chart" passed below tells the
            // dialog which screen the order came from.
            tradeViewModal.updateOrderLoader(false)
            enabled.value = true
            TradeUtils.Factory.showOrderPlacedDialog(
                message,
                context,
                navController,
                event.optString("status"),
                event.optInt("orderId"),
                event.optString("token"),
                "chart",
                isPressed,
                positionClosed,
                event.optInt("clientOrderId")
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Runs on every ON_START of the hosting lifecycle and resets the account tab kept in
 * TradeSingleton to "margin", so returning to this screen always shows that account view.
 */
private fun onChartsStart(context: Context, isFocused: MutableState<Boolean>) {
    TradeSingleton.instance.setAccountSelectTab("margin")
}

/**
 * Detaches the given callback from the shared socket emitter. It must receive the same lambda that
 * was added in ChartsView, which is why that lambda is remembered.
 */
private fun onDisposeSocketListener(socketEventLister: (List<SocketResponse>) -> Unit) {
    socketEventEmitter.removeListener(socketEventLister)
}

/**
 * Removes the fragment stored under the given tag when both the manager and the fragment exist. A
 * null manager, for example when the context is not a FragmentActivity, or a missing fragment
 * makes this a no-op. Any failure is printed and not rethrown.
 */
private fun onDisposeChartFragment(manager: FragmentManager?, chartFragmentTag: String) {
    val fragment = manager?.findFragmentByTag(chartFragmentTag)
    if (manager != null && fragment != null) {
        try {
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state, which can happen when this runs from a Compose dispose callback during
            // teardown.
            manager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
            // Runs the queued removal at once instead of on the next main-thread pass, so the
            // fragment is gone before this function returns.
            manager.executePendingTransactions()
            Log.d("ChartFragment", "ChartFragment removed safely")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Entry composable for the screen. messages holds the latest socket quotes and may be null, in
 * which case the singleton's stored selection is used unchanged. Every recomposition recomputes
 * the selected quote, the tab list and the order-type labels, while remembered states keep the tab
 * choice, the overlay flag and the enabled flag across recompositions.
 */
@Composable
fun ChartsView(navController: NavController, tradeViewModal: TradeViewModal, messages: MutableState<List<SocketResponse>>?) {
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // Index of the order type, meaning market, limit or stop. It is handed to OrderPanel, and its
    // value becomes the type argument of BuySellView and hence of placeOrder.
    val selectedTabIndex = remember {
        mutableIntStateOf(0)
    }
    val selectedTradeSymbol = TradeSingleton.instance.selectedSymbol

    // Position of the selected symbol in the latest quotes. The result is null when messages or
    // its value is null, and -1 when the symbol is absent. Both cases leave the stored selection
    // untouched below.
    val index = messages?.value?.indexOfFirst {
        it.symbol == selectedTradeSymbol
    }
    val isPressed = remember {
        mutableStateOf(false)
    }
    val globalReminderPress = tradeViewModal.globalReminderPress.collectAsStateWithLifecycle()
    val enabled = remember {
        mutableStateOf(true)
    }

    val isFocused = remember { mutableStateOf(false) }

    // Starts as the quote held by TradeSingleton and is replaced by the fresh one from messages
    // when found. It is a var because that swap happens after the initial read.
    var selectedItemData: SocketResponse = TradeSingleton.instance.selectedItemData
    val lifecycleOwner = LocalLifecycleOwner.current
    val positionClosedPopup = tradeViewModal.globalShowPositionClosed.collectAsStateWithLifecycle()
    val activity = context as? FragmentActivity
    val fragmentManager = activity?.supportFragmentManager

    val updatedSymbolData = messages?.value

    // Example: with three quotes and the selected symbol at position 1, index is 1. messages[1]
    // becomes the selection and is stored back in the singleton, so other screens reading
    // selectedItemData see the newest quote.
    if (index != null && index > -1) {
        selectedItemData = updatedSymbolData?.get(index) ?: selectedItemData
        TradeSingleton.instance.selectedItemData = selectedItemData

    }



    // Pushes the current quote into the view model on every recomposition, including ones where
    // nothing changed, so consumers of that response always match what this screen shows.
    tradeViewModal.updateSocketResponse(selectedItemData)

    // Copies each socket batch into messages, which recomposes this screen with new prices.
    // remember keyed on messages keeps one lambda instance while the same state holder is passed,
    // and a new holder yields a new lambda.
    val socketEventLister: (List<SocketResponse>) -> Unit = remember(messages) {
        { socketData ->
            messages?.value = socketData.toMutableList()
        }
    }


    // Handles one order-result event. The refresh and the dialog handling are launched as separate
    // coroutines, so handleOrderEvent does not wait for refreshOrderState to finish.
    val socketOrderEventLister: (JSONObject) -> Unit = { socketData ->

        coroutineScope.launch {
            refreshOrderState(tradeViewModal)
        }

        coroutineScope.launch {
            // positionClosedPopup.value is read when this coroutine runs, not when the listener
            // was created, so the dialog gets the latest position-closed value.
            handleOrderEvent(
                tradeViewModal,
                socketData,
                enabled,
                context,
                navController,
                isPressed,
                positionClosedPopup.value
            )
        }
    }




    // Keyed on the lifecycle owner, so a different owner tears down the old observer and registers
    // a new one. The observer is always removed on dispose, so it never outlives this composable.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    coroutineScope.launch {
                        onChartsStart(
                            context,
                            isFocused
                        )
                    }
                }
                // Stopping the host clears the focus flag. Other lifecycle events are ignored.
                Lifecycle.Event.ON_STOP -> {
                    isFocused.value = false
                }
                else -> { }
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Runs once when the screen enters composition. It marks the tools panel as closed in the
    // singleton and starts feeding socket batches into messages. The matching removal in onDispose
    // keeps the emitter from holding a callback into a disposed screen.
    DisposableEffect(Unit) {
        TradeSingleton.instance.isToolsOpened = false
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            onDisposeSocketListener(socketEventLister)
        }
    }

    // Has no setup step. Its only job is the teardown when the screen leaves composition, which
    // removes the chart fragment by its tag.
    DisposableEffect(Unit) {
        onDispose {
            onDisposeChartFragment(
                fragmentManager,
                "ChartFragmentTag"
            )
        }
    }

    // Tracks whether the soft keyboard is open, as reported by KeyboardVisibilityDetector on each
    // change.
    val keyboardOpened = remember { mutableStateOf(false) }

    KeyboardVisibilityDetector(onKeyboardVisibilityChanged = { isKeyboardOpened ->
        keyboardOpened.value = isKeyboardOpened
    })


    // Rebuilt on every recomposition, and the tab row and web tab both index into it. Index 0 is
    // always the order tab in every branch, which the selectedScreenIndex == 0 check below relies
    // on.
    var orderTabs = mutableListOf<String>()


    // Only an app whose name is not "Dealing" gets the fixed three tabs. The "Dealing" app picks
    // its tabs from the instrument type.
    if (TradeUtils.appName != "Dealing") {

        orderTabs.add(stringResource(id = R.string.order))
        orderTabs.add(stringResource(id = R.string.overview))
        orderTabs.add(stringResource(id = R.string.profile))

    } else {
        // The type is trimmed and upper-cased before matching, so " etf " becomes "ETF" and gets
        // five tabs. A type matching no listed case, such as an empty string, falls to the else
        // branch with the full set of eight tabs.
        val type = selectedItemData!!.other.type.trim().uppercase()
        when (type) {
            "INDICES","CURRENCIES", "CRYPTO" -> {
                orderTabs.add(stringResource(id = R.string.order))
                orderTabs.add(stringResource(id = R.string.overview))
                orderTabs.add(stringResource(R.string.news))
            }

            "CFD" -> {
                orderTabs.add(stringResource(id = R.string.order))
            }

            "ETF" -> {
                orderTabs.add(stringResource(id = R.string.order))
                orderTabs.add(stringResource(id = R.string.overview))
                orderTabs.add(stringResource(id = R.string.profile))
                orderTabs.add(stringResource(R.string.fund_ownership))
                orderTabs.add(stringResource(R.string.news))
            }

            "FUND" -> {
                orderTabs.add(stringResource(id = R.string.order))
                orderTabs.add(stringResource(id = R.string.overview))
                orderTabs.add(stringResource(id = R.string.profile))
                orderTabs.add(stringResource(R.string.news))
            }

            else -> {
                // Default set for any other instrument type, including plain stocks. It holds
                // eight entries, so selectedScreenIndex can range from 0 to 7 here.
                orderTabs.add(stringResource(id = R.string.order))
                orderTabs.add(stringResource(id = R.string.overview))
                orderTabs.add(stringResource(id = R.string.profile))
                orderTabs.add(stringResource(R.string.ratios))
                orderTabs.add(stringResource(R.string.financials))
                orderTabs.add(stringResource(R.string.corporate_calender))
                orderTabs.add(stringResource(R.string.fund_ownership))
                orderTabs.add(stringResource(R.string.news))
            }
        }


    }




    // Order type names (market, limit, stop)
    val chartItems = if (TradeUtils.appName == "Dealing") {
        listOf(
            stringResource(R.string.market),
            stringResource(R.string.limit),
            stringResource(R.string.stop)
        )
    } else {
        listOf(
            stringResource(R.string.market),
            stringResource(R.string.limit),
            stringResource(R.string.stop)
        )
    }


    // Visibility of the market-sessions overlay. OrderPanel receives it, and the overlay and the
    // sessions card both set it back to false when tapped.
    val isShowInfo = remember {
        mutableStateOf(false)
    }
    // Tab index published by the view model. It only drives the screen index in the "Dealing" app,
    // which has no tab row of its own.
    val chartTabIndex = tradeViewModal.globalChartSTabIndex.collectAsStateWithLifecycle()
    val selectedScreenIndex = remember {
        mutableIntStateOf(0)
    }


    // Re-runs whenever the published index changes. For the "Dealing" app this is the only path in
    // this screen that moves away from tab 0. The value must be a valid index into orderTabs, or
    // the web branch below would index past the list.
    LaunchedEffect(chartTabIndex.value) {
        if(TradeUtils.appName == "Dealing") {
            selectedScreenIndex.intValue = chartTabIndex.value
        }
    }


    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clickable tab row exists only outside the "Dealing" app. There, the user picks
            // the tab directly.
            if (TradeUtils.appName != "Dealing") {
                Row(
                    modifier = Modifier
                        .padding(
                            start = dimen_16dp,
                            end = dimen_16dp,
                            top = dimen_16dp
                        )
                        .fillMaxWidth()
                        .height(dimen_40dp)
                        .padding(bottom = dimen_2dp)
                        .drawBehind {
                            // Line along the bottom edge of the tab row
                            val strokeWidth = dimen_2dp.toPx()
                            // The line is centred on the bottom edge of the drawing area. Example:
                            // a 2dp stroke at density 3 is 6px, and with a 114px tall area y is
                            // 114 − 3 = 111, so the whole stroke stays inside the area.
                            val y = size.height - strokeWidth / 2
                            drawLine(
                                color = AppColors.border_default,
                                start = Offset(0f, y),
                                end = Offset(size.width, y),
                                strokeWidth = strokeWidth
                            )
                        }
                        .horizontalScroll(
                            rememberScrollState(
                                0
                            )
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // One clickable label per tab. The selected one switches to the brand colour
                    // and the semibold italic font.
                    orderTabs.forEachIndexed { index, tabName ->
                        Column(
                            modifier = Modifier
                                .padding(horizontal = dimen_16dp)
                                .clickable(interactionSource = remember {
                                    MutableInteractionSource()
                                }, indication = null) {
                                    // Tapping only changes the local index. With indication null
                                    // no ripple is drawn.
                                    selectedScreenIndex.value = index
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CustomText(
                                contentText = tabName,
                                textColor = if (selectedScreenIndex.value == index) AppColors.text_brand else AppColors.text_unselected,
                                fontSize = dimen_16sp,
                                weight = FontWeight.W500,
                                fontFamily = if (selectedScreenIndex.value == index) FontFamily(Font(R.font.inter_semi_bold_italic)) else FontFamily(Font(R.font.inter_medium)),
                                textAlignment = TextAlign.Center
                            )
                        }
                    }
                }
            }


            // Takes all height left below the tab row, so the order panel or the web page fills
            // the rest of the screen.
            Column(modifier = Modifier.weight(1f)) {
                // Tab 0 is the order form. Any other index shows a web page for that tab.
                if (selectedScreenIndex.value == 0) {
                    // These states are remembered inside this branch, so switching to another tab
                    // forgets them. Coming back resets stop loss, take profit and the switches to
                    // their defaults.
                    val trailingStopLoss = remember {
                        mutableStateOf("0")
                    }
                    val stopLoss = remember {
                        mutableStateOf("0")
                    }
                    val takeProfit = remember {
                        mutableStateOf("0")
                    }
                    val finalValue = remember {
                        mutableStateOf("0")
                    }
                    val isStopLossOn = remember {
                        mutableStateOf(false)
                    }
                    val isTsl = remember {
                        mutableStateOf(false)
                    }
                    val isTakeProfitOn = remember {
                        mutableStateOf(false)
                    }
                    val quantity = remember {
                        mutableStateOf("0.01")
                    }
                    val triggerPrice = remember {
                        mutableStateOf("0.01")
                    }

                    // collectAsState re-renders the balance line whenever the account details or
                    // amount flows emit.
                    val accountBalance = tradeViewModal.globalAccountDetails.collectAsState()
                    val amountData = tradeViewModal.globalAmountData.collectAsState()


                    Column(modifier = Modifier.fillMaxSize()) {
                        LazyColumn(
                            modifier = Modifier.weight(1f)
                        ) {
                            item {
                                // The whole order form is a single LazyColumn item, so it scrolls
                                // as one block above the fixed footer. The MutableState arguments
                                // are shared with BuySellView below, so values typed in the panel
                                // are the ones used when an order is placed.
                                OrderPanel(
                                    selectedItemData,
                                    isShowInfo,
                                    selectedTabIndex,
                                    messages,
                                    trailingStopLoss,
                                    stopLoss,
                                    takeProfit,
                                    finalValue,
                                    isStopLossOn,
                                    isTsl,
                                    isTakeProfitOn,
                                    quantity,
                                    triggerPrice,
                                    enabled,
                                    tradeViewModal,
                                    navController,
                                    chartItems

                                )



                            }
                        }

                        // Fixed-height footer holding a divider, the available balance line and
                        // the buy and sell buttons. It stays pinned while the form above scrolls.
                        Column(modifier = Modifier
                            .height(dimen_125dp)
                            .fillMaxWidth()) {

                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(dimen_1dp)
                                    .background(AppColors.border_default)
                            )

                            Row(
                                modifier = Modifier
                                    .padding(
                                        horizontal = dimen_16dp,
                                        vertical = dimen_8dp
                                    )
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top

                            ) {
                                CustomText(
                                    contentText = stringResource(id = R.string.trade_available_balance),
                                    textColor = AppColors.text_faded,
                                    fontSize = dimen_12sp,
                                    weight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                                    textAlignment = TextAlign.Center
                                )

                                Spacer(
                                    modifier = Modifier.weight(1f)
                                )

                                // The currency symbol is prefixed only when accountCurrency is
                                // present. Example: with no account currency and a balance of
                                // 100.5 the text is just "100.5".
                                CustomText(
                                    contentText = "${
                                        if (accountBalance.value.data?.accountCurrency == null) ""
                                        else accountBalance.value.data?.accountCurrency?.let { Utils.getCurrencySymbol(it) }
                                    }${amountData.value.balance}",
                                    textColor = AppColors.text_heading,
                                    fontSize = dimen_14sp,
                                    weight = FontWeight.W600,
                                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                                    textAlignment = TextAlign.Center
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .padding(
                                        horizontal = dimen_16dp,
                                        vertical = dimen_16dp
                                    )
                                    .fillMaxWidth()
                                    .weight(1f)
                            ) {
                                // Buy and sell get the live quote plus the current order type and
                                // switch values, read as plain values at this recomposition.
                                // Quantity and stop and profit fields are passed as states.
                                if (selectedItemData != null) {
                                    BuySellView(
                                        enabled,
                                        selectedTabIndex.value,
                                        tradeViewModal,
                                        selectedItemData,
                                        isStopLossOn.value,
                                        isTsl.value,
                                        isTakeProfitOn.value,
                                        quantity,
                                        stopLoss,
                                        trailingStopLoss,
                                        takeProfit,
                                        triggerPrice.value,
                                        navController
                                    )
                                }
                            }

                        }



                    }

                } else {
                    // Any tab other than order shows a web page built from the current theme, the
                    // instrument type, the selected symbol and the tab's label.
                    val theme = Utils.getTheme(context)
                    val type = selectedItemData!!.other.type
                    // The tab label itself becomes the page's tab parameter, so the visible text
                    // and the page slug stay tied to the same string resources.
                    val selectedTabName = orderTabs[selectedScreenIndex.value]
                    var url = "https://markets.example/en-IN/$type/${selectedTradeSymbol}"
                    // The label is lower-cased with the root locale and spaces become hyphens.
                    // Example: "Fund Ownership" becomes "fund-ownership".
                    url += "?platform=mobile&theme=$theme&tab=${selectedTabName.lowercase(Locale.ROOT).replace(" ", "-")}"
                    FastWebView(url)
                }
            }


        }

        // Picks the session entries whose exchange equals the selected instrument's exchange. The
        // filter is recomputed on each recomposition.
        val sessions = tradeViewModal.globalMarketSession.collectAsState().value.data
        val session = sessions.filter { it.exchange == selectedItemData?.other?.exchange }
        // Both transitions offset by the overlay's full height, so the card slides in from below
        // and out downwards while fading.
        AnimatedVisibility(isShowInfo.value,
            enter = slideInVertically(
                initialOffsetY = { it }
            ) + fadeIn(),
            exit = slideOutVertically(
                targetOffsetY = { it }
            ) + fadeOut()
        ) {
            // Semi-transparent backdrop. The top padding of 70dp keeps the area above it
            // uncovered, and a tap anywhere on it closes the overlay without a ripple.
            Box(modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .background(AppColors.background.copy(alpha = .5f))
                .padding(top = dimen_70dp)
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null) {
                    isShowInfo.value = false
                }) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        ,
                ) {
                    // Shows the first matching session entry. Tapping the card also closes the
                    // overlay.
                    MarketSessions(session[0]) {
                        isShowInfo.value = false
                    }
                }
            }
        }
    }
}



// Card listing the exchange's market sessions with their times; tapping it calls onTap.
@Composable
fun MarketSessions(
    sessionData: SessionData,
    onTap: () -> Unit
) {
    // Maps a session type key to its label, icon and accent colour. decorateWithTypeUI uses these
    // four keys to style each session.
    val iconMap = mapOf(
        "pre-market" to Modal(
            title = stringResource(R.string.pre_market),
            painter = painterResource(R.mipmap.pre_market),
            color = AppColors.Factory.warning,
        ),
        "main" to Modal(
            title = stringResource(R.string.open_market),
            painter = painterResource(R.mipmap.open_market),
            color = AppColors.Factory.text_profit
        ), "after-market" to Modal(
            title = stringResource(R.string.after_market),
            painter = painterResource(R.mipmap.after_market),
            color = AppColors.Factory.text_brand
        ), "break_market" to Modal(
            title = stringResource(R.string.break_market),
            painter = painterResource(R.mipmap.break_market),
            color = AppColors.Factory.text_faded
        )
    )
    // Turns the raw sessions into rows that carry type, icon, colour, blocks and breaks.
    val sessions = decorateWithTypeUI(sessionData.sessions, iconMap)
    Column(
        modifier = Modifier
            .padding(
                horizontal = dimen_24dp
            )
            .background(
                color = AppColors.Factory.bottomSheetBackground,
                shape = RoundedCornerShape(dimen_12dp),
            )
            .wrapContentHeight()
            .padding(dimen_16dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onTap() }
            )
    ) {
        Row(
            modifier = Modifier
                .height(dimen_40dp)
                .fillMaxWidth()
                .background(
                    color = AppColors.Factory.highlight_default,
                    shape = RoundedCornerShape(dimen_4dp)
                )
                .padding(horizontal = dimen_8dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.market_sessions),
                modifier = Modifier.weight(1f),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            CustomText(
                text = sessionData.exchange,
                modifier = Modifier
                    .padding(
                        start = dimen_24dp
                    ),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
        }
        Spacer(modifier = Modifier.height(dimen_16dp))
        // Iterates by index because the row position decides whether block or break times are
        // shown.
        for (index in sessions.indices) {
            val session = sessions[index]
            Row(
                modifier = Modifier
                    .padding(top = dimen_8dp)
                    .height(dimen_40dp)
                    .fillMaxWidth()
                    .background(
                        color = session.color.copy(alpha = 0.1f),
                        shape = RoundedCornerShape(dimen_6dp)
                    )
                    .padding(horizontal = dimen_8dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                session.icon?.let {
                    Image(
                        painter = it,
                        contentDescription = "",
                        modifier = Modifier
                            .size(dimen_20dp)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .width(dimen_4dp)
                )
                CustomText(
                    text = session.type,
                    modifier = Modifier.weight(1f),
                    color = session.color,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
                // Only the fourth row, index 3, shows the first break interval. Every other row
                // shows its first trading block. Each endpoint is converted with utcToLocalAmPm.
                val value = if (index == 3) {
                    session.breaks.firstOrNull()?.let {
                        "${utcToLocalAmPm(it.start)} - ${utcToLocalAmPm(it.end)}"
                    }
                } else {
                    session.blocks.firstOrNull()?.let {
                        "${utcToLocalAmPm(it.start)} - ${utcToLocalAmPm(it.end)}"
                    }
                }

                // A row with no block or break shows an empty time label instead of failing.
                CustomText(
                    text = value ?: "",
                    modifier = Modifier
                        .padding(
                            start = dimen_24dp
                        ),
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )
            }
        }
    }
}



/**
 * Dropdown whose closed state shows the label at selectedItem's index. selectedItem must hold a
 * valid index into items. When isShowColor is true, index 0 is drawn in the buy colour and every
 * other index in the sell colour.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleDropdownMenu(
    items: List<String> = listOf(),
    selectedItem: MutableState<Int>,
    isShowColor: Boolean = false,
    handleSelect : (Int) -> Unit
) {

    val expanded = remember {
        mutableStateOf(false)
    }

    val imagePainter = painterResource(id = R.mipmap.down_arrow)

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .background(AppColors.background, shape = RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = AppColors.border_faded,
                    shape = RoundedCornerShape(8.dp)
                )
                .height(50.dp)
                .fillMaxWidth()
                .clickable {
                    expanded.value = true
                },
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading items[selectedItem.value] needs a non-empty list and an index within range.
            // With the default empty list it would fail on the first composition.
            CustomText(
                text = items[selectedItem.value],
                color = if (isShowColor) if(selectedItem.value == 0) colorResource(id = R.color.buy_background_dark) else colorResource(id = R.color.sell_background_dark)  else AppColors.white
            )

            ImageView(
                painter = imagePainter, modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
            )
        }

        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            },
            modifier = Modifier
                .background(color = AppColors.background)
        ) {

            // Selecting an entry updates the shared state first, then closes the menu, then calls
            // handleSelect. The callback therefore sees the new index already stored.
            items.forEachIndexed { index,item ->
                DropdownMenuItem(
                    onClick = {
                        selectedItem.value = index
                        expanded.value = false
                        handleSelect(index)
                    }) {
                    CustomText(
                        text = item,
                        color = if (isShowColor) if(index == 0) colorResource(id = R.color.buy_background_dark) else colorResource(id = R.color.sell_background_dark)   else AppColors.white
                    )
                }
            }

        }
    }
}

/**
 * Clears any earlier validation result before a new order attempt. It re-enables the controls and
 * posts an empty message and type to the view model.
 */
fun resetOrderTypeMessage(TradeViewModal: TradeViewModal, enabled: MutableState<Boolean>){
    enabled.value = true

    val orderValidationResult = OrderValidationTypeMessage().apply {
        message = ""
        type = ""
    }

    TradeViewModal.updateOrderValidationTypeMessage(orderValidationResult)
}



// Buy and sell buttons that place an order of the given type; for types 1 and 2
// the shown price is shifted by the SL/TP distance.
@Composable
internal fun BuySellView(
    enabled: MutableState<Boolean>,
    type: Int,
    TradeViewModal: TradeViewModal,
    item: SocketResponse,
    isStopLossOn: Boolean,
    isTspOn: Boolean,
    isTakeProfitOn: Boolean,
    quantity: MutableState<String>,
    stopLoss: MutableState<String>,
    trailingStopLoss: MutableState<String>,
    takeProfit: MutableState<String>,
    triggerPrice: String,
    navController: NavController
) {
    val loader by TradeViewModal.globalOrderLoader.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Distance added to or taken from the quote for limit and stop prices. Example: a setting of
    // 10 and a pipSize of 0.0001 give 0.001. When the setting is absent the fallback is 0.01.
    val margin = Utils.Factory.getSlTpDistance(context)?.toInt()?.let {
        it * item.other!!.pipSize.toDouble()
    } ?: 0.01

    // Number of decimals shown, taken from the symbol's tick size
    val digits = if (item.other?.tickSize!!.contains(".")) {
        // Example: tickSize "0.00001" splits into "0" and "00001", giving 5 decimals.
        item.other?.tickSize.toString().split(".")[1].length
    } else {
        // A tick size without a dot uses the length of the whole string, so "1" gives 0 decimals
        // only in the sense that formatNumber receives 1.
        item.other?.tickSize!!.length
    }
    // Two equal-width buttons. Buy is on the left and sell is on the right.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier
                .clickable {
                    // Orders are sent only while the socket is connected. Otherwise the internet
                    // error message is shown and nothing is placed.
                    if (Utils.Factory.isSocketConnected()) {
                        // Records the order type in the singleton before placing the order, so
                        // later order-result handling can read which type was sent.
                        TradeSingleton.getInstance().setOrderTypeToTrack(type)
                        placeOrder(
                            enabled = enabled,
                            type = type,
                            context = context,
                            modal = TradeViewModal,
                            item = item,
                            quantity = quantity,
                            isStopLossOn = isStopLossOn,
                            isTspOn = isTspOn,
                            isTakeProfitOn = isTakeProfitOn,
                            stopLoss = stopLoss,
                            trailingStopLoss = trailingStopLoss,
                            takeProfit = takeProfit,
                            isBuy = true,
                            triggerPrice = triggerPrice,
                            navController = navController
                        )
                    }else{
                        Utils.Factory.showMessage(
                            context,
                            ContextCompat.getString(
                                TradeUtils.Factory.getApplicationContext(),
                                R.string.trade_internet_error
                            )
                        )
                    }
                }
                .weight(1f)
                .height(60.dp)
                .background(
                    AppColors.button_profile_market,
                    RoundedCornerShape(dimen_12dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The buy label is based on the ask. Example with ask 1.2345, margin 0.001 and 4
            // digits: type 1 shows 1.2335, type 2 shows 1.2355, and type 0 shows the raw ask
            // string.
            val price: String = when (type) {
                1 -> {
                    Utils.Factory.formatNumber(item.ask.toDouble() - margin, digits)
                }

                2 -> {
                    Utils.Factory.formatNumber(item.ask.toDouble() + margin, digits)
                }
                else -> {
                    item.ask
                }
            }
            CustomText(
                text = "${stringResource(R.string.trade_buy)}: $price",
                Modifier,
                color = AppColors.whites_default,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                font = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.width(dimen_16dp))
        Column(
            modifier = Modifier
                .clickable {
                    if (Utils.Factory.isSocketConnected()) {
                        TradeSingleton.getInstance().setOrderTypeToTrack(type)
                        placeOrder(
                            enabled = enabled,
                            type = type,
                            context = context,
                            modal = TradeViewModal,
                            item = item,
                            quantity = quantity,
                            isStopLossOn = isStopLossOn,
                            isTspOn = isTspOn,
                            isTakeProfitOn = isTakeProfitOn,
                            stopLoss = stopLoss,
                            trailingStopLoss = trailingStopLoss,
                            takeProfit = takeProfit,
                            isBuy = false,
                            triggerPrice = triggerPrice,
                            navController = navController
                        )
                    }else{
                        Utils.Factory.showMessage(
                            context,
                            ContextCompat.getString(
                                TradeUtils.Factory.getApplicationContext(),
                                R.string.trade_internet_error
                            )
                        )
                    }
                }
                .weight(1f)
                .height(60.dp)
                .background(
                    AppColors.button_loss_market,
                    RoundedCornerShape(dimen_12dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The sell label is based on the buy field of the quote, shifted the same way as the
            // buy label for types 1 and 2.
            val price: String = when (type) {
                1 -> {
                    Utils.Factory.formatNumber(item.buy.toDouble() - margin, digits)
                }

                2 -> {
                    Utils.Factory.formatNumber(item.buy.toDouble() + margin, digits)
                }

                else -> {
                    item.buy
                }
            }
            CustomText(
                text = "${stringResource(R.string.trade_sell)}: $price",
                Modifier,
                color = AppColors.whites_default,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                font = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
        }
    }
}



// type: 0 = market order, 1 = limit order, 2 = stop order
fun placeOrder(
    enabled: MutableState<Boolean>,
    type: Int,
    context: Context,
    modal: TradeViewModal,
    item: SocketResponse,
    quantity: MutableState<String>,
    isStopLossOn: Boolean,
    isTspOn: Boolean,
    isTakeProfitOn: Boolean,
    stopLoss: MutableState<String>,
    trailingStopLoss: MutableState<String>,
    takeProfit: MutableState<String>,
    isBuy: Boolean,
    triggerPrice: String,
    navController: NavController
) {
    // Validates and sends one order. The validation helper is picked by side and type: market
    // orders go to placeMarketOrder, and limit and stop orders go to placePendingOrder with the
    // trigger price. A type outside 0 to 2 does nothing, and any exception re-enables the
    // controls.
    try {
        val chartBuyOrderViewModal: TradeViewModal = modal
        val chartItem: SocketResponse = item
        val chartStopLoss = stopLoss
        // Clearing the old message first means a failed validation below shows only its own
        // message.
        resetOrderTypeMessage(chartBuyOrderViewModal, enabled)
        // Sets the singleton's trade type to 4 before any validation.
        TradeSingleton.getInstance().tradeType = 4
        val side: String = if (isBuy) "Buy" else "Sell"

        // Buy orders have no short-selling check and go straight to validation.
        if (side == "Buy") {
            when (type) {
                0 -> {
                    // When the trailing stop is on, its value is validated in the stop-loss slot
                    // instead of the fixed stop loss. Placement below still sends both values.
                    if (Utils.validateBuyOrder(
                            chartBuyOrderViewModal,
                            context,
                            chartItem,
                            quantity,
                            isStopLossOn,
                            isTspOn,
                            if (isTspOn) trailingStopLoss else chartStopLoss,
                            isTakeProfitOn,
                            takeProfit
                        )
                    ) {
                        // The back stack is popped before the order call, so the user leaves this
                        // screen whether or not placement later succeeds.
                        navController.popBackStack()
                        placeMarketOrder(
                            chartBuyOrderViewModal,
                            side,
                            chartItem,
                            quantity.value.toFloat(),
                            takeProfit.value.toDouble(),
                            chartStopLoss.value.toDouble(),
                            trailingStopLoss.value.toDouble(),
                            context,
                            navController
                        )
                    }
                }

                1 -> {
                    if (Utils.validateLimitBuyOrder(
                            chartBuyOrderViewModal,
                            context,
                            triggerPrice,
                            chartItem,
                            quantity,
                            isStopLossOn,
                            isTspOn,
                            if (isTspOn) trailingStopLoss else chartStopLoss,
                            isTakeProfitOn,
                            takeProfit
                        )
                    ) {
                        navController.popBackStack()
                        // A non-numeric quantity, stop, profit or trigger text throws here. The
                        // outer catch then only re-enables the controls.
                        placePendingOrder(
                            navController,
                            chartBuyOrderViewModal,
                            side,
                            chartItem,
                            quantity.value.toFloat(),
                            takeProfit.value.toDouble(),
                            chartStopLoss.value.toDouble(),
                            trailingStopLoss.value.toDouble(),
                            triggerPrice.toDouble(),
                            context
                        )
                    }
                }

                2 -> {
                    if (Utils.validateStopBuyOrder(
                            chartBuyOrderViewModal,
                            context,
                            triggerPrice,
                            chartItem,
                            quantity,
                            isStopLossOn,
                            isTspOn,
                            if (isTspOn) trailingStopLoss else chartStopLoss,
                            isTakeProfitOn,
                            takeProfit
                        )
                    ) {
                        navController.popBackStack()
                        placePendingOrder(
                            navController,
                            chartBuyOrderViewModal,
                            side,
                            chartItem,
                            quantity.value.toFloat(),
                            takeProfit.value.toDouble(),
                            chartStopLoss.value.toDouble(),
                            trailingStopLoss.value.toDouble(),
                            triggerPrice.toDouble(),
                            context
                        )
                    }
                }
            }
        } else {
            // Finds the instrument whose mn equals the quote's symbol. If there is no match the
            // result is null and selling is refused below.
            val symbol: SymbolOther? = TradeSingleton.getInstance().getInstrumentList().data.instruments.firstOrNull { i: SymbolOther? ->
                i!!.mn == chartItem.symbol
            }
            // selling is only allowed for instruments that permit short selling
            if (symbol?.shortSelling == "true") {
                // shortSelling is compared with the string "true", so any other value, including a
                // missing instrument, shows the short-selling message instead.
                when (type) {
                    0 -> {
                        if (Utils.validateSellOrder(
                                chartBuyOrderViewModal,
                                context,
                                chartItem,
                                quantity,
                                isStopLossOn,
                                isTspOn,
                                if (isTspOn) trailingStopLoss else chartStopLoss,
                                isTakeProfitOn,
                                takeProfit
                            )
                        ) {
                            navController.popBackStack()
                            placeMarketOrder(
                                chartBuyOrderViewModal,
                                side,
                                chartItem,
                                quantity.value.toFloat(),
                                takeProfit.value.toDouble(),
                                chartStopLoss.value.toDouble(),
                                trailingStopLoss.value.toDouble(),
                                context,
                                navController
                            )
                        }
                    }

                    1 -> {
                        if (Utils.validateLimitSellOrder(
                                chartBuyOrderViewModal,
                                context,
                                triggerPrice,
                                chartItem,
                                quantity,
                                isStopLossOn,
                                isTspOn,
                                if (isTspOn) trailingStopLoss else chartStopLoss,
                                isTakeProfitOn,
                                takeProfit
                            )
                        ) {
                            navController.popBackStack()
                            placePendingOrder(
                                navController,
                                chartBuyOrderViewModal,
                                side,
                                chartItem,
                                quantity.value.toFloat(),
                                takeProfit.value.toDouble(),
                                chartStopLoss.value.toDouble(),
                                trailingStopLoss.value.toDouble(),
                                triggerPrice.toDouble(),
                                context
                            )
                        }
                    }

                    2 -> {
                        if (Utils.validateStopSellOrder(
                                chartBuyOrderViewModal,
                                context,
                                triggerPrice,
                                chartItem,
                                quantity,
                                isStopLossOn,
                                isTspOn,
                                if (isTspOn) trailingStopLoss else chartStopLoss,
                                isTakeProfitOn,
                                takeProfit
                            )
                        ) {
                            navController.popBackStack()
                            placePendingOrder(
                                navController,
                                chartBuyOrderViewModal,
                                side,
                                chartItem,
                                quantity.value.toFloat(),
                                takeProfit.value.toDouble(),
                                chartStopLoss.value.toDouble(),
                                trailingStopLoss.value.toDouble(),
                                triggerPrice.toDouble(),
                                context
                            )
                        }
                    }
                }
            } else {
                // Refusal path for instruments that do not allow short selling. Nothing is
                // validated or sent.
                Utils.showMessage(context, context.getString(R.string.trade_short_selling))
            }
        }
    } catch (e: Exception) {
        // Catches any failure, such as number parsing or a missing instrument list, and only
        // re-enables the controls.
        enabled.value = true
    }
}

/**
 * Embeds one Android WebView that is kept for as long as this composable stays in composition. url
 * changes reload the page, and leaving composition destroys it. The page callbacks are captured
 * when the view is created, so lambdas passed in later recompositions are not used.
 */
@Composable
fun FastWebView(
    url: String,
    modifier: Modifier = Modifier,
    onPageStarted: (() -> Unit)? = null,
    onPageFinished: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // create once and reuse
    val webView = remember {
        // JavaScript, DOM storage and the database API are turned on so script-driven pages can
        // run and keep local data.
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true

            // ⚡ performance tweaks
            settings.cacheMode = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK // try cache first
            // Wide viewport with overview mode lays the page out at its own width and then scales
            // it to fit the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.loadsImagesAutomatically = true
            settings.blockNetworkImage = false

            // keep audio/video playing minimal
            settings.displayZoomControls = false
            settings.builtInZoomControls = false
            settings.mediaPlaybackRequiresUserGesture = true

            // Forwards only the page start and page finish events. Everything else keeps the
            // default WebViewClient behaviour.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    onPageStarted?.invoke()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    onPageFinished?.invoke()
                }
            }
        }
    }

    // load url when it changes
    LaunchedEffect(url) {
        // Skips a reload when the view already shows that address. On first run the view's url is
        // null, so the first address always loads.
        if (webView.url != url) {
            webView.loadUrl(url)
        }
    }

    // embed
    AndroidView(
        factory = { webView },
        modifier = modifier
    )

    // cleanup
    DisposableEffect(Unit) {
        onDispose {
            // Frees the native WebView when the composable leaves composition. The remembered
            // instance is dropped at the same time, so it is not reused afterwards.
            webView.destroy()
        }
    }
}

/**
 * Each of these helpers returns the current value of the given State. Called during composition,
 * the read subscribes the caller to changes of that state.
 */
private fun isDataLoading(isDataLoading : State<Boolean>): Boolean {
    return isDataLoading.value
}

/**
 * Internal rather than private, so other files in the module can read the current closed-position
 * value through it.
 */
internal fun closedPosition(closedPosition : State<PositionClosed?>): PositionClosed? {
    return closedPosition.value
}

private fun getTriggerPosition(isNextPrevious : State<Int>): Int {
    return isNextPrevious.value
}

private fun isGetAccountBalance(newAccountBalanceResponse : State<AccountBalanceResponse?>): AccountBalanceResponse? {
    return newAccountBalanceResponse.value
}

private fun orderTypeAccountBalance(accountBalanceResponse : State<AccountBalanceResponse?>): AccountBalanceResponse? {
    return accountBalanceResponse.value
}

private fun setMessage(orderValidationTypeMessage : State<OrderValidationTypeMessage>): OrderValidationTypeMessage {
    return orderValidationTypeMessage.value
}

private fun isBuySell(isBuySell: State<Boolean>): Boolean {
    return isBuySell.value
}
