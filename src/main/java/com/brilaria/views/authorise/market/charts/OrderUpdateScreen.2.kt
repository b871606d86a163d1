package com.brilaria.views.authorise.market.charts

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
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

@Composable
fun OrderUpdateView(
    navController: NavController,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // pendingOrder is read from the singleton on every recomposition and passed unchanged to each
    // order tab.
    var pendingOrders = TradeSingleton.instance.dataHelper.pendingOrder
    // The pending order type picks the initial tab: "EL" is limit, "ES" is stop.
    val initializeTabIndex =
        when (pendingOrders.type) {
            "ES" -> 2
            "EL" -> 1
            else -> 0
        }
    // The tab is seeded from the pending order type only on first composition. A later change to
    // pendingOrder.type does not move the selected tab.
    val selectScreenIndex = remember { mutableIntStateOf(initializeTabIndex) }

    // The selected symbol is the key used to find this instrument's live entry in messages.
    var symbol = TradeSingleton.instance.selectedSymbol
    var getIndex = messages?.value?.indexOfFirst { it.symbol == symbol }
    var dealForOneClick = remember { mutableStateOf(true) }
    var canUpdateInBackGround = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The cast yields null when the context is not a FragmentActivity. fragmentManager is then
    // null and the fragment cleanup below is skipped.
    val fragmentActivity = context as? FragmentActivity
    var fragmentManager = fragmentActivity?.supportFragmentManager
    var itemData = TradeSingleton.instance.selectedItemData
    // A match in the live list replaces the stored item and is written back to TradeSingleton, so
    // later reads of selectedItemData see the latest quote. When messages is null or the symbol is
    // absent (index -1), the stored selectedItemData is used unchanged.
    if (getIndex != null && getIndex > -1) {
        itemData = messages!!.value[getIndex]
        TradeSingleton.instance.selectedItemData = itemData
    }
    var socketResponse = itemData
    // This runs on every recomposition, so each socket update that recomposes this screen passes
    // the current quote to the view model.
    tradeViewModal.updateSocketResponse(socketResponse)

    // Remembering the lambda keeps the same instance across recompositions, so the listener
    // removed in onDispose is the one that was added.
    val socketEventLister = remember(messages) {
        { event: List<SocketResponse> ->
            messages?.value = event.toMutableList()
        }
    }
    // The observer is re-registered if lifecycleOwner changes. ON_STOP clears
    // canUpdateInBackGround and ON_START sets it again, so the flag tracks whether the host is
    // started.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    canUpdateInBackGround.value = false
                }

                Lifecycle.Event.ON_START -> {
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
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    // Keyed on Unit, this runs once when the screen enters composition. It resets toolsOpened and
    // subscribes to socket events, which then write into messages. The listener is removed when
    // the screen leaves composition.
    DisposableEffect(Unit) {
        TradeSingleton.instance.toolsOpened = false
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            socketEventEmitter.removeListener(socketEventLister)
        }
    }
    val fragmentTag = "ChartFragmentTag"
    // When the screen leaves composition, the chart fragment registered under fragmentTag is
    // removed from the activity. If the context is not a FragmentActivity, fragmentManager is null
    // and nothing is removed.
    DisposableEffect(Unit) {
        onDispose {
            fragmentManager?.let { fragment ->
                val chartFragment =
                    fragment.findFragmentByTag(fragmentTag)
                // Inside this block, fragment is the FragmentManager and fragmentManager is the
                // Fragment found by tag.
                chartFragment?.let { fragmentManager ->
                    fragment.beginTransaction().remove(fragmentManager).commit()
                }
            }
        }
    }
    var keyboardShown = remember { mutableStateOf(false) }
    // keyboardShown follows each keyboard visibility change reported by the detector.
    KeyboardVisibilityDetector { isKeyboardVisible ->
        keyboardShown.value = isKeyboardVisible
    }
    // The tab order here matches the indexes used by initializeTabIndex and the when below:
    // market, limit, stop.
    val tabData = listOf(
        stringResource(R.string.market),
        stringResource(R.string.limit),
        stringResource(R.string.stop)
    )
    val globalChartSTabIndex by
        tradeViewModal.globalChartSTabIndex.collectAsStateWithLifecycle()
    val hashKey = remember { mutableIntStateOf(0) }
    // The block reruns each time globalChartSTabIndex emits a new value. hashKey only follows it
    // when the app name is "Dealing".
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
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all the height left in the outer column.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {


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

                        // The weighted spacer pushes the price column to the right edge of the
                        // row.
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
                                // The change icon and percentage are shown only when cb is
                                // non-null. Otherwise the row stays empty.
                                socketResponse.cb?.let {
                                    // Only a value above 0 counts as a gain. A change of exactly
                                    // zero shows the loss icon and loss color.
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

                            // Each tab has a fixed 80dp width, and the scroll keeps all three
                            // reachable when the row is narrower than their total.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(
                                        rememberScrollState()
                                    ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The selected tab gets the primary-button border and text color.
                                // The others get a transparent border and faded text, so every tab
                                // keeps the same size.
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


                        // This spacer acts as a 1dp divider line, with 24dp of padding above and
                        // below it.
                        Spacer(
                            modifier = Modifier
                                .padding(vertical = dimen_24dp)
                                .fillMaxWidth()
                                .height(height = dimen_1dp)
                                .background(AppColors.border_default)
                        )

                        // The order tab content is shown only when a messages state was passed in.
                        // A null messages leaves this area blank.
                        messages?.let {
                            // Index 0 is market, 1 is limit, and any other value is shown as stop
                            // (position 2). The branches differ only in activeScreenPosition.
                            when (selectScreenIndex.intValue) {
                                0 -> {
                                    DealOrderTypeTab(
                                        navController = navController,
                                        dealForOneClick = dealForOneClick,
                                        activeScreenPosition = 0,
                                        tradeViewModal = tradeViewModal,
                                        socketResponse = socketResponse,
                                        pendingOrders = pendingOrders,
                                        data = it
                                    )
                                }

                                1 -> {
                                    DealOrderTypeTab(
                                        navController = navController,
                                        dealForOneClick = dealForOneClick,
                                        activeScreenPosition = 1,
                                        tradeViewModal = tradeViewModal,
                                        socketResponse = socketResponse,
                                        pendingOrders = pendingOrders,
                                        data = it
                                    )
                                }

                                else -> {
                                    DealOrderTypeTab(
                                        navController = navController,
                                        dealForOneClick = dealForOneClick,
                                        activeScreenPosition = 2,
                                        tradeViewModal = tradeViewModal,
                                        socketResponse = socketResponse,
                                        pendingOrders = pendingOrders,
                                        data = it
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
