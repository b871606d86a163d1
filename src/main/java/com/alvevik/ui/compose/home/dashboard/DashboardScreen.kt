/*
 * Builds the dashboard home screen from several independent sections, each fed by shared
 * view-model flows, LiveData and socket updates. DashboardScreen collects trade, account and
 * socket state and observes the events view model. It places eight titled sections in a list whose
 * positions decide what a tap on a section does. The section composables below each read their own
 * flows: TrendingStocks and PopularFunds subscribe a tapped symbol over the socket and prepare the
 * chart state before opening "Charts". CurrentHoldings and PieChartComposable merge open trades
 * with the latest socket messages. LineChartComposable forwards chart LiveData into AppViewModel
 * and draws what comes back from its flow.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.dashboard

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.payload.req.Filter
import com.alvevik.payload.req.UpcomingEventRequest
import com.alvevik.payload.res.NewsResponse
import com.alvevik.payload.res.UpcomingEventResponse
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.EventsViewModel
import com.brilaria.application.TradeViewModal
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.chartiq.sdk.model.TimeUnit
import com.alvevik.components.progress.ProgressWithDialog
import com.alvevik.components.text.CustomText
import com.alvevik.payload.req.SocketRequestWithoutWatchlist
import com.alvevik.payload.req.SubscribeData
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_8dp
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.ui.theme.dimen_72dp
import com.brilaria.utils.TradeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_40dp
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.ui.theme.dimen_70dp
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.views.authorise.portfolio.consolidateOrders
import com.brilaria.views.authorise.portfolio.holding.DealHoldingView
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.ContentScale
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.payload.res.DataItemEvent
import com.alvevik.ui.compose.home.insights.EventsDetailsScreen
import com.alvevik.ui.theme.dimen_10sp
import com.alvevik.ui.theme.dimen_3dp
import com.alvevik.ui.theme.dimen_4dp
import com.alvevik.ui.theme.dimen_80dp
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Color
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_200dp
import com.alvevik.ui.theme.dimen_50dp
import com.alvevik.ui.theme.dimen_5dp
import io.ralnevik.common.animation.fadeInAnimation
import io.ralnevik.pie.PieChart
import io.ralnevik.pie.Pies
import io.ralnevik.pie.Slice
import io.ralnevik.pie.renderer.FilledSliceDrawer
import kotlin.random.Random
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import co.yml.charts.axis.AxisData
import co.yml.charts.common.model.Point
import co.yml.charts.ui.linechart.LineChart
import co.yml.charts.ui.linechart.model.Line
import co.yml.charts.ui.linechart.model.LineChartData
import co.yml.charts.ui.linechart.model.LinePlotData
import co.yml.charts.ui.linechart.model.LineStyle
import co.yml.charts.ui.linechart.model.LineType
import co.yml.charts.ui.linechart.model.SelectionHighlightPoint
import co.yml.charts.ui.linechart.model.SelectionHighlightPopUp
import co.yml.charts.ui.linechart.model.ShadowUnderLine
import com.alvevik.payload.res.PortfolioValueChartResponse
import com.alvevik.ui.theme.dimen_0dp
import com.alvevik.ui.theme.dimen_250dp
import com.alvevik.ui.theme.dimen_6dp
import com.alvevik.viewmodels.DrawerViewModel
import java.time.LocalDate
import java.time.ZoneId
import com.alvevik.payload.res.TopGainerData
import com.alvevik.ui.theme.dimen_96dp

/**
 * Root dashboard composable: the caller passes in the app-wide AppViewModel and TradeViewModal,
 * while the events view model is resolved here through Hilt. The index of each entry in `sections`
 * must stay in step with the `when` inside `onTap`, because taps are routed by position, not by
 * title.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun DashboardScreen(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal
) {

    // hiltViewModel() resolves against the current ViewModelStoreOwner, so the instance lives as
    // long as that owner rather than this composition.
    val eventsViewModel: EventsViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Both holders start as empty response objects, so the news and events sections can render
    // before the first LiveData delivery replaces them.
    var newsResponse = remember { mutableStateOf(NewsResponse()) }
    val upcomingEventResponse = remember { mutableStateOf(UpcomingEventResponse()) }

    // openTradeList drives AccountStatistic and CurrentHoldings; every emission of the flow
    // recomposes this screen and rebuilds the section list.
    val openTradeList by tradeViewModal.globalTradeResponse.collectAsState()
    // Logs the trade count on every recomposition; a null data list prints as null.
    println("openTradeList_ ------ ${openTradeList.data?.size}")
    // Latest socket snapshot shared by the account, pie and holdings sections; it is replaced as a
    // whole on each socket callback, never edited in place.
    val messages = remember { mutableStateOf<List<SocketResponse>>(mutableListOf()) }
    val globalSelectedAccount by appViewModel.globalSelectedAccount.collectAsState()

    // Remembered so the same lambda object is given to addListener and removeListener; a lambda
    // created on each recomposition would not be found on removal.
    val listener: (List<SocketResponse>) -> Unit = remember {
        { data ->

            try {
                // The held value is a separate copy of the delivered list, so later changes to the
                // emitter's own list object do not alter this snapshot.
                messages.value = data.toMutableList()
            } catch (ex: Exception) {
            }

        }
    }

    // Keyed on Unit, so the listener is registered once each time the screen enters composition
    // and removed when it leaves.
    DisposableEffect(key1 = Unit) {
        socketEventEmitter.addListener(listener)

        onDispose {
            socketEventEmitter.removeListener(listener)
        }
    }



    // Observers are bound to `lifecycleOwner` and removed when the screen leaves composition. This
    // re-runs only if a different `eventsViewModel` or lifecycle owner is supplied.
    DisposableEffect(eventsViewModel, lifecycleOwner) {
        // Each observer only copies the delivered value into the matching state holder, which
        // recomposes the sections that read it.
        val newsObserver = Observer<NewsResponse> { response ->
            newsResponse.value = response
        }
        val upcomingEventObserver = Observer<UpcomingEventResponse> { response ->
            upcomingEventResponse.value = response
        }
        // An error already shown before this screen came back is not shown again: its delivery on
        // attaching is skipped, and only that first delivery can be it.
        var shownError = eventsViewModel.apiError.value
        // The `also` call yields the old value and then clears it, so only the first delivery is
        // compared with the remembered error. For example, with "X" stored on attach, the replayed
        // "X" is skipped and a later "Y" is compared with null and shown. A null error is never
        // shown, and the comparison is by identity, so an equal but distinct string is shown.
        val apiErrorObserver = Observer<String?> { error ->
            if (error !== shownError.also { shownError = null }) Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
        // LiveData delivers only while the lifecycle owner is at least STARTED and drops these
        // observers itself on DESTROYED; the onDispose removal covers the earlier case where the
        // composable leaves while the owner lives on.
        eventsViewModel.newsLiveData.observe(lifecycleOwner, newsObserver)
        eventsViewModel.upcomingEventLiveData.observe(lifecycleOwner, upcomingEventObserver)
        eventsViewModel.apiError.observe(lifecycleOwner, apiErrorObserver)

        onDispose {
            eventsViewModel.newsLiveData.removeObserver(newsObserver)
            eventsViewModel.upcomingEventLiveData.removeObserver(upcomingEventObserver)
            eventsViewModel.apiError.removeObserver(apiErrorObserver)
        }
    }

    // Runs once per entry into composition, so coming back to the screen fetches news and events
    // again.
    LaunchedEffect(key1 = Unit, block = {
        eventsViewModel.fetchNews(appViewModel)

        val upcomingEventRequest = UpcomingEventRequest()
        val filter = Filter()
        filter.from = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // Events up to 15 days ahead, date part only
        filter.to = Utils.getDateAfter(15).split("T")[0]
        upcomingEventRequest.perPage = 15
        filter.priority = 1
        upcomingEventRequest.offset = 0
        upcomingEventRequest.search = ""
        upcomingEventRequest.sort = arrayOf()
        upcomingEventRequest.page = 1
        upcomingEventRequest.filter = filter
        eventsViewModel.fetchUpcomingEvents(upcomingEventRequest)
    })


    // Single scrolling host for all sections, padded horizontally and centred; the actual list
    // layout comes from SectionList.
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // Allocation mode shared with PieChartComposable: 0 groups holdings by instrument type,
        // any other value lists each consolidated order on its own. Only a tap on section index 2
        // changes it.
        val selectedIndex = remember { mutableStateOf(0) }
        // Rebuilt on every recomposition so each section lambda captures the current values of the
        // collected states.
        val sections = listOf(
            Section(stringResource(R.string.account_statistics)) {
                // AccountStatistic receives the socket snapshot holder itself rather than its
                // value, so it reads the newest messages when it recomposes.
                AccountStatistic(appViewModel, tradeViewModal, openTradeList, messages, globalSelectedAccount)
            },
            Section(stringResource(R.string.portfolio_value)) {
                // A missing account id is passed as an empty string; demoLive is forwarded
                // unchanged to the chart request.
                LineChartComposable(appViewModel, globalSelectedAccount.actAccountId ?: "", globalSelectedAccount.demoLive)
            },

            Section(stringResource(R.string.holding_allocation)) {
                // The pie section gets the same mutable `selectedIndex` that the tap handler below
                // writes, so a tap switches its mode on the next recomposition.
                PieChartComposable(appViewModel, tradeViewModal, messages, selectedIndex)
            },
            Section(stringResource(R.string.current_holding)) {
                // Current holdings get both the raw trade list and the socket snapshot, which it
                // merges through consolidateOrders.
                CurrentHoldings(navController, openTradeList, tradeViewModal, messages)
            },

            Section(stringResource(R.string.top_trending_stocks)) {
                TrendingStocks(navController,appViewModel,tradeViewModal)
            },
            Section(stringResource(R.string.upcoming_events)) {
                UpcomingEvents(upcomingEventResponse.value)
            },
            Section(stringResource(R.string.popular_funds)) {
                PopularFunds(navController,appViewModel,tradeViewModal)
            },
            Section(stringResource(R.string.market_news)) {
                NewsData(newsResponse.value)
            },

        )
        // The index is the position in `sections`: 0 and 1 (account statistics, portfolio value)
        // fall through to the empty branch, 2 switches the pie mode, and 3 to 7 open other
        // destinations.
        SectionList(sections = sections, onTap = {    index, selectedValue  ->
            when (index) {

                2 -> {
                    println("selectedIndex.value ---- ${selectedIndex.value}")
                    // Stores the value the section reports, which PieChartComposable reads as 0
                    // for type grouping or anything else for per-order rows.
                    selectedIndex.value = selectedValue
                }
                // Opening the portfolio route pops back to the graph's start destination with its
                // state saved, reuses an existing top entry instead of stacking a copy, and
                // restores any state saved earlier for that route.
                3 -> navController.navigate("deal_portfolio"){
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }

                // Indexes 4 to 7 push their full-list screens onto the back stack with plain
                // navigate calls, without popping anything.
                4 -> navController.navigate("trendingStocks")
                5 -> navController.navigate("economicCalender")
                6 -> navController.navigate("popularFunds")
                7 -> navController.navigate("marketNews")


                else -> {
                }
            }
        })

    }


}


/**
 * Lists top-gainer stocks as tappable cards. With `type` 0 only the first five are shown; any
 * other value shows the whole list. A tap subscribes the symbol over the socket, prepares the
 * shared chart state and then opens the trade screen.
 */
@Composable
fun TrendingStocks(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    type: Int = 0
) {
    // Top gainers supply symbol and prices, and the instrument list supplies the display
    // description; both flows recompose the list when they emit.
    val state by appViewModel.globalTopGainerResponse.collectAsState()
    val stateInst by appViewModel.globalInstrumentResponse.collectAsState()

    var data = state.data
    // take(5) returns fewer items when the list is shorter, so a list of three shows three cards.
    if (type == 0 ) data = data.take(5)
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // The loader dialog is shown from the moment a card is tapped.
    val isShowLoader = remember {
        mutableStateOf(false)
    }
    ProgressWithDialog(isShowLoader.value)

    // Each gainer is matched to the first instrument whose `mn` equals its symbol; with no match
    // the name text falls back to an empty string.
    data.forEachIndexed { _, item ->
        val item1 = stateInst.data.instruments.find { item.symbol == it.mn }
        println("item ---- $item1")
        // Logo URL built from the symbol, upper-cased independent of the device locale, with dots
        // and hyphens removed, e.g. "abc.d-e" becomes ".../ABCDE.svg".
        val imageUrl = "https://assets.example/tradingsymbol/${
            item.symbol.uppercase(Locale.ROOT).replace(".", "").replace("-", "")
        }.svg"
        // The card is a fixed 72dp tall with an inner padding; the click modifier follows the
        // padding, so the whole padded area reacts to a tap with no ripple.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(top = dimen_16dp)
                .height(dimen_72dp)
                .background(
                    AppColors.tab_background,
                    RoundedCornerShape(dimen_8dp)
                )
                .padding(
                    horizontal = dimen_16dp,
                    vertical = dimen_8dp
                )
                .clickable(interactionSource = remember { MutableInteractionSource()}, indication = null) {

                    // Subscribe to the symbol, switch the chart to a daily interval and open the trade screen
                    val instCache =
                        com.brilaria.utils.Utils.getSelectedWatchList(context)
                    // Builds a subscribe message for just this symbol against the id of the
                    // selected watchlist; saveToWatchlist is 0 and the request is serialised with
                    // Gson before it goes to the socket.
                    val map = SocketRequestWithoutWatchlist()
                    val subscribe = SubscribeData()
                    subscribe.id = instCache.id
                    subscribe.isins = listOf(item.symbol)
                    subscribe.saveToWatchlist = 0
                    map.subscribe = subscribe
                    val data = Gson().toJson(map)
                    TradeUtils.sendMessage(data)
                    // The loader goes up right after the message is sent, before the chart state
                    // is changed.
                    isShowLoader.value = true
                    // Resets the interval check and stores time-frame index 4 before the interval
                    // itself is saved.
                    com.brilaria.utils.Utils.intervalCheck = 0
                    com.brilaria.utils.Utils.setTimeFrameIndex(context, 4)
                    val interval = Interval(1, 1, TimeUnit.DAY)
                    com.brilaria.utils.Utils.setTimeFrameInterval(
                        context, interval
                    )
                    // The interval, symbol and an empty SocketResponse are put on the shared
                    // TradeSingleton before navigation is launched, so the next screen finds the
                    // tapped symbol rather than the previous one.
                    TradeSingleton.instance.interval = interval
                    TradeSingleton.instance.selectedSymbol = item.symbol
                    TradeSingleton.instance.selectedItemData = SocketResponse()
                    // Resets the chart index in the trade view model to 0 before the screen
                    // changes.
                    tradeViewModal.updateChartsIndex(0)
                    // The trade (Charts) screen opens after the loader's wait. This scope belongs to
                    // the composition, so leaving the screen first cancels the wait and the navigation.
                    scope.launch { showChartsAfterDelay(isShowLoader, navController) }


                }

            ) {
            // Left part takes all free width through weight(1f); the price column keeps its own
            // width at the right edge.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f)

                ) {
                    val context = LocalContext.current

                    // The logo is loaded as SVG by Coil; the same bundled drawable serves as
                    // placeholder and as error image, so a missing logo keeps the placeholder
                    // look.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .placeholder(R.drawable.biolnc)
                            .error(R.drawable.biolnc)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(dimen_32dp)
                    )
                    Spacer(Modifier.width(dimen_8dp))
                    // The name is cut to one line with an ellipsis, so long descriptions do not
                    // push the price column out.
                    CustomText(
                        text = item1?.description ?: "", modifier = Modifier,
                        color = AppColors.text_heading,
                        fontSize = dimen_14sp,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        overflow = TextOverflow.Ellipsis,
                        maxLine = 1,
                        fontWeight = FontWeight.W500
                    )
                }
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.End) {
                    // The price is printed with the plain toString of its value, with no extra
                    // rounding.
                    CustomText(
                        text = item.price.toString(), modifier = Modifier,
                        color = AppColors.text_subheading,
                        fontSize = dimen_14sp,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        fontWeight = FontWeight.W600
                    )
                    // Change and percent change are each passed through formatNumber with 2
                    // decimals and joined as change(percent%).
                    CustomText(
                        text = com.alvevik.utils.Utils.formatNumber(item.change, 2) + "(" + com.alvevik.utils.Utils.formatNumber(
                            item.percentChange,
                            2
                        ) + "%)",
                        modifier = Modifier,
                        color = AppColors.text_profit,
                        fontSize = dimen_14sp,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        fontWeight = FontWeight.W600
                    )

                }
            }

        }
    }
}

/**
 * Draws one fixed sample card with constant texts and the bundled image, laid out like a
 * TrendingStocks row; it reads no flow and has no click handling.
 */
@Composable
fun HomeScreenStyle(navController: NavController, appViewModel: AppViewModel) {

    // Same 72dp card shape as TrendingStocks, but with dp literals instead of the theme
    // dimensions.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = 16.dp)
            .height(72.dp)
            .background(
                AppColors.tab_background,
                RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.weight(1f)
            ) {
                Image(
                    painter = painterResource(R.drawable.biolnc),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Spacer(Modifier.width(8.dp))
                CustomText(
                    text = "Adani Ports", modifier = Modifier,
                    color = AppColors.text_heading,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    fontWeight = FontWeight.W500
                )
            }
            // Both right-hand lines show the same constant text, the second in the loss color.
            Column(horizontalAlignment = Alignment.End) {
                CustomText(
                    text = "N-NSE C12000", modifier = Modifier,
                    color = AppColors.text_subheading,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    fontWeight = FontWeight.W600
                )
                CustomText(
                    text = "N-NSE C12000", modifier = Modifier,
                    color = AppColors.text_loss,
                    fontSize = dimen_14sp,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    fontWeight = FontWeight.W600
                )

            }
        }

    }


}


// Holdings column with the pending-orders data and the total P&L row.
@Composable
fun CurrentHoldings(
    navController: NavController,
    openTradeList: OpenTradesResponse,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>
) {
    // Account details supply the currency for the P&L row, and amountData supplies the unrealized
    // profit shown there.
    val globalAccountState by tradeViewModal.globalAccountDetails.collectAsState()
    val amountData = tradeViewModal.globalAmountData.collectAsState()
    // The portfolio view model, the sheet state and the sheet payload are handed to
    // DealHoldingView, which owns the actions on them.
    val portfolioViewModel: PortfolioViewModel = hiltViewModel()
    val openSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val openSheetResponse = remember { mutableStateOf(DealModifySheet()) }
    val pendingResponse by tradeViewModal.pendingResponse.collectAsState()
    val openTradeResponse = tradeViewModal.openTradeResponse.collectAsStateWithLifecycle()
    val historyResponse = tradeViewModal.historyResponse.collectAsState()
    val journalHistoryResponse = tradeViewModal.orderJournalResponse.collectAsState()
    // Merges the open trades with the current socket snapshot; it is recomputed on each
    // recomposition, so fresh messages show up in the holdings at once.
    val updatedOpenTradeList = openTradeList.data.consolidateOrders(messages.value)


    // Both totals are plain locals rebuilt on each recomposition and passed by value to
    // DealHoldingView.
    var totalPrice = 0.0
    var totalUnRealizedPNL = 0.0

    // Sums the price of every consolidated order, not only the five shown, and counts a null price
    // as 0; prices 10 and 2.5 give 12.5.
    updatedOpenTradeList.let { list ->
        totalPrice = list.sumOf { order -> order.price?.toDouble() ?: 0.0 }
    }

    // Offset of the bottom bar in pixels, kept in remembered state so it lasts between
    // recompositions; it is read and written only by the connection below.
    var bottomBarOffsetHeightPx = remember { mutableFloatStateOf(0f) }
    // The 70dp bar height is turned into pixels with the current density and bounds the offset.
    val bottomBarHeightPx = with(LocalDensity.current) { dimen_70dp.toPx() }

    val pendingList = pendingResponse.data


    // Tracks the bottom bar offset as the content scrolls, kept within the bar height.
    val nestedScrollConnection = remember {
        // Scrolling up delivers a negative y, which raises the offset, while scrolling down lowers
        // it. At density 2 the bound is 140px: from 0 a delta of -30 gives 30, and a later delta
        // of 50 gives -20, kept at 0.
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: androidx.compose.ui.geometry.Offset,
                source: NestedScrollSource
            ): androidx.compose.ui.geometry.Offset {
                val delta = available.y
                val newOffset = bottomBarOffsetHeightPx.floatValue - delta
                bottomBarOffsetHeightPx.floatValue =
                    newOffset.coerceIn(0f, bottomBarHeightPx)
                // Returns Offset.Zero, so no scroll is consumed and the child list still scrolls
                // by the full amount.
                return androidx.compose.ui.geometry.Offset.Zero
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows at most the first five consolidated orders together with the pending list, or an
        // empty list when pending data is null; the close-order callback does nothing here.
        DealHoldingView(
            tradeViewModal,
            portfolioViewModel,
            openSheetResponse,
            openSheetState,
            pendingList ?: listOf(),
            updatedOpenTradeList.take(5).toMutableList(),
            totalPrice,
            totalUnRealizedPNL,
            listOf(),
            messages,
            navController,
            nestedScrollConnection,
            true,
            handleCloseOrderPress = { _, _ -> },
        )

        Spacer(modifier = Modifier.height(dimen_16dp))

        // Total P&L row: the label takes weight 0.5 and the amount weight 1, so the amount gets
        // two thirds of the width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_40dp)
                .background(AppColors.Factory.tab_background)
                .padding(horizontal = dimen_10dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.total_pnl),
                modifier= Modifier
                    .weight(0.5f),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))

            )
            // The amount is drawn only when unrealizedProfit is non-null. The parsed value chooses
            // the color: above zero uses the profit color, zero or below uses the loss color. The
            // text is the currency symbol, or nothing when the account has no currency, followed
            // by the unrealizedProfit value as received.
            amountData.value.unrealizedProfit?.toDouble()?.let { totalPnL ->
                CustomText(
                    text = "${if (globalAccountState.data?.accountCurrency == null) "" else globalAccountState.data?.accountCurrency?.let { com.brilaria.utils.Utils.getCurrencySymbol(it) }}${amountData.value.unrealizedProfit}",
                    modifier= Modifier
                        .weight(1f),
                    color = if (totalPnL > 0) AppColors.Factory.text_profit else AppColors.Factory.text_loss,
                    fontSize = dimen_16sp,
                    textAlign = TextAlign.End,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))

                )
            }
        }
    }
}


/**
 * Shows up to five upcoming events as cards with flag, title, date, time and importance. Tapping a
 * card stores that event and opens a bottom sheet with EventsDetailsScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpcomingEvents(upcomingEventResponse: UpcomingEventResponse) {
    val scope = rememberCoroutineScope()
    var showDetailsSheet by remember { mutableStateOf(false) }
    // Provides the details screen in the sheet with its view model; it is also cleared before each
    // new event is shown.
    val eventsDetailViewModel: EventsViewModel = hiltViewModel()
    // The event last tapped, read by the sheet content; it starts as an empty DataItemEvent.
    var dataItem by remember { mutableStateOf(DataItemEvent()) }

    // skipPartiallyExpanded makes the sheet open straight to its full height.
    val detailBottomSheet = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val context = LocalContext.current
    // Image loader able to decode the SVG country flags
    val imageLoaderTop = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    // The sheet is in composition only while the flag is true. On dismiss it first animates hidden
    // inside the coroutine and only then clears the flag, so it slides away instead of vanishing.
    if (showDetailsSheet) {
        BottomSheet(
            sheetState = detailBottomSheet,
            onDismiss = {
                scope.launch {
                    detailBottomSheet.hide()
                    showDetailsSheet = false
                }
            },
            content = {
                EventsDetailsScreen(dataItem, eventsDetailViewModel)
            },
        )
    }

    // Only the first five events are shown, in the order the response holds them; fewer events
    // give fewer cards.
    upcomingEventResponse.data.take(5).forEachIndexed { _, item ->
        Column(
            modifier = Modifier
                .padding(top = dimen_16dp)
                .height(dimen_72dp)
                .background(AppColors.Factory.tab_background, RoundedCornerShape(dimen_8dp))
                .padding(horizontal = dimen_16dp, vertical = dimen_8dp)
        ){
            Spacer(modifier = Modifier.height(dimen_8dp))
            // Each card remembers its own interaction source by its position in the loop.
            val interactionSourceUpcomming = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSourceUpcomming,
                        indication = null,
                        onClick = {
                            scope.launch {
                                // The previous event's detail is cleared and the tapped item is
                                // stored before the sheet is shown, so the sheet opens with that
                                // item rather than the previous one.
                                eventsDetailViewModel.clearData()
                                dataItem = item
                                showDetailsSheet = true
                            }
                        }
                    )
                    .height(dimen_80dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column {
                        // The country code is lower-cased with Locale.ROOT, so the flag file name
                        // does not change with the device language.
                        val imageUrl = item.country?.lowercase(Locale.ROOT)
                        // The painter uses the SVG-capable loader built above, since the flags are
                        // SVG files.
                        val painter = rememberAsyncImagePainter(
                            model = "https://cdn.example/images/country_images/$imageUrl.svg",
                            imageLoader = imageLoaderTop
                        )
                        Image(
                            painter = painter,
                            contentDescription = "contentDescription",
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.size(dimen_24dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(dimen_8dp))
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The title is drawn only when the event has a name; a null name leaves
                        // just the date row.
                        item.event?.let {
                            CustomText(
                                text = it,
                                modifier = Modifier,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textColor = AppColors.Factory.text_heading,
                                textSize = dimen_16sp
                            )
                        }
                        // Logs the raw event date on each recomposition.
                        println("item.date ---- " + item.date)
                        Spacer(modifier = Modifier.height(dimen_8dp))
                        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                            // The same timestamp is parsed twice with the pattern
                            // yyyy-MM-dd'T'HH:mm:ss: here it becomes day, full month name and
                            // four-digit year, and below a 12-hour time with an AM/PM marker. A
                            // null date hides both labels.
                            item.date?.let { dateParam ->
                                val utcDate = Utils.getDateFormat(
                                    dateParam,
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    "dd MMMM yyyy"
                                )

                                CustomText(
                                    text = utcDate,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                                    textColor = AppColors.Factory.text_heading,
                                    textSize = dimen_10sp,
                                    modifier = Modifier.background(
                                        AppColors.Factory.tab_background,
                                        RoundedCornerShape(dimen_4dp)
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.width(dimen_8dp))
                            // The time label sits in a weighted row, so it takes the space left
                            // between the date and the importance label.
                            Row(
                                modifier = Modifier.weight(1f),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                item.date?.let { dateParam ->
                                    val utcDate = Utils.getDateFormat(
                                        dateParam,
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        "hh:mm a"
                                    )
                                    CustomText(
                                        text = utcDate,
                                        fontWeight = FontWeight.W400,
                                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        textColor = AppColors.Factory.text_heading,
                                        textSize = dimen_10sp,
                                        modifier = Modifier.background(
                                            AppColors.Factory.tab_highlighted,
                                            RoundedCornerShape(dimen_4dp)
                                        ).padding(horizontal = dimen_3dp)
                                    )
                                }
                            }

                            // Importance 1, 2 and 3 map to Low, Medium and High; any other value
                            // gives an empty label in the heading color. Low uses the loss color
                            // and High the profit color.
                            CustomText(
                                text = when (item.importance) {
                                    1 -> "Low"
                                    2 -> "Medium"
                                    3 -> "High"
                                    else -> ""
                                },
                                modifier = Modifier,
                                fontWeight = FontWeight.W500,
                                fontFamily = FontFamily(Font(R.font.inter_medium)),
                                textColor = when (item.importance) {
                                    1 -> AppColors.Factory.text_loss
                                    2 -> AppColors.Factory.warning
                                    3 -> AppColors.Factory.text_profit
                                    else -> AppColors.Factory.text_heading
                                },
                                textSize = dimen_16sp
                            )
                        }
                    }
                }
            }
            // Gap at the foot of each card; the card keeps its fixed 72dp height regardless.
            Spacer(modifier = Modifier.height(dimen_32dp))
        }
    }
}


/**
 * Draws the holding allocation as a pie chart with a legend. Holdings are grouped by instrument
 * type when `selectedIndex` is 0, or listed per consolidated order otherwise. In both modes the
 * account balance is added as a cash slice, and every percentage is taken against holdings plus
 * cash.
 */
@Composable
fun PieChartComposable(
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal,
    messages: MutableState<List<SocketResponse>>,
    selectedIndex: MutableState<Int>
) {
    // Remembered so the fade-in animation object is created once and not restarted by
    // recompositions.
    val slideAnimation = remember {
        fadeInAnimation(4000)
    }
    val selectAccountArray = appViewModel.globalSelectedAccount.collectAsState()
    val tradeResData = tradeViewModal.globalTradeResponse.collectAsState()
    val accountDetails = tradeViewModal.globalAccountDetails.collectAsState()
    val amountData = tradeViewModal.globalAmountData.collectAsState()

    // Seeding Random with the string's hashCode gives the same three channel values for the same
    // type on every recomposition and run; nextInt(0, 256) keeps each channel in 0..255.
    fun getColorForType(type: String): Color {
        // Deterministic color based on the type's hash value
        val random = Random(type.hashCode())
        return Color(random.nextInt(0, 256), random.nextInt(0, 256), random.nextInt(0, 256))
    }

  // The instrument list is read from the singleton directly, not from a flow, so a change to it
  // does not by itself recompose this chart.
  val instrumentList = TradeSingleton.getInstance().instrumentList
    System.out.println("selectedIndex ---- "+selectedIndex)
    // Map each instrument symbol to its type
    val symbolToTypeMap = instrumentList.data.instruments.associateBy({ it.mn }, { it.type })


    // The three results are unpacked by position, so `totalValue` below is the second element, the
    // total that includes cash.
    val (typesWithColor, totalValue, pieList) = if(selectedIndex.value == 0) {
        // mapNotNull drops trades whose symbol has no instrument, and distinct keeps the
        // first-seen order of types, which is also the slice order.
        val key = tradeResData.value.data?.mapNotNull {
            symbolToTypeMap[it.symbol]
        }
        val uniqueSubTypes = key?.distinct() ?: emptyList()
        val typesWithColor = uniqueSubTypes.map { type ->
            // Get all orders for this type
            val ordersForType = tradeResData.value.data?.filter { symbolToTypeMap[it.symbol] == type }

            // getInvestedAmount computes the value of these orders from the socket snapshot and
            // the selected account.
            val investedAmount = getInvestedAmount(ordersForType, messages, selectAccountArray.value)

            // Assign color
            val color = getColorForType(type)

            TypeWithColor(
                label = "",
                type = type,
                color = color,
                value = investedAmount
            )
        }
        // Step 1: Calculate total value
        val totalValue = typesWithColor.sumOf { it.value }

        // Step 2: Cash value
        val cashValue = amountData.value.balance?.toDoubleOrNull() ?: 0.0

        // Step 3: New total including cash
        val newTotal = totalValue + cashValue

        // Each slice is its share of the total that includes cash: holdings of 300 and 200 with
        // cash 500 give slices of 30, 20 and, below, 50. When the sum is 0, every slice is 0
        // rather than a division by zero.
        val slices = typesWithColor.map { type ->
            Slice(
                if (newTotal == 0.0) 0f else ((type.value / newTotal )* 100).toFloat(),
                type.color
            )
        }
        // Step 4: Append cash slice
        val pieList = slices + Slice(
            if (newTotal == 0.0) 0f else (cashValue / newTotal * 100).toFloat(),
            AppColors.availableCash
        )
        // Passes on newTotal, not the holdings-only sum, so the legend percentages match the slice
        // sizes.
        Triple(typesWithColor, newTotal, pieList)
    }else{
        // This mode works on orders merged with the socket snapshot, whereas the type mode filters
        // the raw trade data.
        val orders = tradeResData.value.data.consolidateOrders(messages.value)
        // One entry per order, not per symbol: two orders on the same symbol give two rows with
        // the same color. Orders with no matching instrument are skipped.
        val typesWithColor = orders.mapNotNull { order ->
            val colorr = symbolToTypeMap[order.symbol]

            // Skip if no matching symbol found
            if (colorr == null) {
                null
            } else {
                // The single order is wrapped in a list so the same getInvestedAmount used for
                // type groups can be reused.
                val investedAmount = getInvestedAmount(listOf(order), messages, selectAccountArray.value)

                TypeWithColor(
                    label = "${order.symbol}",
                    type = "${order.symbol}",
                    color = getColorForType("${order.symbol}"),
                    value = investedAmount
                )
            }
        }
        // Step 1: Calculate total value
        val totalValue = typesWithColor.sumOf { it.value }

        // Step 2: Cash value
        val cashValue = amountData.value.balance?.toDoubleOrNull() ?: 0.0

        // Step 3: New total including cash
        val newTotal = totalValue + cashValue

        val slices = typesWithColor.map { type ->
            Slice(
                if (newTotal == 0.0) 0f else ((type.value / newTotal )* 100).toFloat(),
                type.color
            )
        }
        // Step 4: Append cash slice
        val pieList = slices + Slice(
            if (newTotal == 0.0) 0f else (cashValue / newTotal * 100).toFloat(),
            AppColors.availableCash
        )
        Triple(typesWithColor, newTotal, pieList)
    }
    // Pie chart followed by its legend
    Column {
        // The slices are drawn in list order with the cash slice last, inside a fixed 200dp
        // height.
        PieChart(
            Pies(data = pieList),
            modifier = Modifier
                .height(dimen_200dp),
            animation = slideAnimation, // Animation Configuration
            sliceDrawer = FilledSliceDrawer(50f), // Type Of Pie Chart
        )
        // Legend for the pie chart
        Spacer(modifier = Modifier.height(dimen_16dp))

        // Header row with column weights 1, 0.5 and 0.5 for type, value and percentage.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_40dp)
                .background(AppColors.tab_background)
                .padding(horizontal = dimen_10dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                stringResource(R.string.type),
                Modifier.weight(1f),
                AppColors.text_faded,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
            CustomText(
                stringResource(R.string.value),
                Modifier.weight(.5f),
                AppColors.text_faded,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center
            )
            CustomText(
                stringResource(R.string.percentage),
                Modifier.weight(.5f),
                AppColors.text_faded,
                fontSize = dimen_12sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.End
            )
        }



        // A null or non-numeric balance counts as 0 for the cash percentage.
        val totalCash = amountData.value.balance?.toDoubleOrNull() ?: 0.00

        // Cash share of holdings plus cash, with two decimals: cash 500 of a total 1000 gives
        // "50.00". String.format uses the default locale, so the decimal separator follows the
        // device language.
        val percentageCash =
        // Avoid division by zero
            if (totalValue == 0.0) "0.00" else String.format(
                "%.2f",
                (totalCash / totalValue) * 100
            )

        // The cash row is always drawn first, even when the balance is 0.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_40dp)
                .padding(horizontal = dimen_10dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Available Cash
            Box(
                modifier = Modifier
                    .size(dimen_10dp)
                    .background(
                        color = AppColors.availableCash,
                        shape = RoundedCornerShape(dimen_50dp)
                    )
            )
            Spacer(Modifier.width(dimen_5dp))
            CustomText(
                stringResource(R.string.available_cash),
                Modifier.weight(.8f),
                AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )

            // Shows the balance text followed by a space and the currency symbol; an empty string
            // is passed when the account has no currency.
            CustomText(
                amountData.value.balance + " " + Utils.getCurrencySymbol(accountDetails.value.data?.accountCurrency ?: ""),
                Modifier.weight(.8f),
                AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )

            // Percentage
            CustomText(
                "$percentageCash%",
                Modifier.weight(.4f),
                AppColors.text_heading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.End
            )
        }

        // One legend row per slice in the same order and color; in the per-order mode the label is
        // the order symbol.
        typesWithColor.forEach { type ->
            val typeValue = type.value
            // Same two-decimal share against the cash-inclusive total as the slices, so holding
            // 200 of 1000 prints "20.00".
            val percentage = if (totalValue == 0.0) "0.00" else String.format("%.2f", (typeValue / totalValue) * 100)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_40dp)
                    .padding(horizontal = dimen_10dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Colored Box
                Box(
                    modifier = Modifier
                        .size(dimen_10dp)
                        .background(color = type.color, shape = RoundedCornerShape(dimen_50dp))
                )
                Spacer(Modifier.width(dimen_5dp))

                CustomText(
                    type.type,
                    Modifier.weight(.8f),
                    AppColors.text_heading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold))
                )

                // The raw value is followed directly by the currency symbol, without the space
                // used in the cash row.
                CustomText(
                    "${type.value}${Utils.getCurrencySymbol(accountDetails.value.data?.accountCurrency ?: "")}",
                    Modifier.weight(.8f),
                    AppColors.text_heading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center
                )

                CustomText(
                    "$percentage%",
                    Modifier.weight(.4f),
                    AppColors.text_heading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.End
                )
            }
        }

    }
}


/**
 * Draws the portfolio value as a line chart with period buttons. DrawerViewModel LiveData is
 * copied into AppViewModel, and the chart is built from AppViewModel's flow. A period tap fetches
 * a new range from the start date up to today.
 */
@Composable
fun LineChartComposable(
    appViewModel: AppViewModel,
    accountID: String,
    demoLive: Int
) {

    val lifecycleOwner = LocalLifecycleOwner.current
    // Resolved through Hilt against the current ViewModelStoreOwner; the period buttons call its
    // fetch method.
    val drawerViewModel = hiltViewModel<DrawerViewModel>()
    // The LiveData object is a key of the effect below, so the observer is attached again only if
    // a different LiveData instance appears.
    var portfolioValueChartLiveData: LiveData<PortfolioValueChartResponse> =
        drawerViewModel.portfolioValueChartLiveData

    // Change live data to state - This will change the response state from the viewmodel into the AppViewmodel
    DisposableEffect(portfolioValueChartLiveData, lifecycleOwner) {
        // Each response is pushed into AppViewModel, whose flow is collected below; the chart
        // therefore redraws from the shared flow, not from the LiveData itself.
        val chartObserver = Observer<PortfolioValueChartResponse> { response ->
            appViewModel.updatePortfolioChartData(response!!)
        }
        portfolioValueChartLiveData.observe(lifecycleOwner, chartObserver)
        onDispose {
            portfolioValueChartLiveData.removeObserver(chartObserver)
        }
    }

    val portfolioValueChartResponse =
        appViewModel.globalPortfolioValueChartResponse.collectAsState()

    // While the data list is empty nothing is drawn, the period buttons included.
    if (portfolioValueChartResponse.value.data.isNotEmpty()) {
        val pointsData: MutableList<Point> = mutableListOf()

        // The data is reversed and x is the running index, so three entries c, b, a become points
        // (0, a), (1, b) and (2, c). Each y is the entry's balance as a float.
        portfolioValueChartResponse.value.data.reversed().forEachIndexed { _, data ->
            pointsData.add(
                Point(
                    x = pointsData.size.toFloat(),
                    y = data.balance.toFloat()
                )
            )
        }

        // Find the minimum and maximum y values of pointsData
        val minY = pointsData.map { it.y }.minOrNull() ?: 0f
        // With data present the lists are never empty, so the 0f fallbacks are not reached here.
        val maxY = pointsData.map { it.y }.maxOrNull() ?: 0f
        // Uses the last x, which is the point count minus one, as the number of steps, so there is
        // one label per point spaced 10dp apart; the labels are the point indexes.
        val xAxisData =
            AxisData.Builder()
                .axisStepSize(dimen_10dp)
                .backgroundColor(AppColors.Factory.background)
                .steps(pointsData.last().x.toInt())
                .axisLabelColor(AppColors.Factory.text_heading)
                .labelData { i -> i.toString() } // x Axis Label will be showing here with the point index
                .build()


        // Five steps split the range from min to max into equal parts. With min 100 and max 600
        // the step is 100 and labels 0 to 5 read 100, 200 up to 600; toInt cuts off any fraction.
        val yAxisData =
            AxisData.Builder()
                .steps(5)
                .backgroundColor(AppColors.Factory.background)
                .axisLabelColor(AppColors.Factory.text_heading)
                .labelData(remember(maxY, minY) {
                    { i: Int ->
                        // Calculate stepSize for the y axis (to get sub divisions on Y-Axis USING maxY and minY and steps
                        val stepSize = (maxY - minY) / 5
                        // When all balances are equal the step is 0 and every label shows the same
                        // value.
                        val yValue = minY + i * stepSize

                        yValue.toInt().toString()
                    }
                }) // y Axis Label will be showing here for each step
                .build()
        // One straight line in the profit color with a shaded area below, a highlight point and a
        // popup on selection; zoom is turned off.
        val lineChartData =
            LineChartData(
                linePlotData = LinePlotData(
                    lines = listOf(
                        Line(
                            dataPoints = pointsData,
                            LineStyle(
                                color = AppColors.Factory.text_profit,
                                lineType = LineType.Straight()
                            ), null,
                            SelectionHighlightPoint(),
                            ShadowUnderLine(color = AppColors.Factory.text_profit),
                            SelectionHighlightPopUp()
                        )
                    )
                ),
                backgroundColor = AppColors.Factory.background,
                xAxisData = xAxisData,
                yAxisData = yAxisData,
                isZoomAllowed = false,
                paddingRight = dimen_0dp
            )

        // State to track the selected button index
        var selectedButton by remember { mutableIntStateOf(2) }
        // The position in this list is the index that the click maps to a DateRange; index 2,
        // "1M", is highlighted before any tap, and this composable sends no request until a period
        // is tapped.
        val period = listOf("1D", "5D", "1M", "1Y", "5Y")
        Column() {
            LineChart(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_250dp),
                lineChartData = lineChartData
            )


            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The inner `period` shadows the list; inside the loop it is the single label
                // being drawn.
                period.forEachIndexed { index, period ->

                    CustomText(
                        text = period,
                        modifier = Modifier
                            .padding(end = dimen_10dp)
                            .background(
                                if (selectedButton == index) AppColors.Factory.text_brand else Color.Transparent,
                                shape = RoundedCornerShape(dimen_6dp)
                            )
                            .padding(horizontal = dimen_5dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null // Pass null to remove the default ripple indication
                            ) {
                                // The highlight moves at once, before the request, so the chosen
                                // button changes even if the fetch fails.
                                selectedButton = index
                                // Indexes 0 to 4 cover all five labels; the else branch is only
                                // for values outside that list.
                                val range: DateRange = when (index) {
                                    0 -> DateRange.ONE_DAY
                                    1 -> DateRange.FIVE_DAYS
                                    2 -> DateRange.ONE_MONTH
                                    3 -> DateRange.ONE_YEAR
                                    4 -> DateRange.FIVE_YEARS
                                    else -> DateRange.ONE_YEAR
                                }
                                /**
                                 * Getting start date
                                 */
                                val startDate = getStartDate(range)
                                System.out.println("DATE------ "+startDate)
                                // Today is taken in the device time zone; LocalDate.toString gives
                                // the ISO year-month-day form sent with the start date.
                                val today = LocalDate.now(ZoneId.systemDefault())

                                /**
                                 * Fetching portfolio value chart
                                 */
                                drawerViewModel.fetchPortfolioValueCharts(
                                    demoLive,
                                    accountID,
                                    startDate.toString(),
                                    today.toString()
                                )
                            },
                        color = if (selectedButton == index) AppColors.Factory.text_heading else AppColors.Factory.text_faded,
                        fontSize = dimen_14sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium))
                    )
                }
            }
        }
    }

}

/**
 * Lists top-gaining funds as tappable cards with icon, name, exchange and percent change. With
 * `type` 0 only the first five are shown. A tap subscribes the symbol over the socket, stores the
 * chart state and opens "Charts".
 */
@Composable
fun PopularFunds(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    type: Int = 0
) {
    val topGainerFundResponse by appViewModel.globalTopGainerFundResponse.collectAsState()
    val instrumentResponse by appViewModel.globalInstrumentResponse.collectAsState()
    val context = LocalContext.current
    // Declared as a var only so the take(5) below can replace it; the collected response itself is
    // not changed.
    var data: List<TopGainerData> = topGainerFundResponse.data
    // Type 0 shows only the first five funds
    if (type == 0) {
        data = data.take(5)
    }
    val scope = rememberCoroutineScope()
    val isShowLoader = remember { mutableStateOf(false) }
    // Shows the loader dialog while the flag is true; the tap below sets it and the launched
    // coroutine clears it.
    ProgressWithDialog(show = isShowLoader.value)
    // The first instrument whose `mn` equals the fund symbol supplies the name; with none the name
    // is empty.
    data.forEachIndexed { _, i ->
        val other = instrumentResponse.data.instruments.firstOrNull { it.mn == i.symbol }
        // Icon file name is the upper-cased symbol without dots and dashes
        val iconUrl = "https://assets.example/tradingsymbol/" +
            i.symbol.uppercase(Locale.ROOT).replace(".", "").replace("-", "") + ".svg"
        println("icon-------$iconUrl")
        // The fund card is a fixed 96dp tall and uses the 0d7 color set instead of the colors of
        // the stock cards.
        Column(
            modifier = Modifier
                .padding(top = dimen_16dp)
                .height(dimen_96dp)
                .background(
                    color = AppColors.tab_background_0d7,
                    shape = RoundedCornerShape(dimen_8dp)
                )
                .padding(horizontal = dimen_16dp, vertical = dimen_8dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Same subscribe message as in TrendingStocks: the selected watchlist id, only
                    // this symbol and saveToWatchlist 0, serialised with Gson and sent to the
                    // socket.
                    val selectedWatchList = com.brilaria.utils.Utils.getSelectedWatchList(context)
                    val watchlist = SocketRequestWithoutWatchlist()
                    val subscribeData = SubscribeData()
                    subscribeData.id = selectedWatchList.id
                    subscribeData.isins = listOf(i.symbol)
                    subscribeData.saveToWatchlist = 0
                    watchlist.subscribe = subscribeData
                    val json = Gson().toJson(watchlist)
                    TradeUtils.sendMessage(json!!)
                    // Chart state is set in the same order as for stocks: interval check,
                    // time-frame index 4, the daily interval, then the singleton fields and chart
                    // index 0.
                    isShowLoader.value = true
                    com.brilaria.utils.Utils.intervalCheck = 0
                    com.brilaria.utils.Utils.setTimeFrameIndex(context, 4)
                    val interval = Interval(1, 1, TimeUnit.DAY)
                    com.brilaria.utils.Utils.setTimeFrameInterval(context, interval)
                    TradeSingleton.getInstance().interval = interval
                    TradeSingleton.getInstance().selectedSymbol = i.symbol
                    TradeSingleton.getInstance().selectedItemData = SocketResponse()
                    tradeAppViewModel.updateChartsIndex(0)
                    // The coroutine clears the loader and navigates straight away with no wait
                    // between, so the loader shows only until that coroutine runs.
                    scope.launch {
                        isShowLoader.value = false
                        navController.navigate("Charts")
                    }
                },
            verticalArrangement = Arrangement.Center
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The icon is decoded as SVG, with the bundled drawable as placeholder and error
                // image.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(iconUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .placeholder(R.drawable.biolnc)
                        .error(R.drawable.biolnc)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(dimen_32dp)
                )
                Spacer(modifier = Modifier.width(dimen_8dp))
                CustomText(
                    text = other?.description ?: "",
                    modifier = Modifier,
                    color = AppColors.text_heading_0d7,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    overflow = TextOverflow.Ellipsis,
                    maxLine = 1
                )
            }
            Spacer(modifier = Modifier.height(dimen_8dp))
            // Bottom row of three equal weighted cells: the exchange on a highlighted chip, an
            // empty centre cell and the percent change.
            Row(horizontalArrangement = Arrangement.Center) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .background(
                            color = AppColors.tab_highlighted_0d7,
                            shape = RoundedCornerShape(dimen_4dp)
                        ),
                    horizontalArrangement = Arrangement.Center
                ) {
                    CustomText(
                        text = i.exchange,
                        modifier = Modifier,
                        color = AppColors.text_subheading_0d7,
                        fontSize = dimen_10sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                }
                CustomText(
                    text = "",
                    modifier = Modifier.weight(1f),
                    color = AppColors.text_profit_0d7,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center
                )
                // The percent change uses two decimals; only a strictly positive change gets the
                // profit color, so zero shows in the loss color.
                CustomText(
                    text = Utils.formatNumber(i.percentChange, 2) + "%",
                    modifier = Modifier.weight(1f),
                    color = if (i.percentChange > 0.0) AppColors.text_profit_0d7 else AppColors.text_loss_0d7,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

