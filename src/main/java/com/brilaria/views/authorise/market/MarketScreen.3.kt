package com.brilaria.views.authorise.market

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.socket.SocketResponse
import kotlinx.coroutines.delay

@Composable
fun PriceFeedList(
    isTradingView: Boolean,
    scrollState: ScrollState,
    modal: TradeViewModal,
    navController: NavController,
    messages: List<SocketResponse>,
    nestedScrollConnection: NestedScrollConnection
) {
    val gloablViewIndex =
        modal.globalViewModeIndex.collectAsStateWithLifecycle()
    // Values 0, 1 and 2 pick the standard, advanced and quick layouts; any other value renders
    // nothing.
    when (gloablViewIndex.value) {
        0 -> {
            TradeView(
                scrollState,
                modal,
                navController,
                messages,
                nestedScrollConnection,
            )
        }

        1 -> {
            TradeAdvanceView(
                scrollState,
                modal,
                navController,
                messages,
                nestedScrollConnection,
            )
        }

        2 -> {
            QuickTradeView(
                modal,
                navController,
                messages,
                nestedScrollConnection,
            )
        }
    }
}

@Composable
fun TradeView(
    scrollState: ScrollState,
    modal: TradeViewModal,
    navController: NavController,
    messages: List<SocketResponse>,
    nestedScrollConnection: NestedScrollConnection
) {
    val context = LocalContext.current
    val reponse = modal.globalTradeResponse.collectAsState()
    val globalColumn = modal.globalColumn.collectAsState()
    LazyColumn(
        modifier = Modifier
    ) {
        // The catch covers only registering the items; each item's content composes later, outside
        // this block.
        try {
            item { headerText() }
            // Rows whose s is null still take a slot but compose no content.
            itemsIndexed(messages) { _, item ->
                if (item.s != null) {
                    TradeListItemView(context, item, navController)
                }
            }
        } catch (e: Exception) {

        }
    }
}


@Composable
fun TradeAdvanceView(
    scrollState: ScrollState,
    modal: TradeViewModal,
    navController: NavController,
    messages: List<SocketResponse>,
    nestedScrollConnection: NestedScrollConnection
) {
    val context = LocalContext.current
    val reponse = modal.globalTradeResponse.collectAsState()

    LazyColumn(
        modifier = Modifier
    ) {
        try {
            item { headerTextAdvance() }
            itemsIndexed(messages) { _, item ->
                if (item.s != null) {
                    TradeListItemAdvanceView(context, item, navController)
                }
            }
        } catch (e: Exception) {

        }
    }
}


@Composable
fun QuickTradeView(
    modal: TradeViewModal,
    navController: NavController,
    messages: List<SocketResponse>,
    nestedScrollConnection: NestedScrollConnection,
) {
    val openTradeResponse = modal.globalTradeResponse.collectAsState()
    val context = LocalContext.current
    val lapVisible = remember { mutableStateOf(false) }
    // The alpha reaches exactly 1f only once the fade-in finishes, and the cards are shown only at
    // that value.
    val visibility by animateFloatAsState(
        targetValue = if (lapVisible.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing,
        ), label = "Lap alpha"
    )
    LazyColumn(
        modifier = Modifier
    ) {
        try {
            // The first lambda parameter is the row index, so item indexes into messages here.
            itemsIndexed(messages) { item, _ ->
                Column(modifier = Modifier) {
                    if (messages[item].s != null) {
                        // Rebuilt on every recomposition of the row, so it always reflects the
                        // latest trades and prices.
                        val currentTrade = ArrayList<OpenTradesResponse>()
                        openTradeResponse.value.forEach { item2 ->
                            Log.e("item2", item2.key.toString())
                            // A trade belongs to this row when s contains its key, it has a market
                            // name and its status is "OPEN". Its askPrice is overwritten with the
                            // row's b, which changes the shared response object.
                            if (messages[item].s?.contains(item2!!.key.toString())!! && item2.value.marketName.isNotEmpty() && item2.value.confirmationStatus == "OPEN") {
                                item2.value.askPrice = messages[item].b.toString().toDouble()
                                currentTrade.add(item2.value)
                            }
                        }
                        // Briefly show the lap animation when a pair has several open trades
                        if (currentTrade.size >= 2) {
                            // Keyed on Unit, so this runs once while the row stays composed, not
                            // on every recomposition. The 500 ms wait matches the alpha tween.
                            LaunchedEffect(Unit) {
                                lapVisible.value = true
                                delay(500)
                                lapVisible.value = false
                            }
                        }
                        LazyRow(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(0.dp, 3.dp), userScrollEnabled = if (currentTrade.size >= 2) true else false
                        ) {
                            if (currentTrade.isNotEmpty()) {
                                items(currentTrade.size) { index ->
                                    AnimatedVisibility(visibility == 1f, exit = slideOutHorizontally {
                                        // The exit slide offset is the item width split by the
                                        // trade count. For example, with 3 trades a 300 px item
                                        // slides 100 px; with 2 trades it slides half.
                                        return@slideOutHorizontally if (currentTrade.size - 1 == 1) (it / 2) else it / currentTrade.size
                                    }) {
                                        QuickTradeListItemView(
                                            modal,
                                            if (messages[item].b == null) 0.0 else messages[item].b.toString().toDouble(),
                                            if (messages[item].a == null) 0.0 else messages[item].a.toString().toDouble(),
                                            currentTrade[index].key,
                                            if (messages[item].s.toString()
                                                    .split(currentTrade[index].key).size > 1
                                            )
                                                messages[item].s.toString()
                                                    .split(currentTrade[index].key)[1] else "",
                                            currentTrade[index],
                                            navController,
                                        )
                                        // The 20 dp gap separates cards only when there is more
                                        // than one.
                                        Spacer(
                                            modifier = Modifier.width(
                                                (if (currentTrade.size > 1) 20.dp else 0.dp)
                                            )
                                        )
                                    }
                                }
                                // Composing the last row resets the lap flag.
                                if (item == messages.size - 1) {
                                    lapVisible.value = false
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}
