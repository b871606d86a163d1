package com.brilaria.views.authorise.market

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.CreateNewWatchlist
import com.brilaria.components.bottom_sheet.RenameWatchlist
import com.brilaria.components.bottom_sheet.SwitchWatchlist
import com.brilaria.components.bottom_sheet.ClearWatchlist
import com.brilaria.components.color.AppColors
import com.brilaria.components.dialog.ConfirmDialog
import com.brilaria.components.layout.CollapsingLayout
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_30dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.viewModels.WatchlistViewModel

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
    val isTradingView = tradeViewModal.globalTradingView.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    val showBottomSheet = tradeViewModal.globalViewModeSheet.collectAsStateWithLifecycle()
    val showSwitchEnable = tradeViewModal.globalAccountSwitch.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    tradeViewModal.globalWatchlistResponse.collectAsState()
    // Holds the dialog type text. An empty string keeps the dialog hidden.
    val modal = remember { mutableStateOf("") }
    // Seeded once from the singleton's selected watchlist. remember keeps this value across
    // recompositions, even if the singleton changes.
    val watchlistName =
        remember { mutableStateOf(TradeSingleton.getInstance().selectedSelectedWatchlist) }
    val sheetState1 = rememberModalBottomSheetState()

    val sheetState = rememberModalBottomSheetState()
    val showBottomSheetWatchlist = remember { mutableStateOf(false) }
    val showBottomSheetRename = remember { mutableStateOf(false) }
    val showBottomSheetCreate = remember { mutableStateOf(false) }
    val sheetState3 = rememberModalBottomSheetState()
    val sheetState4 = rememberModalBottomSheetState()
    val walletBottomSheet = remember { mutableStateOf(false) }
    // The active type chip. An empty string means all types are shown.
    val typeValue = remember {
        mutableStateOf("")
    }
    val nameValue = remember {
        mutableStateOf("")
    }

    BottomSheet(
        sheetState = sheetState3,
        onDismissRequest = { showBottomSheetCreate.value = false },
        showBottomSheet = showBottomSheetCreate.value
    ) {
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

    BottomSheet(
        sheetState = sheetState,
        onDismissRequest = { showBottomSheetWatchlist.value = false },
        showBottomSheet = showBottomSheetWatchlist.value
    ) {

        SwitchWatchlist(
            tradeViewModal = tradeViewModal,
            addWatchlist = {
                dismissSwitchWatchlist(
                    showBottomSheetCreate,
                    showBottomSheetWatchlist
                )
            },
            watchlistAction = {
                onWatchlistSelected(
                    showBottomSheetWatchlist,
                    context,
                    nameValue,
                    navController,
                    it
                )
            },
            watchlistChange = {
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

    BottomSheet(
        sheetState = sheetState3,
        onDismissRequest = { showBottomSheetRename.value = false },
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
    BottomSheet(
        sheetState = sheetState4,
        onDismissRequest = { walletBottomSheet.value = false },
        showBottomSheet = walletBottomSheet.value
    ) {
        // Dismissing closes only the sheet. Confirming runs the clear action.
        ClearWatchlist(
            onDismissRequest = { walletBottomSheet.value = false },
            confirmAction = { clearWatchlistAction(watchlistName, context) }
        )
    }

    // Keyed on the view model, so the observer is attached once per view model instance. LiveData
    // detaches it when lifecycleOwner is destroyed.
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
    // The refresh-token and create-watchlist observers share one effect and the same
    // once-per-view-model registration.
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

    // Called with each socket batch. It keeps only events whose symbol is in the selected
    // watchlist and, when a chip is active, whose type matches it. The result replaces messages
    // wholesale. It is remembered on messages, so the same lambda instance is the one registered
    // below.
    val socketEventLister: (List<SocketResponse>) -> Unit = remember(messages) {
        { event ->
            try {
                // The selected watchlist is read from the singleton on every batch, so switching
                // watchlists takes effect without registering a new listener.
                val selectedWatchlist = TradeSingleton.getInstance().selectedSelectedWatchlist
                val symbols = TradeSingleton.getInstance().instrumentList.data.instruments
                    .mapNotNull { it.mn }
                    .toSet()

                // A null subscribe list becomes empty here, so every indexOf is -1 and the batch
                // keeps its received order.
                val filteredSubscribe = selectedWatchlist.subscribe?.filter { it in symbols } ?: emptyList()

                // Orders events by their position in the watchlist's subscribe list. sortedBy is
                // stable, and unknown symbols get index -1 and move to the front. For example,
                // subscribe [A, B] and batch [B, X, A] gives indexes 1, -1, 0, so the order
                // becomes X, A, B.
                val ordered = event.toList().sortedBy { filteredSubscribe.indexOf(it.symbol) }

                val filtered = ordered.filter { response ->
                    val symbol = response.symbol!!.capitalizeWords()
                    // Membership is checked against the capitalizeWords form of the symbol, while
                    // the ordering above uses the raw symbol.
                    TradeSingleton.getInstance().selectedSelectedWatchlist.subscribe!!.contains(symbol) &&
                        (typeValue.value.isEmpty() || response.other.type == typeValue.value)
                }
                messages.value = filtered.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    BottomSheet(
        sheetState = sheetState1,
        onDismissRequest = { tradeViewModal.updateViewMode(false) },
        showBottomSheet = showBottomSheet.value
    ) {
        // This sheet's visibility follows globalViewModeSheet, and dismissing it turns the view
        // mode off through updateViewMode(false).
        ViewModeBottomSheet(tradeViewModal, navController) // Call the ViewModeBottomSheet
    }

    // Keyed on Unit, so this runs once each time the screen enters composition. It registers the
    // socket listener and marks bottom tab 1 as selected.
    DisposableEffect(Unit) {
        socketEventEmitter.addListener(socketEventLister)
        tradeViewModal.updateSelectedIndexForBottomTabs(1)
        onDispose { }
    }

    var faviroteList by remember {
        mutableStateOf(listOf<String>())
    }
    // The chip list is built only once, from the first non-empty messages. Later batches never
    // change it because of the isEmpty guard. Blank types are dropped and distinct keeps
    // first-seen order. For example, types [a, "", b, a] give chips [a, b].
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
            // An empty modal string means no dialog. Both dismiss and confirm clear it, which
            // closes the dialog.
            if (modal.value.isNotEmpty()) {
                ConfirmDialog(
                    onDismissRequest = { modal.value = "" },
                    onConfirm = { modal.value = "" },
                    desc = "",
                    typeText = modal.value
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background)
            ) {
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
                            // weight(1f) gives the chip row all remaining width in the header.
                            LazyRow(
                                modifier = Modifier.weight(1f),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                            ) {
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

                            // Order of precedence is: the account-switch loader first, then the
                            // price list when messages exist, then an empty state.
                            if (showSwitchEnable.value) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    val loader = TradeUtils.loader

                                    // A non-empty TradeUtils.loader is shown as an image.
                                    // Otherwise the built-in spinner is used.
                                    if (loader.isNotEmpty()) {
                                        val imageLoader = ImageLoader.Builder(context)
                                            .components {
                                                // Without the GIF decoder, Coil would not play an
                                                // animated loader image as an animation.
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

                                    // Re-applies the chip filter at render time. A chip change
                                    // then narrows the shown rows at once, without waiting for the
                                    // next socket batch.
                                    val modifiedList =
                                        if (typeValue.value.length > 0) messages.value.filter {
                                            it.other.type == typeValue.value
                                        } else messages.value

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
                                // With no messages, an empty subscribe list means nothing has been
                                // added yet, so the add-instruments action is offered. Otherwise
                                // the feed is reported as unavailable. A null subscribe list
                                // throws here.
                                if (TradeSingleton.getInstance().selectedSelectedWatchlist.subscribe!!
                                        .isEmpty()
                                ) {
                                    NoDataScreen(
                                        title = stringResource(R.string.trade_no_favourites),
                                        subtitle = stringResource(R.string.trade_please_add_instruments), true,
                                        action = { openAddInstruments(navController) }
                                    )
                                } else {
                                    NoDataScreen(
                                        title = stringResource(R.string.trade_price_feed_not_available),
                                        subtitle = "",
                                        action = { priceFeedUnavailableAction() }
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
