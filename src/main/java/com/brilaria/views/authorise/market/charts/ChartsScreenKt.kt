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

private suspend fun refreshOrderState(tradeViewModal: TradeViewModal) {
    // refreshUserDetails is nullable and is skipped when unset. triggerRefresh always runs after
    // it.
    TradeUtils.Factory.refreshUserDetails?.invoke("ChartsViewRefresh", tradeViewModal)
    tradeViewModal.triggerRefresh()
}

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
        // Only events with success true are handled. For any other event the processing flag and
        // enabled are left as they were. optInt yields 0 and optString yields "" for missing keys,
        // so those defaults reach the dialog.
        if (event.optBoolean("success")) {
            val message = event.optString("message")
            tradeViewModal.setForOrderProcessing(false)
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
        // Any exception from the dialog call is printed and swallowed, so one bad event does not
        // crash the listener.
        e.printStackTrace()
    }
}

private fun onChartsStart(context: Context, isFocused: MutableState<Boolean>) {
    // Runs on every ON_START, so returning to this screen resets the account tab to "margin".
    TradeSingleton.instance.setAccountSelectTab("margin")
}

private fun onDisposeSocketListener(socketEventLister: (List<SocketResponse>) -> Unit) {
    socketEventEmitter.removeListener(socketEventLister)
}

private fun onDisposeChartFragment(manager: FragmentManager?, chartFragmentTag: String) {
    val fragment = manager?.findFragmentByTag(chartFragmentTag)
    if (manager != null && fragment != null) {
        try {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, where commit would throw. executePendingTransactions applies it
            // immediately, so the fragment is gone before this composable finishes leaving.
            manager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
            manager.executePendingTransactions()
            Log.d("ChartFragment", "ChartFragment removed safely")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@Composable
fun ChartsView(navController: NavController, tradeViewModal: TradeViewModal, messages: MutableState<List<SocketResponse>>?) {
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // This index is separate from selectedScreenIndex. It is passed to OrderPanel, and its value
    // goes to BuySellView.
    val selectedTabIndex = remember {
        mutableIntStateOf(0)
    }
    val selectedTradeSymbol = TradeSingleton.instance.selectedSymbol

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

    var selectedItemData: SocketResponse? = TradeSingleton.instance.selectedItemData
    val lifecycleOwner = LocalLifecycleOwner.current
    val positionClosedPopup = tradeViewModal.globalShowPositionClosed.collectAsStateWithLifecycle()
    val activity = context as? FragmentActivity
    val fragmentManager = activity?.supportFragmentManager

    // This is the same list that index was computed from, so get(index) stays within range.
    val updatedSymbolData = messages?.value

    // indexOfFirst gives -1 when the selected symbol is not in the live list, and index is null
    // when messages is null. In both cases selectedItemData keeps the value cached in
    // TradeSingleton; otherwise the live entry replaces the cache, so later screens see the latest
    // quote.
    if (index != null && index > -1) {
        selectedItemData = updatedSymbolData?.get(index)
        TradeSingleton.instance.selectedItemData = selectedItemData

    }



    tradeViewModal.updateSocketResponse(selectedItemData)

    // Keyed on messages so the same lambda instance is kept across recompositions. removeListener
    // in onDispose can only detach the exact instance that addListener received.
    val socketEventLister: (List<SocketResponse>) -> Unit = remember(messages) {
        { socketData ->
            messages?.value = socketData.toMutableList()
        }
    }


    // The two launches are independent: the dialog does not wait for the suspending refresh to
    // finish. positionClosedPopup.value is read when the event arrives, not when this lambda was
    // built.
    val socketOrderEventLister: (JSONObject) -> Unit = { socketData ->

        coroutineScope.launch {
            refreshOrderState(tradeViewModal)
        }

        coroutineScope.launch {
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




    // Keyed on lifecycleOwner: if the owner changes, the old observer is removed and a new one is
    // added. This prevents duplicate ON_START handling.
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
                Lifecycle.Event.ON_STOP -> {
                    // Focus is cleared whenever the screen stops. It is not restored on ON_START.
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

    // Keyed on Unit, so this runs once per entry into composition. Tools are marked closed and the
    // socket listener is registered exactly once.
    DisposableEffect(Unit) {
        TradeSingleton.instance.setToolsOpened(false)
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            onDisposeSocketListener(socketEventLister)
        }
    }

    // Separate effect so the fragment tagged "ChartFragmentTag" is removed whenever ChartsView
    // leaves composition. fragmentManager is null when the context is not a FragmentActivity, and
    // then nothing is removed.
    DisposableEffect(Unit) {
        onDispose {
            onDisposeChartFragment(
                fragmentManager,
                "ChartFragmentTag"
            )
        }
    }

    val keyboardOpened = remember { mutableStateOf(false) }

    KeyboardVisibilityDetector(onKeyboardToggle = { isKeyboardOpened ->
        keyboardOpened.value = isKeyboardOpened
    })


    // Rebuilt on every recomposition, so the tab list always follows the current instrument.
    var orderTabs = mutableListOf<String>()


    if (TradeUtils.appName != "Dealing") {

        orderTabs.add(stringResource(id = R.string.order))
        orderTabs.add(stringResource(id = R.string.overview))
        orderTabs.add(stringResource(id = R.string.profile))

    } else {
        // In Dealing mode the tabs depend on the instrument type, which requires selectedItemData
        // to be non-null. The type is trimmed and uppercased, so " etf " matches "ETF" and gives
        // five tabs. Unrecognised types fall to the full eight-tab list.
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


    val isShowInfo = remember {
        mutableStateOf(false)
    }
    val seletedIndex = tradeViewModal.globalChartSTabIndex.collectAsStateWithLifecycle()
    val selectedScreenIndex = remember {
        mutableIntStateOf(0)
    }


    // Dealing mode draws no tab row, so the shown screen follows globalChartSTabIndex. In the
    // other mode only tab clicks change selectedScreenIndex.
    LaunchedEffect(seletedIndex.value) {
        if(TradeUtils.appName == "Dealing") {
            selectedScreenIndex.intValue = seletedIndex.value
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
                            // The line centre sits half a stroke above the bottom so the whole
                            // stroke stays inside the bounds. With a 2dp stroke, it is drawn 1dp
                            // above the bottom edge.
                            val y = size.height - strokeWidth / 2
                            drawLine(
                                color = if (index == null || selectedScreenIndex.value != index) AppColors.border_default else AppColors.text_brand,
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
                    // This index is the tab position and shadows the outer symbol index inside
                    // this lambda.
                    orderTabs.forEachIndexed { index, tabName ->
                        Column(
                            modifier = Modifier
                                .padding(horizontal = dimen_16dp)
                                .clickable(interactionSource = remember {
                                    MutableInteractionSource()
                                }, indication = null) {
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


            Column(modifier = Modifier.weight(1f)) {
                // Screen 0 is the order screen. The order inputs below are remembered inside this
                // branch. They are dropped when another tab is shown and reset to their defaults
                // on return.
                if (selectedScreenIndex.value == 0) {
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
                        // Orders start at a quantity of 0.01.
                        mutableStateOf("0.01")
                    }
                    val triggerPrice = remember {
                        mutableStateOf("0.01")
                    }

                    val accountBalance = tradeViewModal.globalAccountDetails.collectAsState()
                    val amountData = tradeViewModal.globalAmountData.collectAsState()


                    Column(modifier = Modifier.fillMaxSize()) {
                        LazyColumn(
                            modifier = Modifier.weight(1f)
                        ) {
                            item {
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
                                // The buy and sell buttons are shown only once an instrument is
                                // known.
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
                    val theme = Utils.getTheme(context)
                    // Non-order tabs need selectedItemData. selectedScreenIndex must be below
                    // orderTabs.size.
                    val type = selectedItemData!!.other.type
                    val selectedTabName = orderTabs[selectedScreenIndex.value]
                    var url = "https://markets.example/en-IN/$type/${selectedTradeSymbol}"
                    // The tab name becomes a query value: lowercased with the device locale, with
                    // spaces replaced by hyphens. For example, "Fund Ownership" becomes
                    // "fund-ownership". The theme from Utils.getTheme is passed along too.
                    url += "?platform=mobile&theme=$theme&tab=${selectedTabName.lowercase(Locale.getDefault()).replace(" ", "-")}"
                    FastWebView(url)
                }
            }


        }

        val sessions = tradeViewModal.globalMarketSession.collectAsState().value.data
        // Sessions are matched by the instrument's exchange. With no instrument, only sessions
        // whose exchange is null match.
        val session = sessions.filter { it.exchange == selectedItemData?.other?.exchange }
        AnimatedVisibility(isShowInfo.value,
            enter = slideInVertically(
                initialOffsetY = { it }
            ) + fadeIn(),
            exit = slideOutVertically(
                targetOffsetY = { it }
            ) + fadeOut()
        ) {
            // Tapping anywhere on the dimmed backdrop closes the overlay. The top 70dp stays
            // uncovered by the content.
            Box(modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .background(AppColors.background.copy(alpha = .5f))
                .padding(top = dimen_70dp)
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null) {
                    // The same flag is cleared by the MarketSessions close callback, so both paths
                    // hide the overlay.
                    isShowInfo.value = false
                }) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        ,
                ) {
                    // session[0] requires at least one matching session whenever the info overlay
                    // is opened.
                    MarketSessions(session[0]) {
                        isShowInfo.value = false
                    }
                }
            }
        }
    }
}
