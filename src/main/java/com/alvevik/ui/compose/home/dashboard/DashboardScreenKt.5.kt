/*
 * Draws the home dashboard and picks which sections to show from the stored market type and the
 * local clock: equity content, crypto lists or option rows, or forex instruments. DashboardScreen
 * collects several AppViewModel flows and registers a lifecycle observer. On resume, after a
 * one-second delay, that observer subscribes symbols, requests chart data and installs a trade
 * handler; on pause it undoes the subscriptions and clears that handler. The tab rows write the
 * shared index patrmeterItem and can call sortMF, and that index decides which list the crypto
 * branch draws. The cards and rows set the chosen symbol and interval on TradeSingleton, send
 * socket messages through TradeUtils, then open the symbol through show_ad_data. RowIndicator,
 * RowIndicatorMulti and applyIf are standalone tab-strip helpers.
 */
package com.alvevik.ui.compose.home.dashboard

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.chartiq.sdk.model.TimeUnit
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.progress.ProgressWithDialog
import com.alvevik.components.text.CustomText
import com.alvevik.payload.req.SocketRequestWithoutWatchlist
import com.alvevik.payload.req.SubscribeData
import com.alvevik.payload.res.TopGainerData
import com.alvevik.ui.theme.dimen_10sp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_4dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.ui.theme.dimen_96dp
import com.alvevik.utils.Utils
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_32dp
import com.brilaria.utils.TradeUtils
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The screen is one composable that rebuilds the whole dashboard on each recomposition. It reads
 * the market type and selected watchlist straight from Utils storage and reads live data from
 * AppViewModel flows. It also writes shared values that are not declared in this function, namely
 * patrmeterItem, selectedSymbolIndex, cryptos and performance_nifty_option. Other composables
 * here, such as ALLUI, NiftyOptionsUi and InstrumentListUi, receive the loader state and view
 * models from it.
 */
@Composable
fun DashboardScreen(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal, accountViewModel: AccountViewModel,
) {
    // The `as` cast throws a ClassCastException unless the application object is a
    // TradeApplication, so this screen depends on that application class being installed.
    val context = LocalContext.current.applicationContext as TradeApplication
    // Holds the last watchlist message built on a tab tap. The resume block resets it to "0", and
    // MarketTypeSelection also receives this state.
    val next_data = remember { mutableStateOf("") }
    // This is written in the delayed resume block from Utils.getNextTime(). No other function here
    // reads it.
    val datetime = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The encrypted payload is built once per composition lifetime, because it sits inside
    // remember. It is the base for every watchlist message built on this screen. The resume block
    // also resolves it into a symbol for the default chart request.
    val default_data = remember { mutableStateOf(TradeUtils.getEncryptData("{\"type\": \"STOCK\", \"symbol\": \"ACC\", \"securityId\": \"-255\", \"exchange\": \"NSE\", \"instrumentType\": \"ES\", \"quantity\": 1, \"productType\": \"INTRADAY\", \"transactionType\": \"BUY\", \"limitPrice\": 100, \"stopLossPrice\": 0, \"orderType\": \"LIMIT\", \"noOfLot\": 1, \"tradeValue\": 5, \"timeInForce\": \"DAY\", \"disclosedQuantity\": 0, \"validity\": \"D\", \"amo\": false, \"multiplier\": 0, \"target\": 0, \"trailingSl\": 0, \"strikePrice\": \"\", \"expiry\": \"\", \"fp1\": 0, \"fp2\": 0, \"fp3\": 0, \"warrantType\": \"\", \"warrantPrice\": 0, \"warrantTypeCalculation\": \"\", \"slTicks\": 0, \"targetTicks\": 0, \"ltp\": 0, \"targetOrderID\": \"\", \"stopLossOrderID\": \"\", \"trailingType\": \"\", \"orderID\": \"\", \"parentOrderId\": \"\", \"sequenceNo\": \"\", \"sid\": \"13\", \"tt\": \"-\", \"bos\": 0, \"uh\": 0, \"ht\": 0, \"stopPx\": 0, \"formattedOrderId\": \"\", \"instrument\": {}, \"buySellIndicator\": \"BUY\", \"tradingSymbol\": \"ACC-EQ\", \"quantityBc\": 1, \"price\": 100, \"triggerPrice\": 0, \"triggerPriceBc\": 0, \"limitPriceBc\": 0}")) }
    // collectAsState(null) gives null until the flow emits, so every reader below goes through
    // safe calls, and a branch shows nothing while its data is null.
    val topGainerStates =
        appViewModel.globalTopGainerFundResponse.collectAsState(null).value
    val cryptosStates =
        appViewModel.globalCryptosResponse.collectAsState(null).value
    val performanceNiftyOption =
        appViewModel.performanceNiftyOptionResponse.collectAsState(null).value
    val instrumentState = appViewModel.globalInstrumentResponse.collectAsState(null).value
    // This is a plain read of stored preferences, not Compose state. After a tap saves a new
    // watchlist, this value and the tab highlight change only when something else recomposes the
    // screen.
    val selectWatchlist = Utils.getSelectedWatchList(context)
    // This starts from the stored market type. The LazyColumn item below overwrites it on every
    // composition, so it follows storage rather than keeping its own choice.
    val marketItem = remember { mutableStateOf(Utils.getMarketType(context)) }
    // This is the fallback symbol key that is subscribed on resume and unsubscribed on pause
    // whenever no loved coins are stored.
    val ethereum = remember { mutableStateOf("80") }
    // Takes the value "resume" once the delayed resume block has run, and "pause" as soon as
    // ON_PAUSE arrives.
    val lifecycleState = remember { mutableStateOf("") }
    // Drives ProgressWithDialog. Child rows and cards get this same state and set it to true when
    // they start loading.
    val isShowLoader = remember { mutableStateOf(false) }
    val currentInstrumentState by rememberUpdatedState(instrumentState)
    // A single remembered handler is used so that the pause branch can cancel exactly what the
    // resume branch posted on it.
    val resumeHandler = remember { Handler(Looper.getMainLooper()) }
    // The effect is keyed only on lifecycleOwner. The observer reads the latest instrumentState
    // through currentInstrumentState, so later emissions are seen inside it.
    // onDispose removes the observer so it does not outlive this composable.
    DisposableEffect(key1 = lifecycleOwner) {
        // One observer handles both directions. ON_RESUME opens the last selected instrument right
        // away and defers subscriptions and the chart setup by a second. ON_PAUSE undoes the
        // subscriptions and tears down the trade handler. Other lifecycle events are ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                Utils.showLog("event--", "${event.name}")
                // If selectedSymbolIndex is null, position 0 of the instrument list is reopened.
                // The call is skipped when the response, its instruments or the isin at that
                // position is null. This step runs before the delayed block, without waiting for
                // the one second.
                currentInstrumentState?.data?.instruments?.get(selectedSymbolIndex?:0)?.isin?.let {
                    show_ad_data(navController, context,
                        TradeSingleton.getInstance().getSymbolData(it),
                        accountViewModel, appViewModel,
                        0
                    )
                }
                // The resume work runs one second later on the main looper. The posted block is
                // removed on pause, so a pause within that second cancels it.
                resumeHandler.postDelayed({
                    // The loved-coin list is read again for each check and for the loop. If it is
                    // empty or null, only the fallback key in ethereum is subscribed. Example:
                    // with two loved coins, subscribeSymbol runs twice, each time with "p".
                    if (Utils.getLovedCoins(context)?.isNotEmpty() == true) {
                        Utils.showLog(
                            "-subscribe coin--",
                            Utils.getLovedCoins(context).toString()
                        )
                        Utils.getLovedCoins(context)?.forEach {
                            TradeUtils.subscribeSymbol(
                                it, "p"
                            )
                        }
                    } else {
                        TradeUtils.subscribeSymbol(ethereum.value, "p")
                    }
                    // These resets take effect only once the delay has passed. A pause that
                    // arrives within the second leaves next_data, datetime and lifecycleState as
                    // they were.
                    next_data.value = "0"
                    datetime.value = Utils.getNextTime()
                    lifecycleState.value = "resume"
                    // Requests chart data for the symbol resolved from default_data, at the
                    // interval currently held by TradeSingleton. AppViewModel receives the result.
                    TradeUtils.getChartData(
                        TradeSingleton.getInstance().getSymbolData(default_data.value),
                        TradeSingleton.getInstance().getInterval(), appViewModel
                    )
                    // Pairs with the pause branch, which stops and clears whatever handler
                    // tradeAppViewModel holds at that time.
                    TradeUtils.setHandler(appViewModel, tradeAppViewModel)


                }, 1000)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                lifecycleState.value = "pause"
                // Passing a null token removes every pending callback and message on
                // resumeHandler, not only the resume block.
                resumeHandler.removeCallbacksAndMessages(null)
                Utils.showLog("event--", "${event.name}")
                // This repeats the same choice the resume branch made, but from the loved-coin
                // list as it is at pause time, and it unsubscribes with the same "p" argument.
                if (Utils.getLovedCoins(context)?.isNotEmpty() == true) {
                    Utils.getLovedCoins(context)?.forEach { it ->
                        TradeUtils.unSubscribeSymbol(
                            it, "p"
                        )
                    }
                } else {
                    TradeUtils.unSubscribeSymbol(ethereum.value, "p")
                }
                // The handler's pending work is cleared before it is dropped, so nothing posted to
                // it runs after the screen pauses. The next resume then installs a new one through
                // setHandler.
                if (tradeAppViewModel.getHandler() != null) {
                    tradeAppViewModel.getHandler()!!.removeCallbacksAndMessages(null)
                    tradeAppViewModel.setHandler(null)
                }

            }
        }
        // A LifecycleRegistry replays the missed events to a newly added observer. If the owner is
        // already resumed, ON_RESUME reaches this observer during addObserver, and the resume work
        // starts on the first composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        // On the first run this logs an empty value, because lifecycleState is set only inside the
        // delayed resume block.
        Utils.showLog("event--", "${lifecycleState.value}")


        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }


    }


    // The overlay is shown whenever any child sets isShowLoader to true. disableClick is false
    // here.
    ProgressWithDialog(
        show = isShowLoader.value, disableClick = false
    )
    // HeaderUi stays above the list. All dashboard content sits in one LazyColumn item, so it is
    // composed as a single block instead of lazily row by row.
    Column(modifier = Modifier.fillMaxSize()) {
        HeaderUi(navController)
        LazyColumn {
            // All branches below live in this one item. Nested LazyColumn and LazyRow calls inside
            // it are laid out within this item's scope.
            item {

                // This safe cast gives null when the local context is not an Activity, and back
                // presses then do nothing. Otherwise Back finishes the activity instead of
                // navigating up.
                val activity = LocalContext.current as? Activity
                BackHandler {
                    activity?.finish()
                }
                // The market type is re-read from storage on every composition of this item, so a
                // change saved elsewhere switches branches at the next recomposition.
                val marketType = Utils.getMarketType(context)
                marketItem.value = marketType
                // EQUITY always takes this branch. CURRENCY takes it only when the local time is
                // strictly after 09:00. Example: CURRENCY at 08:59 or at exactly 09:00:00 falls
                // through to the else branch and then to the CURRENCY section near the end. At
                // 09:00:01 it shows this equity layout.
                if (marketType == MarketOptions.EQUITY.displayName || (marketType == MarketOptions.CURRENCY.displayName && LocalDateTime.now().toLocalTime()
                        .isAfter(
                            LocalTime.of(9, 0)
                        ))
                ) {
                    // Draws the "Top financial products" and "Top performance" card rows from the
                    // shared costList and performanceStocks.
                    ALLUI(navController, appViewModel, tradeAppViewModel, isShowLoader)
                    Row(
                        modifier = Modifier
                            .padding(
                                start = 5.dp, end = 5.dp, top = 10.dp
                            )
                            .background(
                                color = AppColors.tab_background,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 15.dp),
                    ) {
                        // Each watchlist becomes an equal-width tab through weight(1f). A tab is
                        // highlighted, bold and white when it equals selectWatchlist under ==.
                        watchListType.forEachIndexed { index, it ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .background(
                                        color = if (selectWatchlist == it) AppColors.tab_highlighted else AppColors.tab_background,
                                        shape = RoundedCornerShape(5.dp)
                                    )
                                    .clickable {
                                        // The tap saves the chosen watchlist, builds a watchlist
                                        // message from default_data with that id, and sends it
                                        // through Utils.sendMessage. The log line prints the id
                                        // captured at composition, which is the selection from
                                        // before this tap.
                                        Utils.setSelectedWatchList(
                                            context,
                                            WatchlistData(id = it.id, nm = it.nm)
                                        )
                                        next_data.value = TradeUtils.getWatchlistData(
                                            default_data.value, id = it.id
                                        )
                                        Utils.sendMessage(
                                            next_data.value, context
                                        )
                                        Utils.showLog(
                                            "MyWatchlistData ", "${selectWatchlist.id}"
                                        )
                                    }
                                    .padding(vertical = 6.dp, horizontal = 2.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {

                                CustomText(
                                    text = it.nm,
                                    fontSize = DimensDesignTokensSource.TEXT_13.sp,
                                    color = if (selectWatchlist == it) AppColors.text_white else AppColors.tab_text_highlighted,
                                    fontWeight = if (selectWatchlist == it) FontWeight.Bold else FontWeight.W400,
                                    paddingHorizontal = 5.dp
                                )
                            }
                        }
                    }
                    // Only filter entries whose forType is "EQUITY" are shown here. patrmeterItem
                    // is assigned 3 when this branch enters composition, and a tapped tab keeps
                    // its index across recompositions.
                    val filterType = symbolFilterType.filter { it.forType == "EQUITY" }
                    remember { patrmeterItem = 3 }
                    // These tabs list the EQUITY filters. The highlighted tab is the one whose
                    // index equals patrmeterItem.
                    LazyRow(
                        modifier = Modifier.padding(
                            horizontal = DimensDesignTokensSource.PADDING_5.dp,
                            vertical = DimensDesignTokensSource.PADDING_10.dp
                        )
                    ) {
                        // A tap always moves the highlight. sortMF runs only if the stored market
                        // type is EQUITY at tap time. Example: in CURRENCY after 09:00 this row is
                        // shown too, but a tap only highlights the tab and logs.
                        itemsIndexed(filterType) { index, filter ->
                            CustomTabItem(patrmeterItem == index, filter.type,
                                onClick = {
                                    patrmeterItem = index
                                    val marketType = Utils.getMarketType(context)
                                    if (marketType == MarketOptions.EQUITY.displayName) {
                                        // sortMF gets an empty starting list, the instrument
                                        // response, the selected watchlist id as a string, the
                                        // tapped filter's type, the loader state, the view model
                                        // and the context.
                                        sortMF(listOf(), instrumentState, Utils.getSelectedWatchList(context).id.toString(),
                                            filterType[index].type
                                            ,isShowLoader, appViewModel, context
                                        )
                                        Utils.showLog(
                                            "call sort mf", "${filterType[index].type}"
                                        )
                                    }
                                    Utils.showLog(
                                        "MyWatchlistData",
                                        "${selectWatchlist.id} ${selectWatchlist.nm}"
                                    )
                                })
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                    }
                    // The gainer chart follows the tabs in both EQUITY and after-09:00 CURRENCY.
                    GainerChart(appViewModel, marketType)
                }else {
                    // The filters for the crypto tabs are computed on every composition of the
                    // else branch and are shared by the two crypto sub-branches.
                    val options_crypto_filter = symbolFilterType.filter { it.forType == "OPTIONS_CRYPTO" }
                    // The market selector gets the marketItem and next_data states, so a choice
                    // made there can update them. Which section follows still depends on the
                    // stored market type read above.
                    MarketTypeSelection(marketItem, selectWatchlist, next_data, context, appViewModel, tradeAppViewModel, isShowLoader, navController)
                    // Crypto strictly after 09:00 shows the combined crypto and option performance
                    // lists. Crypto at or before 09:00 goes to the tab-driven instrument lists
                    // below.
                    if (marketType == MarketOptions.CRYPTO.displayName && LocalDateTime.now().toLocalTime()
                            .isAfter(
                                LocalTime.of(9, 0)
                            )
                    ) {
                            // patrmeterItem starts at 1 when this branch enters composition, and
                            // the "Top trending crypto" header below is drawn only when it is 0.
                            remember { patrmeterItem = 1 }
                        // In this branch the tabs only move the highlight and log. They do not
                        // call sortMF, unlike the crypto tabs before 09:00.
                        LazyRow(
                            modifier = Modifier.padding(
                                horizontal = DimensDesignTokensSource.PADDING_5.dp,
                                vertical = DimensDesignTokensSource.PADDING_10.dp
                            )
                        ) {
                            itemsIndexed(options_crypto_filter) { index, filter ->
                                CustomTabItem(patrmeterItem == index, filter.type,
                                    onClick = {
                                        patrmeterItem = index
                                        Utils.showLog(
                                            "call sort mf",
                                            "${options_crypto_filter[index].type}"
                                        )
                                    })
                                Spacer(modifier = Modifier.width(5.dp))
                            }
                        }
                            // The shared lists are replaced with empty ones on each composition
                            // and then refilled, so recomposition does not pile up duplicate
                            // entries. Each crypto entry has its fields written onto the object
                            // that getSymbolData returns, and is tagged with type "watchlist".
                            cryptos = mutableListOf()
                            performance_nifty_option = mutableListOf()
                            cryptosStates?.data?.forEach {
                                val symbol = TradeSingleton.getInstance().getSymbolData(
                                    it.symbol
                                )
                                symbol.description = it.description
                                symbol.draw = it.draw
                                symbol.fwdPe = it.fwdPe
                                symbol.perChange30d = it.perChange30d
                                symbol.perChange365d = it.perChange365d
                                symbol.perChange7d = it.perChange7d
                                symbol.perChange90d = it.perChange90d
                                symbol.price = it.price
                                symbol.volume = it.volume
                                symbol.type = "watchlist"
                                cryptos.add(symbol)
                            }
                            // The interval is read once and used for every chart request in this
                            // pass. Each recomposition re-requests charts for every crypto and
                            // every option row.
                            val intervalData = TradeSingleton.getInstance().getInterval()
                            cryptos.forEach {
                                TradeUtils.getChartData(
                                    it, intervalData, appViewModel
                                )
                            }
                            // The first crypto, if there is one, leads the performance list ahead
                            // of the option rows.
                            if (cryptos.isNotEmpty()) {
                                performance_nifty_option.add(
                                    cryptos[0],
                                )
                            }
                            // Each option entry adds its own row. When another entry follows, it
                            // also adds a second row: the next entry's symbol at this entry's strike,
                            // with this entry's bidqty and the next entry's description, changes,
                            // volume and price. For three entries A, B and C plus one crypto, the
                            // rows are crypto, A, B at A's strike, B, C at B's strike, and C, giving
                            // six in all.
                            // With cryptos present the count is 2n for n entries.
                            performanceNiftyOption?.data?.forEachIndexed { index, it ->

                                it.strikePrice = it.strikeprice
                                // Each copy keeps the singleton symbol's other fields and takes
                                // the listed values from the response entry.
                                val get_data = TradeSingleton.getInstance().getSymbolData(
                                    it.symbol
                                )
                                performance_nifty_option.add(
                                    get_data.copy(
                                        description = it.description,
                                        perChange7d = it.perChange7d,
                                        bidqty = it.bidqty,
                                        perChange365d = it.perChange365d,
                                        fwdPe = it.fwdPe,
                                        volume = it.volume,
                                        price = it.price
                                    )
                                )
                                // The last entry has no follower, so it adds only its own row.
                                if (index < performanceNiftyOption.data.size - 1) {
                                    // The follower's symbol is copied with this entry's strike,
                                    // together with the fixed expiry, optionType and sToken values
                                    // written here.
                                    val symbol = TradeSingleton.getInstance().getSymbolData(
                                        performanceNiftyOption.data[index + 1].symbol
                                    ).copy(
                                        strikePrice = it.strikeprice,
                                        expiry = "7/5/34",
                                        optionType = "CE",
                                        sToken = 40594
                                    )

                                    symbol.strikePrice = it.strikeprice
                                    performance_nifty_option.add(
                                        symbol.copy(
                                            description = performanceNiftyOption.data[index + 1].description,
                                            perChange7d = performanceNiftyOption.data[index + 1].perChange7d,
                                            bidqty = it.bidqty,
                                            perChange365d = performanceNiftyOption.data[index + 1].perChange365d,
                                            fwdPe = performanceNiftyOption.data[index + 1].fwdPe,
                                            volume = performanceNiftyOption.data[index + 1].volume,
                                            price = performanceNiftyOption.data[index + 1].price
                                        )
                                    )
                                }

                            }
                            // Every row in the performance list, including the leading crypto,
                            // gets a chart request at the shared interval.
                            performance_nifty_option.forEach {
                                TradeUtils.getChartData(
                                    it, intervalData, appViewModel
                                )
                            }

                        // Because this branch starts with patrmeterItem at 1, the crypto header
                        // appears only after the first tab has been tapped.
                        if (patrmeterItem==0)     FundsHeader("Top trending crypto")
                        // The crypto list is drawn even when it is empty. Only its header and the
                        // chart below depend on the index or on content.
                        PerformanceUiNifty(
                            cryptos, instrumentState, selectWatchlist
                        , context
                        )
                        // The list is non-empty whenever there is at least one crypto or at least
                        // one option entry.
                        if (!performance_nifty_option.isNullOrEmpty())    FundsHeader("Nifty options")
                        PerformanceUiNifty(
                            performance_nifty_option, instrumentState, selectWatchlist
                        , context
                        )

                        // The crypto gainer chart is drawn only when at least one crypto was
                        // mapped in this pass.
                        if (!cryptos.isNullOrEmpty()) GainerChartCrypto(appViewModel, marketType)

                    } else if (marketType == MarketOptions.CRYPTO.displayName) {
                        // This is crypto at or before 09:00. patrmeterItem is set to 0 when this
                        // branch enters composition, so the first of the three list branches below
                        // is shown until another tab is tapped.
                        remember { patrmeterItem = 0 }
                        // Unlike the after-09:00 tabs, these call sortMF with the tapped filter's
                        // type, provided the stored market type is still CRYPTO at tap time.
                        LazyRow(
                            modifier = Modifier.padding(
                                horizontal = DimensDesignTokensSource.PADDING_5.dp,
                                vertical = DimensDesignTokensSource.PADDING_10.dp
                            )
                        ) {
                            itemsIndexed(options_crypto_filter) { index, filter ->
                                CustomTabItem(patrmeterItem == index, filter.type,
                                    onClick = {
                                        patrmeterItem = index
                                        val marketType = Utils.getMarketType(context)
                                        if (marketType == MarketOptions.CRYPTO.displayName) {
                                            sortMF(listOf(), instrumentState, Utils.getSelectedWatchList(context).id.toString(),
                                                filter.type
                                                ,isShowLoader, appViewModel, context
                                            )
                                            Utils.showLog(
                                                "call sort mf", "${options_crypto_filter[index].type}"
                                            )
                                        }
                                        Utils.showLog(
                                            "MyWatchlistData",
                                            "${selectWatchlist.id} ${selectWatchlist.nm}"
                                        )
                                    })
                                Spacer(modifier = Modifier.width(5.dp))
                            }
                        }
                        // Here the shared lists are emptied and not refilled, so anything that
                        // reads them in this state sees empty lists.
                        cryptos = mutableListOf()
                        performance_nifty_option = mutableListOf()
                        // When crypto data exists, patrmeterItem picks one of three lists: 0 gives
                        // "selection", 1 gives "trending", and any other value gives "favourite".
                        // All three show the instruments that have a non-null desc and the exch
                        // value in the filter, and they differ only in that mode string. With no
                        // crypto data, the top-gainer list below is used instead.
                        if (cryptosStates?.data?.isNotEmpty() == true) {
                            if (patrmeterItem == 0) {
                                LazyColumn(
                                    modifier = Modifier.padding(
                                        horizontal = DimensDesignTokensSource.PADDING_5.dp,
                                        vertical = 10.dp
                                    )
                                ) {
                                    // Each row requests chart data whenever it is composed. onTick
                                    // shows the loader and re-requests the chart for the new
                                    // interval. The `!!` means onTick must be given a non-null
                                    // interval.
                                    itemsIndexed(instrumentState?.data?.instruments?.filter { it.desc != null && it.exch == "COINSWITCHX" }
                                        ?: listOf()) { index, item ->
                                        val symbol = TradeSingleton.getInstance().getSymbolData(
                                            item.isin
                                        )
                                        TradeUtils.getChartData(
                                            symbol, TradeSingleton.getInstance().getInterval(), appViewModel
                                        )
                                        InstrumentListUi(item, "selection", selectedIndex = index, isSelect = false, marketType = Utils.getMarketType(context), baseIntervalData = TradeSingleton.getInstance().getInterval(), interval = TradeSingleton.getInstance().getInterval(),
                                            appViewModel = appViewModel,
                                            onTick = { interval ->
                                                showLoader(
                                                    isShowLoader
                                                )
                                                TradeUtils.getChartData(
                                                    symbol,
                                                    interval!!, appViewModel
                                                )
                                            },
                                            onItemCick = { baseIntervalData, interval, selectedIndex, symbolSelected ->
                                                selectedSymbolIndex = selectedIndex
                                                scope.launch {
                                                    symbolSelected?.let { it1 ->
                                                        show_ad_data(
                                                            navController,
                                                            context,
                                                            it1,
                                                            accountViewModel, appViewModel,
                                                            isSearch = 0
                                                        )
                                                    }
                                                }
                                            })
                                    }
                                }
                            } else if (patrmeterItem == 1) {
                                // This is the index-1 variant. It uses the same instrument filter
                                // and the same callbacks, and passes "trending" as the mode.
                                LazyColumn(
                                    modifier = Modifier.padding(
                                        horizontal = DimensDesignTokensSource.PADDING_5.dp,
                                        vertical = 10.dp
                                    )
                                ) {
                                    itemsIndexed(instrumentState?.data?.instruments?.filter { it.desc != null && it.exch == "COINSWITCHX" }
                                        ?: listOf()) { index, item ->
                                        val symbol = TradeSingleton.getInstance().getSymbolData(
                                            item.isin
                                        )
                                        TradeUtils.getChartData(
                                            symbol, TradeSingleton.getInstance().getInterval(), appViewModel
                                        )
                                        InstrumentListUi(item, "trending", selectedIndex = index, isSelect = false, marketType = Utils.getMarketType(context), baseIntervalData = TradeSingleton.getInstance().getInterval(), interval = TradeSingleton.getInstance().getInterval(),
                                            appViewModel = appViewModel,
                                            onTick = { interval ->
                                                showLoader(
                                                    isShowLoader
                                                )
                                                TradeUtils.getChartData(
                                                    symbol,
                                                    interval!!, appViewModel
                                                )
                                            },
                                            onItemCick = { baseIntervalData, interval, selectedIndex, symbolSelected ->
                                                selectedSymbolIndex = selectedIndex
                                                scope.launch {
                                                    symbolSelected?.let { it1 ->
                                                        show_ad_data(
                                                            navController,
                                                            context,
                                                            it1,
                                                            accountViewModel, appViewModel,
                                                            isSearch = 0
                                                        )
                                                    }
                                                }
                                            })
                                    }
                                }
                            } else {
                                // This variant covers every index other than 0 and 1, and passes
                                // "favourite" as the mode.
                                LazyColumn(
                                    modifier = Modifier.padding(
                                        horizontal = DimensDesignTokensSource.PADDING_5.dp,
                                        vertical = PADDING_10.dp
                                    )
                                ) {
                                    itemsIndexed(instrumentState?.data?.instruments?.filter { it.desc != null && it.exch == "COINSWITCHX" }
                                        ?: listOf()) { index, item ->
                                        val symbol = TradeSingleton.getInstance().getSymbolData(
                                            item.isin
                                        )
                                        TradeUtils.getChartData(
                                            symbol, TradeSingleton.getInstance().getInterval(), appViewModel
                                        )
                                        InstrumentListUi(item, "favourite", selectedIndex = index, isSelect = false, marketType = Utils.getMarketType(context), baseIntervalData = TradeSingleton.getInstance().getInterval(), interval = TradeSingleton.getInstance().getInterval(),
                                            appViewModel = appViewModel,
                                            onTick = { interval ->
                                                showLoader(
                                                    isShowLoader
                                                )
                                                TradeUtils.getChartData(
                                                    symbol,
                                                    interval!!, appViewModel
                                                )
                                            },
                                            onItemCick = { baseIntervalData, interval, selectedIndex, symbolSelected ->
                                                selectedSymbolIndex = selectedIndex
                                                scope.launch {
                                                    symbolSelected?.let { it1 ->
                                                        show_ad_data(
                                                            navController,
                                                            context,
                                                            it1,
                                                            accountViewModel, appViewModel,
                                                            isSearch = 0
                                                        )
                                                    }
                                                }
                                            })
                                    }
                                }
                            }
                        } else if (topGainerStates?.data?.isNotEmpty() == true) {
                            // Reached only when the crypto response is empty or null and top
                            // gainers exist. Rows come from the top-gainer symbols rather than
                            // from the instrument list, and the mode string is "favourite".
                            LazyColumn(
                                modifier = Modifier.padding(
                                    horizontal = DimensDesignTokensSource.PADDING_5.dp,
                                    vertical = PADDING_10.dp
                                )
                            ) {
                                // The `!!`-free access to topGainerStates.data relies on the
                                // isNotEmpty check above, which returned true only when data was
                                // non-null.
                                itemsIndexed(topGainerStates.data) { index, item ->
                                    val symbol = TradeSingleton.getInstance().getSymbolData(
                                        item.symbol
                                    )
                                    TradeUtils.getChartData(
                                        symbol, TradeSingleton.getInstance().getInterval(), appViewModel
                                    )
                                    InstrumentListUi(item, "favourite", selectedIndex = index, isSelect = false, marketType = Utils.getMarketType(context), baseIntervalData = TradeSingleton.getInstance().getInterval(), interval = TradeSingleton.getInstance().getInterval(),
                                        appViewModel = appViewModel,
                                        onTick = { interval ->
                                            showLoader(
                                                isShowLoader
                                            )
                                            TradeUtils.getChartData(
                                                symbol,
                                                interval!!, appViewModel
                                            )
                                        },
                                        onItemCick = { baseIntervalData, interval, selectedIndex, symbolSelected ->
                                            selectedSymbolIndex = selectedIndex
                                            scope.launch {
                                                symbolSelected?.let { it1 ->
                                                    show_ad_data(
                                                        navController,
                                                        context,
                                                        it1,
                                                        accountViewModel, appViewModel,
                                                        isSearch = 0
                                                    )
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    }else if (marketType == MarketOptions.CURRENCY.displayName) {
                        // This is the CURRENCY branch reached at or before 09:00. Its tabs list
                        // the OPTIONS filters.
                        val options_filter = symbolFilterType.filter { it.forType == "OPTIONS" }
                        // The first OPTIONS tab is highlighted when this branch enters
                        // composition, and a tapped tab keeps its index.
                        remember { patrmeterItem = 0 }
                        // These tabs call sortMF on every tap, with no market-type check.
                        LazyRow(
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 10.dp).align(
                                    Alignment.CenterHorizontally)
                        ) {
                            itemsIndexed(options_filter) { index, filter ->
                                CustomTabItem(patrmeterItem == index, filter.type,
                                    onClick = {
                                        patrmeterItem = index
                                        sortMF(listOf(), instrumentState, Utils.getSelectedWatchList(context).id.toString(),
                                            options_filter[index].type
                                            ,isShowLoader, appViewModel, context
                                        )
                                        Utils.showLog(
                                            "call sort mf",
                                            "${options_filter[index].type}"
                                        )

                                        Utils.showLog(
                                            "MyWatchlistData",
                                            "${selectWatchlist.id} ${selectWatchlist.nm}"
                                        )
                                    })
                                Spacer(modifier = Modifier.width(5.dp))
                            }
                        }
                        LazyColumn(
                            modifier = Modifier
                                .padding(
                                    horizontal = 5.dp,
                                    vertical = PADDING_10.dp
                                )
                        ) {
                            // Lists the instruments with a non-null desc and an exch value of
                            // "FOREX". The item click here does not set selectedSymbolIndex, so a
                            // later resume reopens whatever position was stored before.
                            itemsIndexed(instrumentState?.data?.instruments?.filter { it.desc != null && it.exch == "FOREX" }
                                ?: listOf()) { index, item ->
                                val symbol = TradeSingleton.getInstance().getSymbolData(
                                    item.isin
                                )
                                TradeUtils.getChartData(
                                    symbol, TradeSingleton.getInstance().getInterval(), appViewModel
                                )
                                InstrumentListUi(item, "", selectedIndex = index, isSelect = false, marketType = Utils.getMarketType(context), baseIntervalData = TradeSingleton.getInstance().getInterval(), interval = TradeSingleton.getInstance().getInterval(),appViewModel = appViewModel, onItemCick = { baseIntervalData, interval, selectedIndex, symbolSelected ->
                                    scope.launch {
                                        symbolSelected?.let { it1 ->
                                            show_ad_data(
                                                navController,
                                                context,
                                                it1,
                                                accountViewModel, appViewModel,
                                                0
                                            )
                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Passes the shared costList and performanceStocks through, so both card rows show whatever those
 * lists hold at composition.
 */
@Composable
fun ALLUI(
    navController: NavController, appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal, isShowLoader: MutableState<Boolean>
) {
    NiftyOptionsUi(tradeAppViewModel, appViewModel, navController, isShowLoader,costList,performanceStocks)
}

/**
 * The header colour follows the system dark-theme setting, not the app theme.
 */
@Composable
fun FundsHeader(value: String) {
    CustomText(
        text = value,
        color = if (isSystemInDarkTheme()) AppColors.SecondaryColor else AppColors.tab_text_highlighted,
        fontSize = DimensDesignTokensSource.TEXT_16.sp,
        paddingHorizontal = PADDING_16.dp,
        paddingBottom = 10.dp,
        paddingTop = 5.dp, fontWeight = FontWeight.W500, textPlacement = TextPlacement.LEFT
    )
}

/**
 * Shows one horizontal row of cards that is 40 dp wider than the screen width reported by Utils.
 * For each item, the matching instrument is the first one whose mn equals the item's symbol, and
 * its isin is resolved through TradeSingleton. With no match, getSymbolData receives null. The gap
 * between cards is spacerLen dp, or 4 dp when spacerLen is null.
 */
@Composable
fun FundsItemData(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    data: List<TopGainerData>,
    instrumentResponse: InstrumentResponse?,
    selectWatchlist: WatchlistData,
    context: Context, isShowLoader: MutableState<Boolean>, spacerLen: Int? = null
) {
    LazyRow(
        modifier = Modifier
            .width(40.dp + Utils.getScreenWidth(context).dp)
    ) {
        itemsIndexed(data) { _, item ->
            val symbol = TradeSingleton.getInstance().getSymbolData(
                instrumentResponse?.data?.instruments?.firstOrNull() { it.mn == item.symbol }?.isin
            )
            CoinswitchFund(
                item, navController, appViewModel, tradeAppViewModel, symbol, selectWatchlist, context = context, isShowLoader = isShowLoader
            )
            Spacer(modifier = Modifier.width(spacerLen?.dp ?: 4.dp))
        }
    }
}

/**
 * Draws a card with a symbol, its exchange, a price and a percentage change. A tap waits one
 * second and then does the following in order: sends a subscribe request and a watchlist message,
 * shows the loader, resets the interval check, sets time-frame index 1 and an interval built from
 * TimeUnit.DAY in both Utils and TradeSingleton, stores the symbol with an empty SocketResponse,
 * resets the chart index to 0, and finally opens the symbol through show_ad_data.
 */
@Composable
private fun CoinswitchFund(
    item: TopGainerData,
    navController: NavController,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    symbolSelected: SymbolData,
    selectWatchlist: WatchlistData? = null,
    selectedItemSize: Dp = 100F.dp,
    context: Context,
    isShowLoader: MutableState<Boolean>
) {
    val scope = rememberCoroutineScope()
    // This is the same payload as on the screen, held per card. Both outgoing messages on a tap
    // are built from it.
    val default_data = remember { mutableStateOf(TradeUtils.getEncryptData("{\"type\": \"STOCK\", \"symbol\": \"ACC\", \"securityId\": \"-255\", \"exchange\": \"NSE\", \"instrumentType\": \"ES\", \"quantity\": 1, \"productType\": \"INTRADAY\", \"transactionType\": \"BUY\", \"limitPrice\": 100, \"stopLossPrice\": 0, \"orderType\": \"LIMIT\", \"noOfLot\": 1, \"tradeValue\": 5, \"timeInForce\": \"DAY\", \"disclosedQuantity\": 0, \"validity\": \"D\", \"amo\": false, \"multiplier\": 0, \"target\": 0, \"trailingSl\": 0, \"strikePrice\": \"\", \"expiry\": \"\", \"fp1\": 0, \"fp2\": 0, \"fp3\": 0, \"warrantType\": \"\", \"warrantPrice\": 0, \"warrantTypeCalculation\": \"\", \"slTicks\": 0, \"targetTicks\": 0, \"ltp\": 0, \"targetOrderID\": \"\", \"stopLossOrderID\": \"\", \"trailingType\": \"\", \"orderID\": \"\", \"parentOrderId\": \"\", \"sequenceNo\": \"\", \"sid\": \"13\", \"tt\": \"-\", \"bos\": 0, \"uh\": 0, \"ht\": 0, \"stopPx\": 0, \"formattedOrderId\": \"\", \"instrument\": {}, \"buySellIndicator\": \"BUY\", \"tradingSymbol\": \"ACC-EQ\", \"quantityBc\": 1, \"price\": 100, \"triggerPrice\": 0, \"triggerPriceBc\": 0, \"limitPriceBc\": 0}")) }
    RowMainUiChange(modifier = Modifier.background(
        color = AppColors.tab_background_0d7.scaleAlpha(alpha = 0.2f),
        shape = RoundedCornerShape(DimensDesignTokensSource.PADDING_8.dp)
    )
        .clickable {
            // Each tap posts to a new main-looper Handler, so two taps within a second run the
            // whole sequence twice. The final launch uses this composable's scope, so the
            // navigation step does not run if the card has left composition before the delay ends.
            Handler(Looper.getMainLooper()).postDelayed({
                val gson = Gson()
                // The request asks to subscribe only this card's symbol, with saveToWatchlist set
                // to 0. It is serialized with Gson before sending.
                val item_data = SocketRequestWithoutWatchlist(subscribe = Utils.getWatchlistData(
                    SubscribeData(
                        isins = listOf(item.symbol), saveToWatchlist = 0
                    ), default_data.value
                ))
                val json_data = gson.toJson(item_data)
                TradeUtils.sendMessage(json_data)
                TradeUtils.sendMessage(
                    TradeUtils.getWatchlistData(
                        default_data.value, id = selectWatchlist?.id ?: 0
                    )
                )
                // The loader is switched on here but is not switched off within this function.
                isShowLoader.value = true
                Utils.putIntervalCheck(0)
                Utils.setTimeFrameIndex((1))
                val timeInterval = Interval(1, 1, TimeUnit.DAY)
                Utils.setTimeFrameInterval(timeInterval)
                TradeSingleton.getInstance().setInterval(timeInterval)
                TradeSingleton.getInstance().setSelectedSymbol(item.symbol)
                TradeSingleton.getInstance().setSelectedItemData(SocketResponse())
                tradeAppViewModel.updateChartsIndex(
                    0
                )
                scope.launch {
                    show_ad_data(navController, context, symbolSelected, accountViewModel, appViewModel,0)
                }
            }, 1000)
        }, exposeHideContent = { }) {


        CustomText(
            text = item.symbol,
            fontSize = DimensDesignTokensSource.TEXT_14.sp,
            color = AppColors.text_heading_0d7,
            fontWeight = FontWeight.W400,
            paddingHorizontal = PADDING_8.dp,
            paddingVertical = 5.dp, lines = 2, overflow = TextOverflow.Ellipsis
        )

        CustomText(
            text = item.exchange,
            fontSize = DimensDesignTokensSource.TEXT_11.sp,
            color = AppColors.text_subheading_0d7,
            fontWeight = FontWeight.W400,
            paddingHorizontal = DimensDesignTokensSource.PADDING_4.dp,
            paddingVertical = DimensDesignTokensSource.PADDING_3.dp
        )


        Spacer(modifier = Modifier.padding(bottom = DimensDesignTokensSource.PADDING_15.dp))

        Row(
            modifier = Modifier.padding(
                horizontal = DimensDesignTokensSource.PADDING_8.dp,
                vertical = DimensDesignTokensSource.PADDING_10.dp
            ),
            horizontalArrangement = Arrangement.Center

        ) {
            CustomText(
                text = "Rs",
                fontSize = DimensDesignTokensSource.TEXT_12.sp,
                color = AppColors.text_profit_0d7,
                fontWeight = FontWeight.W500,
                paddingEnd = DimensDesignTokensSource.PADDING_4.dp, textPlacement = TextPlacement.CENTER
            )

            Spacer(modifier = Modifier.width(15.dp))

            // A percentChange of exactly 0 counts as a loss and gets the loss colour, because the
            // test is strictly greater than 0.
            CustomText(
                text = Utils.formatNumber(
                    item.price, 2
                ),
                fontSize = DimensDesignTokensSource.TEXT_14.sp,
                color = if (item.percentChange > 0) AppColors.text_profit_0d7 else AppColors.text_loss_0d7,
                fontWeight = FontWeight.W600,
                paddingBottom = DimensDesignTokensSource.PADDING_8.dp, textPlacement = TextPlacement.RIGHT
            )

        }

        Row(
            modifier = Modifier.padding(
                horizontal = DimensDesignTokensSource.PADDING_8.dp,
                vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.Start

        ) {

            CustomText(
                text = Utils.formatNumber(item.percentChange, 2) + "%",
                fontSize = DimensDesignTokensSource.TEXT_12.sp,
                color = if (item.percentChange > 0) AppColors.text_profit_0d7 else AppColors.text_loss_0d7,
                fontWeight = FontWeight.W500,
                paddingBottom = 2.dp,
            )

        }

    }
}

/**
 * This overload draws a ticket card. A tap does something only when isFromBuy is true: it resolves
 * tsym through TradeSingleton and passes the result to onItemCick.
 */
@Composable
private fun CoinswitchFund(
    item: TicketData, isFromBuy: Boolean = false, onItemCick: (SymbolData?) -> Unit, exchange: String
) {
    RowMainUiChange(modifier = Modifier.background(
        color = AppColors.tab_background_0d7.scaleAlpha(alpha = 0.2f),
        shape = RoundedCornerShape(DimensDesignTokensSource.PADDING_8.dp),

        ).clickable {
        if (isFromBuy) {
            onItemCick(
                TradeSingleton.getInstance().getSymbolData(item.tsym)
            )
        }

    }, exposeHideContent = { }) {


        // A null tsym or exchange is shown as a single space, so the card keeps its height.
        CustomText(
            text = item.tsym ?: " ",
            fontSize = DimensDesignTokensSource.TEXT_14.sp,
            color = AppColors.text_heading_0d7,
            fontWeight = FontWeight.W400, paddingBottom = 2.dp
        )

        CustomText(
            text = item.exchange ?: " ",
            fontSize = DimensDesignTokensSource.TEXT_10.sp,
            color = AppColors.text_subheading_0d7,
            fontWeight = FontWeight.W400, paddingBottom = 5.dp
        )

        Row(
            modifier = Modifier.padding(
                horizontal = PADDING_8.dp,
                vertical = DimensDesignTokensSource.PADDING_10.dp
            ),
            horizontalArrangement = Arrangement.Center

        ) {
            // The sign is "Rs" only for MCX and "$" for any other exchange. The profit colour
            // applies to NSE and MCX, and every other exchange uses success_dark.
            CustomText(
                text = item.exchange.let { if (it == "MCX") "Rs" else "$" },
                fontSize = DimensDesignTokensSource.TEXT_12.sp,
                color = if (item.exchange == "NSE"||
                    item.exchange == "MCX") AppColors.text_profit_0d7 else AppColors.success_dark,
                fontWeight = FontWeight.W500,
                paddingEnd = DimensDesignTokensSource.PADDING_4.dp, textPlacement = TextPlacement.CENTER
            )

            Spacer(modifier = Modifier.width(15.dp))

            // pc is a string. A value that does not parse as a number is treated as 0.0, so it
            // shows 0.00% in the loss colour. Example: "1.5" gives the profit colour, while "" or
            // "-" gives the loss colour.
            CustomText(
                text = Utils.formatNumber(item.ltp, 2),
                fontSize = DimensDesignTokensSource.TEXT_14.sp,
                color = if (item.pc.toDoubleOrNull()?:0.0 > 0) AppColors.text_profit_0d7 else AppColors.text_loss_0d7,
                fontWeight = FontWeight.W600,
                paddingBottom = DimensDesignTokensSource.PADDING_8.dp, textPlacement = TextPlacement.RIGHT
            )

        }

        Row(
            modifier = Modifier.padding(
                horizontal = DimensDesignTokensSource.PADDING_8.dp,
                vertical = DimensDesignTokensSource.PADDING_5.dp
            ), horizontalArrangement = Arrangement.Start

        ) {

            Spacer(modifier = Modifier.padding(end = 100F.dp))

            CustomText(
                text = Utils.formatNumber(
                    item.pc.toDoubleOrNull() ?: 0.0, 2
                ) + "%",
                fontSize = DimensDesignTokensSource.TEXT_12.sp,
                color = if (item.pc.toDoubleOrNull()?:0.0> 0) AppColors.text_profit_0d7 else AppColors.text_loss_0d7,
                fontWeight = FontWeight.W500,
                paddingBottom = DimensDesignTokensSource.PADDING_2.dp,
            )
        }

    }
}

/**
 * Uses dataList when it is given. Otherwise it uses the premium list's data from the view model,
 * and falls back to an empty list when that is null.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FullList(
    modifier: Modifier,
    appViewModel: AppViewModel,
    dataList: List<SymbolData>? = null
) {
    LazyColumn(modifier = modifier) {
        itemsIndexed(dataList ?: appViewModel.premiumLista.value?.data ?: listOf()) { _, item ->
            NiftyOptions(item, appViewModel = appViewModel)
        }
    }
}


/**
 * For each entry in both lists, symbol_data first takes the entry and then, when the entry's
 * description is null, takes the symbol that TradeSingleton finds by its token. The lists
 * themselves go to FundsItemData unchanged.
 */
@Composable
fun NiftyOptionsUi(
    tradeAppViewModel: TradeViewModal, appViewModel: AppViewModel, navController: NavController, isShowLoader: MutableState<Boolean>,
    costList: MutableList<SymbolData>,
    performanceStocks: MutableList<SymbolData>
) {
    var symbol_data: MutableState<SymbolData?>
    costList.forEachIndexed { index, item ->
        symbol_data = remember { mutableStateOf(item) }
        symbol_data.value = item
        if (item.description == null) {
            symbol_data.value = TradeSingleton.getInstance().getSymbolData(tokenString = item.token)
        }
    }
    performanceStocks.forEachIndexed { index, it ->
        symbol_data = remember { mutableStateOf(it) }
        symbol_data.value = it
        if (it.description == null) {
            symbol_data.value = TradeSingleton.getInstance().getSymbolData(tokenString = it.token)
        }
    }
    // The section titles use the system dark-theme setting for their colour and load the
    // inter_medium font resource.
    Text(
        modifier = Modifier
            .padding(
                start = 12.dp, top = 5.dp, bottom = 5.dp
            )
            .fillMaxWidth(),
        text = "Top financial products",
        color = if (isSystemInDarkTheme()) AppColors.SecondaryColor else AppColors.tab_highlighted_0d7,
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.inter_medium))
    )
    // Both rows collect globalInstrumentResponse separately and read the selected watchlist from
    // the application context. The second row spaces its cards 15 dp apart.
    FundsItemData(
        navController, appViewModel, tradeAppViewModel, costList, appViewModel
            .globalInstrumentResponse
            .collectAsState(null).value, Utils.getSelectedWatchList(
            LocalContext.current.applicationContext as TradeApplication
        ), LocalContext.current.applicationContext as TradeApplication, isShowLoader = isShowLoader
    )

    Text(
        modifier = Modifier
            .padding(
                start = 12.dp, top = 5.dp, bottom = 5.dp
            )
            .fillMaxWidth(),
        text = "Top performance",
        color = if (isSystemInDarkTheme()) AppColors.SecondaryColor else AppColors.tab_highlighted_0d7,
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.inter_medium))
    )
    FundsItemData(
        navController, appViewModel, tradeAppViewModel, performanceStocks, appViewModel
            .globalInstrumentResponse
            .collectAsState(null).value, Utils.getSelectedWatchList(
            LocalContext.current.applicationContext as TradeApplication
        ), LocalContext.current.applicationContext as TradeApplication, isShowLoader, 15
    )
}

/**
 * Shows the "Top movers" title, a gainers list and a losers header. data starts empty and
 * DataTickerUi draws it before the assignment below runs. No list follows the "Biggest Losers"
 * header.
 */
@Composable
fun CoinswitchTickerUi(appViewModel: AppViewModel) {
    val data = remember { mutableStateOf<List<SymbolData>>(listOf()) }
    Text(
        modifier = Modifier
            .padding(
                start = 12.dp, top = 5.dp, bottom = 5.dp
            )
            .fillMaxWidth(),
        text = "Top movers",
        color = if (isSystemInDarkTheme()) AppColors.SecondaryColor else AppColors.tab_highlighted_0d7,
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.inter_medium))
    )

    Row(
        modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(Color(0xFFE6004C))
        )
        Spacer(modifier = Modifier.width(8.dp))

        CustomText(
            text = "Biggest Gainers",
            fontSize = 18.sp,
            color = if (isSystemInDarkTheme()) AppColors.SecondaryColor else AppColors.PrimaryColor,
            fontWeight = FontWeight.Bold,
        )
    }

    DataTickerUi(data = data
        .value, isStatic = true, appViewModel = appViewModel, topGainer = false
    ) { baseIntervalData, interval, selectedIndex, symbolSelected ->
    }

    // This writes state that was already read earlier in the same composition, which schedules a
    // recomposition. On that second pass the ticker rows show the view model's list, as long as
    // the list is non-empty.
    if (appViewModel.tickerLista.value?.data?.isNotEmpty() == true) data.value =
        appViewModel.tickerLista.value?.data!!

    Row(
        modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(Color(0xFF968AFF))
        )
        Spacer(modifier = Modifier.width(8.dp))
        CustomText(
            text = "Biggest Losers",
            fontSize = 18.sp,
            color = if (isSystemInDarkTheme()) AppColors.SecondaryColor else AppColors.PrimaryColor,
            fontWeight = FontWeight.Bold,
        )
    }

}

/**
 * itemSelect takes tabIndex only on the first composition, and the tab onClick is empty, so the
 * chosen list stays at that starting index. Later changes to tabIndex are not picked up.
 */
@Composable
fun CryptoTicker(appViewModel: AppViewModel, tabIndex: Int) {
    val data = remember { mutableStateOf<List<SymbolInfoModel?>?>(listOf()) }
    val itemSelect = remember { mutableStateOf(tabIndex) }
    LazyRow(
        modifier = Modifier.padding(
            horizontal = DimensDesignTokensSource.PADDING_10.dp,
            vertical = DimensDesignTokensSource.PADDING_10.dp
        )
    ) {
        itemsIndexed(options_crypto_filter) { index, filter ->
            CustomTab(
                items = filter.type.toString(),
                selectedItemIndex = itemSelect.value,
                index = index,
                onClick = {
                },
                isTicker = true,
                tabWidth = 80.dp
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
    // Picks the scrip list at the selected index from the crypto options result. If the result or
    // the list is null, an empty list is used.
    data.value =
        appViewModel.premiumList_CryptoOptions.value?.result?.get(itemSelect.value)?.scripList
            ?: listOf()
    DataTickerCryptoUi(appViewModel = appViewModel, data = data, true) { baseIntervalData, interval, selectedIndex, symbolSelected ->
    }
}

/**
 * Builds one ticker row per symbol. A chart request is made only when the symbol has neither
 * isLoaded set to true nor non-empty chartData. A row click passes new state wrappers holding the
 * symbol's current base interval and interval, along with its index and the symbol.
 */
@Composable
private fun DataTickerUi(
    data: List<SymbolData>,
    isStatic: Boolean = false,
    appViewModel: AppViewModel,
    topGainer: Boolean = false,
    onItemCick: (MutableState<String?>, MutableState<Interval?>, Int, SymbolData?) -> Unit
) {
    var symbol_data: List<MutableState<SymbolData>?>
    val context = LocalContext.current.applicationContext as TradeApplication
    val isSelect_Item: MutableState<MutableList<SymbolData>> = remember { mutableStateOf(mutableListOf()) }
    // The list is cleared and then refilled by index on every composition, so it always mirrors
    // data in the same order.
    isSelect_Item.value.clear()

    data.forEachIndexed { index, it ->
        isSelect_Item.value.add(index, it)
        symbol_data = listOf(remember { mutableStateOf(it) })
        if (it.isLoaded == true || it.chartData?.isNotEmpty() == true) {
        } else {
            symbol_data[0]!!.value = TradeUtils.getChartData(it, TradeSingleton.getInstance().getInterval(), appViewModel)
        }


        RowTickerUi(
            index, symbol_data[0]!!, TradeSingleton.getInstance().getInterval(), TradeSingleton.getInstance().getInterval(), Modifier
                .clickable { onItemCick(mutableStateOf(symbol_data[0]!!.value.baseinterval), mutableStateOf(symbol_data[0]!!.value.interval), index, symbol_data[0]!!.value) }, true, qty = Utils.getQty(context), appViewModel = appViewModel, isStatic = isStatic, topGainer = topGainer, onTick = { interval ->
                Utils.showLog("watchlistindicator called-----baseIntervalData--", "${it}")
                if (isStatic) {
                    // A static ticker also stores the tick's interval as the base interval. Both
                    // writes go onto the symbol object itself, and the `!!` requires a non-null
                    // interval.
                    symbol_data[0]!!.value.baseinterval = interval!!
                }
                symbol_data[0]!!.value.interval = interval!!
            }, scrollGainer = {})
    }

}

/**
 * The row states are created anew on every composition without remember, so they carry nothing
 * across recompositions. A click unwraps the entry with `!!`, so a null entry in the list throws
 * when its row is tapped.
 */
@Composable
private fun DataTickerCryptoUi(
    appViewModel: AppViewModel,
    data: MutableState<List<SymbolInfoModel?>?>,
    isStatic: Boolean = false,
    onItemCick: (MutableState<String?>, MutableState<Interval?>, Int, SymbolInfoModel?) -> Unit
) {
    val context = LocalContext.current.applicationContext as TradeApplication
    var symbol_data: List<MutableState<SymbolInfoModel?>?>
    data.value?.forEachIndexed { index, it ->
        symbol_data = listOf(mutableStateOf(it))
        RowTickerCryptoUi(index, symbol_data[0]!!, null, null, Modifier.padding(vertical = 5.dp).clickable { onItemCick(mutableStateOf(symbol_data[0]!!.value!!.baseinterval), mutableStateOf(symbol_data[0]!!.value!!.interval), index, symbol_data[0]!!.value!!) }, interval = false, qty = Utils.getQty(context), isStatic = isStatic)
    }
}

/**
 * Draws a scrollable single-select tab strip with an underline under the selected label. Selection
 * is local, and it is reset to initialIndex whenever a different data list is passed in. The
 * LaunchedEffect scrolls to the selected tab on the first composition and after each change.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RowIndicator(
    initialIndex: Int = 0,
    data: List<HorizontalScrollData>,
    onClick: ((Int, HorizontalScrollData) -> Unit)? = null
) {
    val selectedItem = remember(key1 = data) { mutableStateOf(initialIndex) }
    val listDataState = rememberLazyListState()
    LaunchedEffect(selectedItem.value) {
        listDataState.animateScrollToItem(selectedItem.value)
    }
    Column {
        LazyRow(
            state = listDataState,
            modifier = Modifier.fillMaxWidth()
                .background(
                    AppColors.tab_background,
                ),
        ) {
            items(data) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Column(
                        modifier = Modifier.clickable {
                            // The position is found with indexOf, so equal items resolve to the
                            // first one. Example: two entries with the same label and id both map
                            // to index 0, and they are highlighted together.
                            selectedItem.value = data.indexOf(it)
                            onClick?.invoke(data.indexOf(it), it)
                        }
                    ) {
                        Text(
                            text = it.label,
                            modifier = Modifier.padding(10.dp),
                            color = if (data.indexOf(it) == selectedItem.value) MaterialTheme.colorScheme.primary else Color.LightGray,
                            style = MaterialTheme.typography.labelLarge,
                            fontSize = 16.sp, fontWeight = FontWeight.Bold
                        )
                    }

                    // The underline under the selected tab is at least 80 dp wide and uses the
                    // primary colour. Other tabs get a TextPrimary line with no minimum width.
                    Box(
                        modifier = Modifier.height(2.dp).background(
                            if (data.indexOf(it) == selectedItem.value) MaterialTheme.colorScheme.primary else TextPrimary
                        ).applyIf(data.indexOf(it) == selectedItem.value) {
                            widthIn(min = 80.dp)
                        }.zIndex(4f)

                    )

                }
            }

        }
        Spacer(modifier = Modifier.height(5.dp))
    }

}

/**
 * Appends the block's modifiers only when the condition holds. Otherwise it appends an empty
 * Modifier, which leaves the chain unchanged.
 */
@Composable
fun Modifier.applyIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier {
    return this then if (condition) Modifier.block() else Modifier
}

/**
 * As a data class, it compares by label and id, and that equality is what indexOf, contains and
 * remove rely on in the tab strips.
 */
data class HorizontalScrollData(
    val label: String,
    val id: String
)

/**
 * Draws a tab strip where a tab shows as selected if it is in the remembered selectedItems set or
 * if it sits at the shared initialIndex. Example: tapping A adds it, and tapping A again removes
 * it. A still looks selected after the second tap, because initialIndex still holds A's position.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RowIndicatorMulti(
    modifier: Modifier = Modifier,
    initialIndex: MutableIntState,
    data: List<HorizontalScrollData>,
    onSelectionChange: (List<HorizontalScrollData>) -> Unit
) {
    /**
     * This is remembered without a key, so the selection survives a change of data. Items that are
     * no longer in data can remain in it.
     */
    val selectedItems = remember { mutableStateListOf<HorizontalScrollData>() }

    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(data) { item ->
                    val isSelected = selectedItems.contains(item) || (initialIndex.intValue == data.indexOf(item))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Box(
                            modifier = Modifier
                                .padding(vertical = 5.dp)
                                .clickable {
                                    // The click writes the index into the shared state, toggles
                                    // the item in selectedItems, then reports a copy of it.
                                    initialIndex.intValue = data.indexOf(item)
                                    // remove returns false when the item was absent, and in that
                                    // case it is added, so each tap flips membership.
                                    if (!selectedItems.remove(item)) selectedItems.add(item)
                                    onSelectionChange(selectedItems.toList())
                                }
                                .padding(horizontal = 12.dp, vertical = 8.dp)
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(
                                    text = item.label,
                                    color =
                                    if (isSelected) Color(0xFF8C7CFF)
                                    else Color.Gray,
                                    fontSize = 12.sp,
                                    maxLines = 1
                                )
                            }
                        }
                        Box(
                            modifier = Modifier.height(2.dp).background(
                                if (isSelected) MaterialTheme.colorScheme.primary else TextPrimary,
                            ).applyIf(isSelected) {
                                widthIn(max = 5.dp, min = 50.dp)
                            }.zIndex(4f)
                        )
                    }
                }
            }
        }
    }
}

/**
 * A bare ViewModel subclass that declares no state or methods.
 */
class MainActivityViewModel : ViewModel() {

}
