/*
 * Shows the market tab of a trading app: it collects live quotes for the instruments in the
 * selected watchlist, filters and orders them, and draws them in one of three list layouts chosen
 * by a global view-mode index. MarketScreen starts the price feed and the account and order
 * fetches once, seeds a shared quote list, and hands that list to MarketView. MarketView replaces
 * the list's value on every socket push, and it also owns the watchlist bottom sheets and the
 * instrument-type chips. PriceFeedList picks TradeView, TradeAdvanceView or QuickTradeView from
 * the index held by TradeViewModal. Sell and buy taps go through placeMarketOrder, which builds an
 * order, stores it in TradeSingleton for the success screen, navigates there and sends the order
 * as JSON over the socket; placePendingOrder follows the same steps for pending orders.
 */
package com.brilaria.views.authorise.market

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.request.CancelledOrderRequest
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.InstrumentViewModel
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.viewModels.WatchlistViewModel
import java.time.LocalDate
import java.time.ZoneId
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.brilaria.R
import com.brilaria.components.bottom_sheet.CreateNewWatchlist
import com.brilaria.components.bottom_sheet.RenameWatchlist
import com.brilaria.components.bottom_sheet.SwitchWatchlist
import com.brilaria.components.bottom_sheet.ClearWatchlist
import com.brilaria.components.color.AppColors
import com.brilaria.components.dialog.ConfirmDialog
import com.brilaria.components.layout.CollapsingLayout
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.socket.socketEventEmitter
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_30dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.ui.theme.dimen_8dp
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.models.response.OrderData
import kotlinx.coroutines.delay
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.*
import kotlin.math.pow
import kotlin.math.round
import androidx.compose.runtime.MutableIntState
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilaria.models.local.OrderDetails
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_20dp
import com.brilaria.ui.theme.dimen_24sp

/**
 * Entry composable for the market tab. It resolves its view models, seeds the quote list from the
 * price feed, starts the fetches once per entry into composition, and on leaving hands the current
 * list back to MarketViewModel. It then delegates all drawing to MarketView.
 */
@SuppressLint("MutableCollectionMutableState", "SuspiciousIndentation")
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun MarketScreen(
    navController: NavController,
    globalNavController: NavController,
    modal: TradeViewModal = hiltViewModel(),
    nestedScrollConnection: NestedScrollConnection
) {
    //region viewModels
    val watchlistViewModel: WatchlistViewModel = hiltViewModel()
    // hiltViewModel() returns the instance kept by the current ViewModelStoreOwner, so these
    // objects survive recomposition and are shared with any other caller in the same scope.
    val portfolioViewModel: PortfolioViewModel = hiltViewModel()
    val marketVM: MarketViewModel = hiltViewModel()
    // The list inside this state is changed in place by add and clear, which does not notify
    // Compose. Only assigning a new list to value, as MarketView's socket listener does, triggers
    // recomposition.
    val symbols: MutableState<MutableList<SocketResponse>> = remember { mutableStateOf(mutableListOf()) }
    // Each emission of priceFeed recomposes MarketScreen and runs the seeding block below again.
    val priceFeeds by marketVM.priceFeed.collectAsState()

    //endregion

    //region variables
    val selectedWatchlist = TradeSingleton.instance.selectedSelectedWatchlist
    val instrumentViewModel: InstrumentViewModel = hiltViewModel()

    // If the watchlist's subscribe list is null, the !! throws and the empty catch leaves symbols
    // as it was.
    try {
        // Seeding happens only while the list is empty. If the feed first emits 3 items, the list
        // gets 3; a later emission of 4 items finds size 3 and appends nothing, so repeated
        // emissions do not add duplicates.
        if (symbols.value.size == 0) {
            // Only fill the list from the price feed when the selected watchlist has subscriptions
            if (selectedWatchlist.subscribe!!.size > 0){
                // Quotes are appended in the order the price feed lists them.
                for (item in priceFeeds){
                    symbols.value.add(item.socketResponse)
                }
            }
        }
    } catch (e: Exception) {
    }

    // Passed down to TradeView and TradeAdvanceView through MarketView and PriceFeedList.
    val scrollState = rememberScrollState()

    //endregion
    DisposableEffect(key1 = Unit) {
        // Keyed on Unit, so this block runs once each time MarketScreen enters composition, and
        // onDispose runs once when it leaves. getPriceFeed is called first so that priceFeed
        // starts emitting.
        marketVM.getPriceFeed()

        // Any app name other than "Dealing" fetches balance, open trades, pending orders,
        // watchlists and instruments. "Dealing" fetches only the cancelled orders of the last
        // month.
        if (TradeUtils.appName != "Dealing") {
            watchlistViewModel.fetchAccountBalance(modal)
            watchlistViewModel.fetchTrades(modal)
            watchlistViewModel.fetchPendingOrders(modal)
            watchlistViewModel.fetchWatchlist()
            watchlistViewModel.fetchInstruments()
        } else {
            val cancelledOrderRequest = CancelledOrderRequest()
            // The range runs from the one-month start date given by Utils.getStartDate to today in
            // the device's time zone. LocalDate.toString writes today in yyyy-MM-dd form.
            val startDate = Utils.getStartDate(Utils.Factory.DateRange.ONE_MONTH)
            val endDate = LocalDate.now(ZoneId.systemDefault())
            cancelledOrderRequest.fromDate = startDate.toString()
            cancelledOrderRequest.toDate = endDate.toString()
            watchlistViewModel.fetchCancelledOrder(
                cancelledOrderRequest,
                modal
            )
        }

        // The flag is cleared before navigating, so the next entry into this screen does not
        // redirect again. The navigation pops up to the start destination, saving state, and
        // restores state with a single top instance, like a bottom-tab switch.
        if (TradeSingleton.instance.isComingBackFromChartsScreen()){
            TradeSingleton.instance.setComingBackFromChartsScreen(false)
            navController.navigate("deal_portfolio") {
                popUpTo(navController.graph.startDestinationId) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }

        // On leaving, a non-empty list is passed to sendWatchList before it is cleared, so the
        // call receives the full list. Clearing makes the next entry seed again from the feed.
        onDispose {
            symbols.apply {
                if (symbols.value.size > 0) {
                    marketVM.sendWatchList(symbols.value)
                    symbols.value.clear()
                }
            }
            // Runs on every dispose, whether or not the list had quotes.
            marketVM.interruptLooping()
        }
    }

    // symbols is handed over as a MutableState of List. MarketView's socket listener assigns new
    // lists through it, and those assignments are what recompose the list body.
    MarketView(
            scrollState = scrollState,
            navController = navController,
            globalNavController = globalNavController,
            tradeViewModal =  modal,
            watchlistViewModel = watchlistViewModel,
            messages = symbols as MutableState<List<SocketResponse>>,
            nestedScrollConnection = nestedScrollConnection
    )
}

/**
 * Splits on single spaces, upper-cases the first character of each word and joins with single
 * spaces. For example "eur usd" becomes "Eur Usd", and "GOLD" stays "GOLD" because the other
 * characters are left as they are.
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalize() }

/**
 * Hosts the watchlist bottom sheets, the view-mode sheet, the socket listener, the type chips and
 * the list body. The body shows a loader, the quote list, or one of two empty screens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketView(
    scrollState: ScrollState,
    navController: NavController,
    globalNavController: NavController,
    tradeViewModal: TradeViewModal,
    watchlistViewModel: WatchlistViewModel,
    messages: MutableState<List<SocketResponse>>,
    nestedScrollConnection: NestedScrollConnection,
) {
    // Forwarded to PriceFeedList.
    val isTradingView = tradeViewModal.globalTradingView.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    // Drives the view-mode bottom sheet further down; dismissing it calls updateViewMode(false).
    val showBottomSheet = tradeViewModal.globalViewModeSheet.collectAsStateWithLifecycle()
    // While this is true, the table body shows a loader instead of quotes.
    val showSwitchEnable = tradeViewModal.globalAccountSwitch.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    tradeViewModal.globalWatchlistResponse.collectAsState()
    // Title of the confirm dialog. Any non-empty text shows the dialog, and both dismiss and
    // confirm set it back to "".
    val modal = remember { mutableStateOf("") }
    // Seeded once from the singleton when first composed. Later changes to the singleton reach it
    // only through the handlers that are passed this state.
    val watchlistName =
        remember { mutableStateOf(TradeSingleton.getInstance().selectedSelectedWatchlist) }
    val sheetState1 = rememberModalBottomSheetState()

    val sheetState = rememberModalBottomSheetState()
    val showBottomSheetWatchlist = remember { mutableStateOf(false) }
    val showBottomSheetRename = remember { mutableStateOf(false) }
    val showBottomSheetCreate = remember { mutableStateOf(false) }
    // sheetState3 is shared by the create sheet and the rename sheet, so those two sheets use one
    // sheet state.
    val sheetState3 = rememberModalBottomSheetState()
    val sheetState4 = rememberModalBottomSheetState()
    val walletBottomSheet = remember { mutableStateOf(false) }
    // Selected instrument type from the chips. Empty means no type filter; the socket listener and
    // the list body both check it.
    val typeValue = remember {
        mutableStateOf("")
    }
    val nameValue = remember {
        mutableStateOf("")
    }

    // Sheet for creating a watchlist; its visibility follows showBottomSheetCreate.
    BottomSheet(
        sheetState = sheetState3,
        onDismiss = { showBottomSheetCreate.value = false },
        showBottomSheet = showBottomSheetCreate.value
    ) {
        // The text the user enters reaches createNewWatchlistAction as it, together with the view
        // model and the flag that closes the sheet.
        CreateNewWatchlist {
            createNewWatchlistAction(
                watchlistViewModel,
                watchlistName,
                context,
                showBottomSheetCreate,
                it
            )
        }
    }

    // Sheet for choosing, editing or creating a watchlist.
    BottomSheet(
        sheetState = sheetState,
        onDismiss = { showBottomSheetWatchlist.value = false },
        showBottomSheet = showBottomSheetWatchlist.value
    ) {

        // createNew closes this sheet and opens the create sheet through the two flags, edit goes
        // to onWatchlistSelected, and switchList goes to onWatchlistChanged, which also receives
        // the quote list and the type filter.
        SwitchWatchlist(
            tradeViewModal = tradeViewModal,
            createNew = {
                dismissSwitchWatchlist(
                    showBottomSheetCreate,
                    showBottomSheetWatchlist
                )
            },
            edit = {
                onWatchlistSelected(
                    showBottomSheetWatchlist,
                    context,
                    nameValue,
                    navController,
                    it
                )
            },
            switchList = {
                onWatchlistChanged(
                    showBottomSheetWatchlist,
                    context,
                    nameValue,
                    messages,
                    typeValue,
                    it
                )
            },
        )
    }

    LaunchedEffect(showSwitchEnable.value, {
        showSwitchEnable.value
    })

    // Rename sheet, driven by showBottomSheetRename but sharing sheetState3 with the create sheet.
    BottomSheet(
        sheetState = sheetState3,
        onDismiss = { showBottomSheetRename.value = false },
        showBottomSheet = showBottomSheetRename.value
    ) {
        RenameWatchlist {
            renameWatchlistAction(
                watchlistViewModel,
                watchlistName,
                context,
                showBottomSheetRename,
                it
            )
        }
    }
    // Sheet for clearing the current watchlist; clearWatchlistAction gets the watchlist state and
    // the context.
    BottomSheet(
        sheetState = sheetState4,
        onDismiss = { walletBottomSheet.value = false },
        showBottomSheet = walletBottomSheet.value
    ) {
        ClearWatchlist(
            onDismiss = { walletBottomSheet.value = false },
            clearList = { clearWatchlistAction(watchlistName, context) }
        )
    }

    // Keyed on the view model instance, so the observer is registered when the screen enters
    // composition. LiveData removes it when lifecycleOwner is destroyed.
    LaunchedEffect(key1 = watchlistViewModel) {
        watchlistViewModel.watchlistLiveData.observe(lifecycleOwner) { response ->
            watchlistObserver(
                tradeViewModal,
                context,
                nameValue,
                coroutineScope,
                watchlistViewModel,
                navController,
                response
            )
        }
    }
    // Registers the refresh-token and create-watchlist observers in one effect. The refresh-token
    // observer also receives messages, so it can change the shown quotes.
    LaunchedEffect(key1 = watchlistViewModel) {
        watchlistViewModel.refreshTokenResponseLiveData.observe(lifecycleOwner) { response ->
            refreshTokenObserver(
                watchlistViewModel,
                context,
                messages,
                watchlistName,
                tradeViewModal,
                response
            )
        }
        watchlistViewModel.createWatchlistLiveData.observe(lifecycleOwner) { response ->
            createWatchlistObserver(watchlistViewModel, response)
        }
    }

    // Remembered per messages state object, so the same lambda instance is added to and removed
    // from socketEventEmitter. Each event builds a new ordered and filtered list and assigns it to
    // messages.value.
    val socketEventLister: (List<SocketResponse>) -> Unit = remember(messages) {
        { event ->
            try {
                val selectedWatchlist = TradeSingleton.getInstance().selectedSelectedWatchlist
                // Set of the instrument list's mn values; instruments with a null mn are skipped.
                val symbols = TradeSingleton.getInstance().instrumentList.data.instruments
                    .mapNotNull { it.mn }
                    .toSet()

                // A null subscribe list gives an empty list here, so every indexOf below returns
                // -1 and the event order is kept.
                val filteredSubscribe = selectedWatchlist.subscribe?.filter { it in symbols } ?: emptyList()

                // sortedBy is stable. Symbols not found in filteredSubscribe get -1 and come first
                // in event order. With subscribe ["Gold", "Silver"] and an event of Silver, Gold,
                // Oil, the order becomes Oil, Gold, Silver.
                val ordered = event.toList().sortedBy { filteredSubscribe.indexOf(it.symbol) }

                // Keeps a quote only if its capitalized symbol is in the watchlist and, when a
                // type chip is selected, its type matches. In the example above, Oil is dropped,
                // leaving Gold and Silver. A null symbol makes the !! throw; the catch then prints
                // the trace and messages keeps its previous value.
                val filtered = ordered.filter { response ->
                    val symbol = response.symbol!!.capitalizeWords()
                    TradeSingleton.getInstance().selectedSelectedWatchlist.subscribe!!.contains(symbol) &&
                        (typeValue.value.isEmpty() || response.other.type == typeValue.value)
                }
                // A new list object is assigned, so every reader of messages.value recomposes.
                messages.value = filtered.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // View-mode sheet. Its visibility comes from globalViewModeSheet, and dismissing it clears
    // that flag through updateViewMode(false).
    BottomSheet(
        sheetState = sheetState1,
        onDismiss = { tradeViewModal.updateViewMode(false) },
        showBottomSheet = showBottomSheet.value
    ) {
        ViewModeBottomSheet(tradeViewModal, navController) // Call the ViewModeBottomSheet
    }

    // Keyed on Unit, so this runs once each time the screen enters composition. It registers the
    // socket listener, removed when the screen leaves, and marks bottom tab 1 as selected.
    DisposableEffect(Unit) {
        // The remembered lambda is the same object passed to removeListener in onDispose, so
        // removal matches this registration.
        socketEventEmitter.addListener(socketEventLister)
        tradeViewModal.updateSelectedIndexForBottomTabs(1)
        onDispose { socketEventEmitter.removeListener(socketEventLister) }
    }

    // Distinct instrument types shown as chips. It is filled once and then kept for as long as
    // MarketView stays in composition.
    var faviroteList by remember {
        mutableStateOf(listOf<String>())
    }
    // Re-runs on every new quote list but fills the chips only while they are empty. For example,
    // types ["FX", "", "FX", "Metal"] become ["FX", "Metal"].
    LaunchedEffect(key1 = messages.value) {
        if (faviroteList.isEmpty() && messages.value.isNotEmpty()) {
            val typeList = messages.value.map { it.other.type }
            faviroteList = typeList.filter { it.isNotBlank() }.distinct()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()

    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shows the confirm dialog whenever modal holds a title.
            if (modal.value.isNotEmpty()) {
                ConfirmDialog(
                    onDismissRequest = { modal.value = "" },
                    onConfirmation = { modal.value = "" },
                    dialogText = "",
                    dialogTitle = modal.value
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
            ) {
                // The top header holds the type chips and the watchlist entry, and tableBody holds
                // the quote list or its placeholders. CollapsingLayout also receives
                // tradeViewModal.
                CollapsingLayout(
                    tradeViewModal = tradeViewModal,
                    topHeader = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    horizontal = dimen_24dp,
                                    vertical = dimen_8dp
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            LazyRow(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
                                // chipItems adds its items to this LazyRow and works with the same
                                // typeValue that filters the list, and with the flag that opens
                                // the switch-watchlist sheet.
                                chipItems(
                                    watchlistName,
                                    context,
                                    typeValue, showBottomSheetWatchlist,
                                    faviroteList
                                )
                            }
                        }
                    },
                    tableBody = {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The body is chosen in this order: loader while the switch flag is
                            // on, then the quote list if there are quotes, then an empty screen
                            // that depends on whether the watchlist has subscriptions.
                            if (showSwitchEnable.value) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // A non-empty loader value from TradeUtils is drawn as an
                                    // image through Coil. Otherwise a circular progress indicator
                                    // in the theme colour is shown.
                                    val loader = TradeUtils.getLoader()

                                    if (loader.isNotEmpty()) {
                                        // GifDecoder.Factory is added so that an animated GIF
                                        // loader plays instead of showing a single frame.
                                        val imageLoader = ImageLoader.Builder(context)
                                            .components {
                                                add(GifDecoder.Factory())
                                            }
                                            .build()

                                        val painter = rememberAsyncImagePainter(
                                            model = ImageRequest.Builder(context)
                                                .data(loader)
                                                .build(),
                                            imageLoader = imageLoader
                                        )
                                        Column(
                                            Modifier
                                                .fillMaxSize(),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Image(
                                                painter = painter,
                                                contentDescription = null,
                                                modifier = Modifier.size(dimen_50dp)
                                            )
                                        }
                                    } else {

                                        CircularProgressIndicator(
                                            modifier = Modifier.size(dimen_30dp),
                                            color = AppColors.theme,
                                            strokeWidth = dimen_2dp,
                                        )

                                    }
                                }
                            } else if (messages.value.isNotEmpty()) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(top = dimen_16dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {

                                    // The type filter is applied again here at draw time, so
                                    // tapping a chip changes the list at once, without waiting for
                                    // the next socket event.
                                    val modifiedList =
                                        if (typeValue.value.length > 0) messages.value.filter {
                                            it.other.type == typeValue.value
                                        } else messages.value

                                    // PriceFeedList gets a fresh mutable copy of the filtered
                                    // quotes.
                                    PriceFeedList(
                                        isTradingView,
                                        scrollState = scrollState,
                                        modal = tradeViewModal,
                                        navController = navController,
                                        modifiedList.toMutableList(),
                                        nestedScrollConnection
                                    )
                                }
                            } else {
                                // An empty subscribe list shows the no-favourites screen with a
                                // tap that opens instrument adding. A watchlist with subscriptions
                                // but no quotes shows the price-feed-unavailable screen.
                                if (TradeSingleton.getInstance().selectedSelectedWatchlist.subscribe!!
                                        .isEmpty()
                                ) {
                                    NoDataScreen(
                                        title = stringResource(R.string.trade_no_favourites),
                                        desc = stringResource(R.string.trade_please_add_instruments), true,
                                        onTap = { openAddInstruments(navController) }
                                    )
                                } else {
                                    NoDataScreen(
                                        title = stringResource(R.string.trade_price_feed_not_available),
                                        desc = "",
                                        onTap = { priceFeedUnavailableAction() }
                                    )
                                }
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth().fillMaxHeight()
                )
            }
        }

    }

}

/**
 * Picks the list layout from globalViewModeIndex: 0 classic, 1 advanced, 2 quick trade. Any other
 * value draws nothing.
 */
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

/**
 * Classic layout: one header row, then one TradeListItemView per quote.
 */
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
        // The try covers only the declaration of the list items. The row lambdas run later, when
        // each row is composed, so exceptions inside them do not reach this catch.
        try {
            item { MarketHeaderLastPriceRow() }
            // Rows whose symbol is null still take a slot but compose no content.
            itemsIndexed(messages) { _, item ->
                if (item.symbol != null) {
                    TradeListItemView(context, item, navController)
                }
            }
        } catch (e: Exception) {

        }
    }
}


/**
 * Advanced layout: a sell/buy header row, then one TradeListItemAdvanceView per quote; rows with a
 * null symbol draw nothing.
 */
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
            item { MarketHeaderSellBuyRow() }
            itemsIndexed(messages) { _, item ->
                if (item.symbol != null) {
                    TradeListItemAdvanceView(context, item, navController)
                }
            }
        } catch (e: Exception) {

        }
    }
}


/**
 * Quick-trade layout. For each quote row it gathers the open trades that belong to that row, shows
 * them as horizontally scrolling cards, and then shows the row's sell and buy controls.
 */
@Composable
fun QuickTradeView(
    modal: TradeViewModal,
    navController: NavController,
    messages: List<SocketResponse>,
    nestedScrollConnection: NestedScrollConnection,
) {
    val openTradeResponse = modal.globalTradeResponse.collectAsState()
    val context = LocalContext.current
    // Shared by all rows; the row effects and the last row switch it on and off.
    val lapVisible = remember { mutableStateOf(false) }
    // Animates between 0 and 1 over 500 ms with linear easing. The AnimatedVisibility below shows
    // the trade cards only while this value equals 1f.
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
            // The first lambda parameter is the index, named item here. Rows read their quote as
            // messages[item], and the element parameter is ignored.
            itemsIndexed(messages) { item, _ ->
                Column(modifier = Modifier) {
                    if (messages[item].symbol != null) {
                        val currentTrade = ArrayList<OrderData>()
                        // A null data list counts as no open trades. Each trade's symbol is logged
                        // at error level under the tag "item2".
                        openTradeResponse.value.data.orEmpty().forEach { item2 ->
                            Log.e("item2", item2.symbol.toString())
                            // A trade belongs to this row when the row's symbol contains the
                            // trade's symbol.
                            if (messages[item].symbol?.contains(item2.symbol.toString())!! && !item2.symbol.isNullOrEmpty()) {
                                // For example, a row "EURUSD.m" collects every open trade whose
                                // symbol is "EURUSD".
                                currentTrade.add(item2)
                            }
                        }
                        // Briefly show the lap animation when a pair has several open trades
                        if (currentTrade.size >= 2) {
                            // Keyed on Unit, so it runs once while this row stays composed. It
                            // turns the flag on for 500 ms, the same length as the alpha tween,
                            // and then off.
                            LaunchedEffect(Unit) {
                                lapVisible.value = true
                                delay(500)
                                lapVisible.value = false
                            }
                        }
                        // Horizontal scrolling is enabled only when the row has two or more trade
                        // cards.
                        LazyRow(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(0.dp, 3.dp), userScrollEnabled = if (currentTrade.size >= 2) true else false
                        ) {
                            if (currentTrade.isNotEmpty()) {
                                items(currentTrade.size) { index ->
                                    AnimatedVisibility(visibility == 1f, exit = slideOutHorizontally {
                                        // it is the full width of the card. With 2 trades the card
                                        // slides out by half its width; otherwise by width divided
                                        // by the trade count. For a width of 300 px that gives 150
                                        // for 2 trades, 100 for 3 and 300 for 1.
                                        return@slideOutHorizontally if (currentTrade.size - 1 == 1) (it / 2) else it / currentTrade.size
                                    }) {
                                        // buy and ask text that does not parse is passed as 0.0.
                                        // The last text argument is what follows the trade symbol
                                        // in the row symbol: for row "EURUSD.m" and trade "EURUSD"
                                        // the split gives ["", ".m"], so ".m" is passed; with no
                                        // second part it is "".
                                        QuickTradeListItemView(
                                            modal,
                                            messages[item].buy.toDoubleOrNull() ?: 0.0,
                                            messages[item].ask.toDoubleOrNull() ?: 0.0,
                                            currentTrade[index].symbol.toString(),
                                            if (messages[item].symbol.toString()
                                                    .split(currentTrade[index].symbol.toString()).size > 1
                                            )
                                                messages[item].symbol.toString()
                                                    .split(currentTrade[index].symbol.toString())[1] else "",
                                            currentTrade[index],
                                            navController,
                                        )
                                        // A 20 dp gap between cards appears only when there is
                                        // more than one card.
                                        Spacer(
                                            modifier = Modifier.width(
                                                (if (currentTrade.size > 1) 20.dp else 0.dp)
                                            )
                                        )
                                    }
                                }
                                // When the last row declares its cards, the shared flag is set
                                // back to false.
                                if (item == messages.size - 1) {
                                    lapVisible.value = false
                                }
                            }
                        }
                        // Under the trade cards, the row's sell and buy buttons with their quantity.
                        LazyColumnCompose(openTradeResponse.value, item, modal, navController, messages[item])
                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}

// Market list item for one symbol: its name, percentage change, the sell and buy
// buttons with the quantity controls between them.
@SuppressLint("SuspiciousIndentation")
@Composable
fun LazyColumnCompose(
    openTradeList: OpenTradesResponse,
    index: Int,
    TradeViewModal: TradeViewModal,
    navController: NavController,
    response: SocketResponse?

) {

        val plusImage =  painterResource(R.mipmap.plus)
        val minusImage  = painterResource(R.mipmap.minus)
        // Quantity text, starting from minTradeSize's text. It is remembered per list item, so it
        // survives price updates of the same row.
        val plus = remember {
            mutableStateOf(response?.other?.minTradeSize.toString())
        }

        val incrementBy = remember {
            mutableStateOf(response?.other?.minTradeSize?.toDouble())

        }

   // Number of decimal places of the minimum trade size, used to format the quantity
   val  decimalPlaces = remember {
       // With a dot, the digits after the first dot are counted: "0.01" gives 2 and "0.5" gives 1.
       mutableIntStateOf(
           if (response?.other?.minTradeSize.toString()
                   .contains("."))
       {
           response?.other?.minTradeSize.toString().split(".")[1].length
       }
       else
           response?.other?.minTradeSize!!.length
       )

   }
        val context = LocalContext.current
        Column(
            modifier = Modifier.padding(horizontal = dimen_24dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            Row(
                modifier = Modifier
                    .height(dimen_50dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The symbol is split at the first dot. The part before it is drawn large, and
                    // the rest, with its dot, is drawn small beside it; "EURUSD.m" shows "EURUSD"
                    // with ".m".
                    response?.symbol?.let {
                        CustomText(
                            text = it.split(".")[0],
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }


                    response?.symbol?.let {
                        CustomText(
                            text = if (it.contains(".")) "." + it.split(".")[1] else "",
                            modifier = Modifier.padding(start = 0.dp, top = dimen_2dp, end = 0.dp),
                            color = AppColors.text_heading,
                            fontSize = dimen_10sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )
                    }


                }
                // Change is the ask against the previous close, in percent. For ask 1.1050 and
                // close 1.1000: change 0.005, and 0.005 / 1.1 × 100 ≈ 0.4545, shown with 2 places
                // by Utils.formatNumber. A close of 0 gives 0 instead of dividing by zero.
                val ask = response?.ask?.toDoubleOrNull() ?: 0.0
                val close = response?.other?.closePx  ?: 0.0
                val change = ask - close
                val percentChange = if (close == 0.0) 0.0 else (change / close) * 100

                val priceInc = when {
                    percentChange > 0 -> 1
                    percentChange == 0.0 -> 0
                    else -> -1
                }

                 CustomText(text = "(${Utils.formatNumber(percentChange,2) }%)",
                     modifier = Modifier.weight(1f),
                     color = AppColors.button_profile_market,
                     fontSize = dimen_16sp,
                     fontWeight = FontWeight.W500,
                     fontFamily = FontFamily(Font(R.font.inter_medium)),
                     textAlign = TextAlign.End)
            }
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.padding(bottom = dimen_20dp)) {


                // The sell button is drawn only when there is a quote.
                if ((response != null)) {
                    Column(
                        modifier = Modifier
                            .clickable {

                                // Finds the first instrument whose mn equals the quote's symbol;
                                // no match gives null.
                                val instrument = TradeSingleton.getInstance().instrumentList.data.instruments
                                    .firstOrNull {
                                        it.mn == response.symbol }


                                // shortSelling is compared as the text "true". A null instrument
                                // or any other value goes to the short-selling message.
                                if(instrument?.shortSelling == "true")
                                {
                                    // When ask is the text "0", the tap does nothing.
                                    if((response.ask).toString() != "0") {
                                        // A quantity that does not parse, such as "1..2", makes
                                        // toFloat throw; the exception is caught, the loader is
                                        // turned off and an error message is shown.
                                        try {
                                            // Empty quantity text shows a toast and places no
                                            // order.
                                            if (plus.value.length == 0) {
                                                Toast.makeText(
                                                    context,
                                                    R.string.trade_empty_quantity_error_message,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            } else
                                            placeMarketOrder(
                                                    orderType = "Sell",
                                                    data = response,
                                                    quantity = plus.value.toFloat(),
                                                    limit = 0, stop = 0, trail = 0,
                                                    tradeViewModal = TradeViewModal, context = context,
                                                 navController = navController)
                                        } catch (e: Exception) {
                                            TradeViewModal.updateOrderLoader(false)
                                            Utils.showMessage(context, context.getString(R.string.trade_empty_quantity_error_message))
                                        }
                                    }
                                }
                                else
                                {

                                     openTradeList.data?.firstOrNull { it.symbol == response.symbol }
                                    // Short selling is not allowed for this instrument
                                    Utils.showMessage(context,context.getString(R.string.trade_short_selling))
                                   


                                }

                            }
                            .weight(1f)
                            .height(dimen_50dp)
                            .background(
                                color = when (response.sellIncreaseStatus) {
                                    // Sell is coloured as a loss when sellIncreaseStatus is 1 and
                                    // as a profit otherwise; the buy button uses the reverse
                                    // mapping.
                                    1 -> AppColors.button_loss_market
                                    else -> AppColors.button_profile_market

                                },
                                shape = RoundedCornerShape(dimen_8dp)
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,

                        ) {


                        CustomText(
                            text = stringResource(id = R.string.trade_sell),
                            color = AppColors.whites_default,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular))
                        )

                        // The ask text is shown as received, without reformatting.
                        CustomText(
                            text = response.ask,
                            color = AppColors.whites_default,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )


                    }
                }

                // Quantity stepper: minus, editable field, plus. All three read and write the plus
                // state.
                Row(
                    modifier = Modifier
                        .height(dimen_50dp)
                        .padding(horizontal = dimen_10dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = minusImage,
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                if (plus.value.length > 0) {
                                    val quantity = plus.value.toDoubleOrNull() ?: return@clickable
                                    val incrementByValue = incrementBy.value
                                    // Stepping down stops at the step, which is the minimum.
                                    // With a step of 0.01 the field goes 0.03, 0.02, 0.01 and then
                                    // stays. Formatting to the same decimal places keeps the text
                                    // comparable to the step.
                                    if (quantity > incrementByValue!!) {
                                        val newQuantity = maxOf(quantity - incrementByValue, incrementByValue)
                                        plus.value = Utils.formatNumber(newQuantity,decimalPlaces.intValue)
                                    }
                                }
                            }
                            .height(dimen_24dp)
                            .width(dimen_24dp),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(AppColors.icons_default),

                        )
                    Spacer(
                        modifier = Modifier
                            .width(
                                dimen_5dp
                            )
                    )

                    // The field value is rebuilt on each recomposition with the cursor at the end
                    // of the text, so after each edit the cursor stays at the end. Typed text is
                    // not checked here; placing an order parses it.
                    TextField(value = TextFieldValue(
                        text = plus.value,
                        TextRange(plus.value.length)
                    ),
                        onValueChange = {
                            if (it.text.isNotEmpty()) {
                                plus.value = it.text
                            } else {
                                // Deleting the last character puts the minimum trade size back, so
                                // the field is not left empty by typing.
                                plus.value = response?.other?.minTradeSize!!.toString()
                            }
                        },
                        modifier = Modifier
                            .height(
                                dimen_50dp
                            )
                            .width(
                                dimen_70dp
                            ),
                        textStyle = LocalTextStyle.current.copy(
                            color = AppColors.text_heading,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium)),
                            textAlign = TextAlign.Center
                        ),
                        colors = TextFieldDefaults.colors(
                            cursorColor = AppColors.button_primary_button,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                            errorIndicatorColor = Color.Transparent,
                            unfocusedLabelColor = Color.Transparent
                        ),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                        )
                    )
                    Spacer(
                        modifier = Modifier
                            .width(
                                dimen_5dp
                            )
                    )
                    Image(
                        painter = plusImage,
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                if (plus.value.length > 0) {
                                    // res is 10 to the power of decimalPlaces. The sum is rounded
                                    // to that many places to drop binary error: 0.1 + 0.2 =
                                    // 0.30000000000000004, times 100 is 30.000000000000004,
                                    // rounded to 30, divided by 100 gives 0.3, shown as "0.30".
                                    // There is no upper limit.
                                    val res = 10.0.pow(decimalPlaces.intValue.toDouble())
                                    val quantity = plus.value.toDoubleOrNull() ?: return@clickable
                                    val incrementByValue = incrementBy.value
                                    val newQuantity = quantity + incrementByValue!!
                                    val roundedQuantity = round(newQuantity * res) / res
                                    plus.value = Utils.formatNumber(roundedQuantity, decimalPlaces.intValue)

                                }
                            }
                            .height(dimen_24dp)
                            .width(dimen_24dp),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(AppColors.icons_default)
                    )
                }

                // The buy button is drawn only when there is a quote. Unlike sell, it does not
                // check short selling.
                if ((response != null)) {


                    Column(

                        modifier = Modifier
                            .clickable {
                                    // When buy is the text "0", the tap does nothing. Otherwise
                                    // the rules match the sell side: an empty quantity shows a
                                    // toast, and text that does not parse ends in the catch.
                                    if ((response.buy).toString() != "0") {
                                        try {
                                            if (plus.value.length == 0) {
                                                Toast.makeText(
                                                    context,
                                                    context.getString(R.string.trade_empty_quantity_error_message),
                                                    Toast.LENGTH_LONG
                                                ).show()
                                            } else
                                                placeMarketOrder(
                                                    orderType = "Buy",
                                                    data = response,
                                                    quantity = plus.value.toFloat(),
                                                    limit = 0, stop = 0, trail = 0,
                                                    tradeViewModal = TradeViewModal, context = context,
                                                    navController = navController )
                                        } catch (e: java.lang.Exception) {
                                            // The order loader is switched off here because
                                            // placeMarketOrder may have turned it on before it
                                            // threw.
                                            TradeViewModal.updateOrderLoader(false)
                                            Utils.showMessage(context, context.getString(R.string.trade_empty_quantity_error_message))
                                        }
                                }

                            }
                            .background(
                                color = when (response.buyIncreaseStatus) {
                                    // Buy is coloured as a profit when buyIncreaseStatus is 1 and
                                    // as a loss otherwise.
                                    1 -> AppColors.button_profile_market
                                    else -> AppColors.button_loss_market

                                }, RoundedCornerShape(dimen_8dp)
                            )
                            .weight(1f)
                            .height(dimen_50dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CustomText(
                            text = stringResource(id = R.string.trade_buy),
                            color = AppColors.whites_default,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular))
                        )

                        CustomText(
                            text = response.buy,
                            color = AppColors.whites_default,
                            fontSize = dimen_16sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = FontFamily(Font(R.font.inter_medium))
                        )


                    }
                }


            }
        }
        // Divider under each quick-trade row, inset 15 dp on each side.
        HorizontalDivider(
            thickness = 0.3.dp, color = AppColors.border_faded,
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
        )
    


}

// Readers for the state values held by LazyColumnCompose.
private fun readStringState(state: MutableState<String>): String {
    return state.value
}

private fun readDoubleState(state: MutableState<Double>): Double {
    return state.value
}

private fun readIntState(state: MutableIntState): Int {
    return state.intValue
}

/**
 * Shows a long toast with the fixed text "In Progress".
 */
fun showMessage(context: Context) {
    Toast.makeText(context, "In Progress", Toast.LENGTH_LONG).show()
}

/**
 * Sends a market order only while Utils.isSocketConnected() is true; otherwise it shows the
 * internet error text. The order matters: turn the loader on, fill the order, store it in
 * TradeSingleton, navigate to the success screen, then serialise the order and send it. limit,
 * stop and trail are typed Any; the quick-trade buttons pass 0 for all three.
 */
fun placeMarketOrder(
    tradeViewModal: TradeViewModal,
    orderType: String,
    data: SocketResponse,
    quantity: Float,
    limit: Any,
    stop: Any,
    trail: Any,
    context: Context,
    navController: NavController
) {
    if (Utils.isSocketConnected()) {
        tradeViewModal.updateOrderLoader(true)

        val marketOrderRequest = MarketOrderRequest()
        val placeOrder = PlaceOrder()

        // Client-side order id taken from the wall-clock time in milliseconds.
        placeOrder.tempOrderId = System.currentTimeMillis()
        // Each side is priced at the quote its button shows: Buy at data.buy, any other orderType
        // at data.ask; text that does not parse throws here, after the loader is already on.
        placeOrder.price = if (orderType == "Buy") data.buy!!.toFloat() else data.ask!!.toFloat()
        placeOrder.quantity = quantity
        placeOrder.commentary = ""
        placeOrder.limit = limit
        placeOrder.stop = stop
        // "Buy" maps to side 1, and every other orderType, "Sell" included, maps to 0.
        placeOrder.side = if (orderType == "Buy") 1 else 0
        placeOrder.trail = trail
        placeOrder.symbol = data.symbol
        // Null when the account response has no data.
        placeOrder.accountId = TradeSingleton.instance.accountResponse.data?.accountId
        // apply sets orderDetails on the current dataHelper and assigns that same object back.
        // Code 1 carries the market order; the pending path uses code 0.
        TradeSingleton.instance.dataHelper = TradeSingleton.instance.dataHelper.apply {
            orderDetails = OrderDetails(1, placeOrder)
        }
        // orderDetails is set before this navigation, so it is already in place when the success
        // screen opens; the socket message goes out after the navigate call.
        navController.navigate("success_screen")
        marketOrderRequest.placeOrder = placeOrder

        // Gson writes the request wrapper with its placeOrder field. println logs the JSON to
        // standard output.
        val marketOrderReq = Gson().toJson(marketOrderRequest)
        println("marketOrderQuery marketOrderQuery $marketOrderReq")

        // TradeUtils.sendMessage sends the JSON text; toString on a String returns the same text.
        TradeUtils.sendMessage(marketOrderReq.toString())
    } else {
        Utils.showMessage(
            context,
            ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_internet_error)
        )
    }
}

/**
 * Same flow as placeMarketOrder for a pending order. The order price is triggerPrice, limit and
 * stop are given as Doubles, and nothing is sent without a socket connection.
 */
fun placePendingOrder(
    navController: NavController,
    modal: TradeViewModal,
    orderType: String,
    data: SocketResponse,
    quantity: Float,
    limit: Double,
    stop: Double,
    trail: Any,
    triggerPrice: Double,
    context: Context
) {
    if (Utils.isSocketConnected()) {
        modal.updateOrderLoader(true)
        val pendingOrderRequest = PendingOrderRequest()
        val pendingOrderPlace = PendingOrder()


        pendingOrderPlace.tempOrderId = System.currentTimeMillis()
        pendingOrderPlace.price = triggerPrice
        pendingOrderPlace.quantity = quantity
        pendingOrderPlace.commentary = ""
        pendingOrderPlace.limit = limit
        pendingOrderPlace.stop = stop
        // As in market orders, only "Buy" gives side 1.
        pendingOrderPlace.side = if (orderType == "Buy") 1 else 0
        pendingOrderPlace.trail = trail
        pendingOrderPlace.symbol = data.symbol
        pendingOrderPlace.accountId = TradeSingleton.instance.accountResponse.data?.accountId
        pendingOrderRequest.pendingOrder = pendingOrderPlace
        TradeSingleton.instance.dataHelper = TradeSingleton.instance.dataHelper.apply {
            // Code 0 keeps the default market slot and carries the pending order (SuccessView reads it so).
            orderDetails = OrderDetails(0, pendingOrder = pendingOrderPlace)
        }
        // Navigation comes after orderDetails is stored and before the request is serialised and
        // sent.
        navController.navigate("success_screen")
        val marketOrderNotReq = Gson().toJson(pendingOrderRequest)
        println("pendingOrderQuery------- $marketOrderNotReq")
        TradeUtils.sendMessage(marketOrderNotReq.toString())
    } else {
        Utils.showMessage(
            context,
            ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_internet_error)
        )
    }

}

/** Custom view mode bottom sheet */
@Composable
fun ViewModeBottomSheet(
    modal: TradeViewModal,
    navController: NavController,
) {
    // The current index decides which of the three rows shows the tick.
    val viewModeIndex by modal.globalViewModeIndex.collectAsStateWithLifecycle()
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.bottomSheetBackground)
            .padding(horizontal = dimen_24dp)
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_list_mode),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_24sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            // The "find my mode" row closes the sheet and navigates to "holdings". The custom
            // interaction source with no indication removes the ripple.
            Row(
                modifier = Modifier
                    .clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                        modal.updateViewMode(false)
                        navController.navigate("holdings")
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = stringResource(R.string.trade_find_my_mode),
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
                Spacer(modifier = Modifier.width(dimen_2dp))

                Image(
                    painter = painterResource(id = R.mipmap.info),
                    contentDescription = stringResource(R.string.trade_find_my_mode),
                    colorFilter = ColorFilter.tint(AppColors.icons_default)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        // Each layout row closes the sheet and then sets the global index. PriceFeedList reads
        // that index, so the list switches layout: this row sets 0 for classic, and the next two
        // set 1 for advanced and 2 for quick trade.
        Row(
            modifier = Modifier.clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                modal.updateViewMode(false)
                modal.updateGlobalViewModeIndex(0)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CustomText(
                text = stringResource(R.string.trade_classic),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            // The tick marks the layout that is currently selected.
            if (viewModeIndex == 0) {
                Image(
                    painter = painterResource(id = R.mipmap.tick),
                    contentDescription = stringResource(R.string.trade_content_description),
                    modifier = Modifier.size(dimen_20dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier.clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                modal.updateViewMode(false)
                modal.updateGlobalViewModeIndex(1)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CustomText(
                text = stringResource(R.string.trade_advance),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            if (viewModeIndex == 1) {
                Image(
                    painter = painterResource(id = R.mipmap.tick),
                    contentDescription = stringResource(R.string.trade_content_description),
                    modifier = Modifier.size(dimen_20dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier.clickable (interactionSource = remember { MutableInteractionSource() }, indication = null){
                modal.updateViewMode(false)
                modal.updateGlobalViewModeIndex(2)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            CustomText(
                text = stringResource(R.string.trade_quick_trading),
                modifier = Modifier.weight(1f),
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            if (viewModeIndex == 2) {
                Image(
                    painter = painterResource(id = R.mipmap.tick),
                    contentDescription = stringResource(R.string.trade_content_description),
                    modifier = Modifier.size(dimen_20dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))
    }
}
