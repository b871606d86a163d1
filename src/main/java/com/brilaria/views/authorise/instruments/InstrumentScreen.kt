/*
 * Shows a searchable list of trading instruments whose rows add the instrument to, or remove it
 * from, the currently selected watchlist. InstrumentScreen starts the watchlist load through the
 * view model and keeps a watchlist event listener registered while it is composed. It filters the
 * shared instrument list by the search text and renders InstrumentView only once the global
 * watchlist response holds data. InstrumentView keeps a local list of the watchlist's subscribed
 * ids and narrows the rows further by exchange. Each row tap goes to addOrRemoveWatchlist, which
 * edits that list, stores it back on the saved watchlist in TradeSingleton and sends the change
 * over TradeUtils and, when enabled, Centrifugo. InstrumentsHeader owns the search field and the
 * Close/Clear action that share the same query state.
 */
package com.brilaria.views.authorise.instruments

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.CentrifugoManager
import com.brilaria.socket.Subscribe
import com.brilaria.socket.SymbolOther
import com.brilaria.socket.WatchListRequest
import com.brilaria.socket.WatchlistRemoveRequest
import com.brilaria.socket.WatchlistUpdateRequest
import com.brilaria.socket.watchlistEventEmitter
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_120dp
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_22dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_80dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.InstrumentViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun InstrumentScreen(
    modal: TradeViewModal,
    navController: NavController,
    globalNavController: NavController
) {
    // Scoped by Hilt to the current navigation entry; here it is only used to trigger the
    // watchlist fetch.
    val model: InstrumentViewModel = hiltViewModel()
    val coroutineScope = rememberCoroutineScope()
    // Read straight from the shared singleton on every recomposition rather than from the view
    // model.
    val instrumentList = TradeSingleton.instance.instrumentList
    // Search query shared by the filter below, InstrumentView's effect and the header's text field
    // and Close/Clear button; it starts empty.
    val instrument = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        model.getWatchlistData()
    }

    // The listener only logs each event. A new lambda is built on each recomposition, but the
    // effect below runs once, so it registers and later removes the same first instance.
    val watchlistEventListener: (JSONObject) -> Unit = { event ->
        coroutineScope.launch {
            println("watchlistEventListener: ${event.toString()}")
        }
    }

    DisposableEffect(Unit) {
        // Registered once for the lifetime of this composition because the effect is keyed on
        // Unit.
        watchlistEventEmitter.addListener(watchlistEventListener)

        // onDispose removes the exact instance that was added, which is what lets the emitter find
        // and drop it when the screen leaves composition.
        onDispose {
            watchlistEventEmitter.removeListener(watchlistEventListener)
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Keeps an instrument when either mn or description contains the query, ignoring case; a
        // null field counts as no match. With an empty query an item whose mn and description are
        // both null is dropped here, but InstrumentView shows the full list in that case, so it
        // still appears.
        val filteredList = instrumentList.data.instruments.filter {
            it.mn?.lowercase()?.contains(instrument.value, true) == true || it.description?.lowercase()?.contains(instrument.value, true) == true
        }

        // Nothing below the header area renders until the global watchlist response has data.
        if (modal.globalWatchlistResponse.value.data != null){
            InstrumentView(instrument, filteredList, instrumentList.data.instruments, navController)
        }
    }

}

@Composable
fun InstrumentView(
    instrument: MutableState<String>,
    filteredList: List<SymbolOther>,
    instrumentResponse: List<SymbolOther>,
    navController: NavController,
) {
    val context = LocalContext.current
    // Remembered, so later changes to the singleton's selected watchlist are not picked up by this
    // state after the first composition.
    val selectedWatchList = remember { mutableStateOf<WatchlistData?>(TradeSingleton.instance.selectedSelectedWatchlist) }
    val watchlist = remember { mutableStateListOf<String>() }
    // The same object that addOrRemoveWatchlist mutates and writes back to the singleton.
    val savedSymbols = TradeSingleton.instance.selectedSelectedWatchlist
    // Runs once and copies the saved subscribed ids into the local state list; a null subscribe
    // leaves it empty, so every row shows the add icon.
    LaunchedEffect(Unit) {
        // Initialize the state with data
        selectedWatchList.value = savedSymbols
        savedSymbols.subscribe?.let { symbols -> watchlist.addAll(symbols) }
    }

    val exchange = remember { mutableStateOf("") }
    // Starts as the full instrument list and is replaced only by the effect below.
    val mutableFilteredList: MutableState<List<SymbolOther>> = remember { mutableStateOf(instrumentResponse) }

    // Reruns whenever the exchange or query changes. For example, with an empty query and exchange
    // "A", the base is the full list and only items whose exchange equals "A" remain; with a
    // query, the base is the already text-filtered list.
    LaunchedEffect(key1 = exchange.value, key2 = instrument.value) {
        val baseList = if (instrument.value.isEmpty()) instrumentResponse else filteredList
        val updatedList = if (exchange.value.isEmpty()) baseList else baseList.filter { it.exchange == exchange.value }
        mutableFilteredList.value = updatedList
        println("updatedList ------ ${mutableFilteredList.value.size}")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Factory.background)
            .padding(vertical = 0.dp, horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(dimen_24dp))
        // Keeps one lambda while the query state object stays the same. It stores the query
        // lowercased, so the text field always shows lowercase.
        val handleValue = remember(instrument) {
            { query: String ->
                instrument.value = query.lowercase()
            }
        }
        InstrumentsHeader(navController, instrument, handleValue)

        // Exchange chips are shown only when the app name equals "Dealing".
        if (TradeUtils.appName == "Dealing") {
            Spacer(Modifier.height(dimen_24dp))

            // Computed once from the initial full list, in order of first appearance, so the chips
            // do not shrink when the search or exchange filter narrows the rows.
            val allExchange = remember { mutableFilteredList.value.map { it.exchange }.distinct() }
            CustomText(text = stringResource(R.string.stock_exchanges), color = AppColors.Factory.text_heading, fontSize = dimen_12sp, fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(R.font.inter_regular)))

            Spacer(Modifier.height(dimen_16dp))

            if (allExchange.isNotEmpty()){
                LazyRow(Modifier.fillMaxWidth()) {
                    items(count = allExchange.size) { index ->
                        ExchangeItem(allExchange[index]) {
                            // Setting the exchange restarts the filter effect keyed on it.
                            exchange.value = allExchange[index]
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(dimen_24dp))

        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Read once so every item lambda indexes the same list snapshot.
            val mutableFilteredListValue = mutableFilteredList.value
            items(count = mutableFilteredListValue.size) { index ->
                InstrumentItem(mutableFilteredListValue[index], watchlist) { currentIndex, symbol ->
                    addOrRemoveWatchlist(watchlist, savedSymbols, context, selectedWatchList, currentIndex, symbol)
                }
            }
        }
    }
}

/**
 * currentIndex is the symbol's position in the watchlist, or -1 when it is absent; that value
 * alone decides between removing and adding. Each path updates the local list, the saved watchlist
 * and the singleton, then sends a delta message and the full list. Any exception, including a null
 * selected watchlist hitting the !! operator, is printed and swallowed.
 */
internal fun addOrRemoveWatchlist(watchlist: SnapshotStateList<String>, savedSymbols: WatchlistData, context: Context, selectedWatchList: MutableState<out WatchlistData?>, currentIndex: Int, symbol: String) {
    try {
        // A non-negative index means the symbol is already in the watchlist, so it is removed
        if (currentIndex > -1){
            // Takes the id stored at that position; it matches the passed symbol because the index
            // came from indexOf on the same id.
            val symbol = watchlist[currentIndex]
            watchlist.removeAt(currentIndex)
            val symbols = WatchlistRemoveRequest(Subscribe(isins = listOf(symbol), id = selectedWatchList.value!!.id))
            // Assigns the state list object itself, so the saved watchlist and the rows share one
            // list.
            savedSymbols.subscribe = watchlist
            TradeSingleton.instance.setSelectedWatchList(savedSymbols)
            // The remove delta goes first, then the whole remaining list as an array.
            TradeUtils.sendMessage(Gson().toJson(symbols))
            TradeUtils.sendMessage(Gson().toJson(WatchListRequest(watchlist.toTypedArray())))
            // When Utils.isCentrifugoEnable(context) is true, the ids are read back from the
            // request's unsubscribe field and unsubscribed there too.
            if (Utils.isCentrifugoEnable(context)){
                symbols.unsubscribe?.isins?.toList()?.let {
                    CentrifugoManager.unSubscribeSymbols(it)
                }
            }
        }
        else{
            // Caps the watchlist at 50 ids: with 49 one more is added, while with 50 the error
            // message below is shown instead.
            if (watchlist.size < 50){
                watchlist.add(symbol)
                val symbols = WatchlistUpdateRequest(Subscribe(isins = listOf(symbol), id = selectedWatchList.value!!.id))
                savedSymbols.subscribe = watchlist
                TradeSingleton.instance.setSelectedWatchList(savedSymbols)
                TradeUtils.sendMessage(Gson().toJson(symbols))
                TradeUtils.sendMessage(Gson().toJson(WatchListRequest(watchlist.toTypedArray())))
                if (Utils.isCentrifugoEnable(context)){
                    symbols.subscribe?.isins?.toList()?.let {
                        // Subscribes the new id on Centrifugo using the ids carried in the update
                        // request.
                        CentrifugoManager.subscribeNewSymbols(it)
                    }
                }
            }
            else{
                Utils.showMessage(context, ContextCompat.getString(context, R.string.trade_max_watchlist_error_msg))
            }
        }
    }
    catch (e: Exception){
        e.printStackTrace()
    }
}

/**
 * One tappable exchange chip showing an icon loaded from a remote image plus the exchange name;
 * the tap fires onTap with no ripple.
 */
@Composable
fun ExchangeItem(item: String, onTap: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .heightIn(dimen_80dp, dimen_120dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                onTap()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Column(
            modifier = Modifier
                .size(dimen_80dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The file name is the exchange lowercased with Locale.ROOT, so device locale rules
            // cannot change letters, and with dots and hyphens removed; for example "X.Y-Z"
            // becomes "xyz.png".
            val iconUrl = "https://assets.example/tradingsymbol/exchanges/${item.lowercase(Locale.ROOT).replace(".", "").replace("-", "")}.png"
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(dimen_40dp)
            )

            Spacer(Modifier.height(dimen_4dp))

            CustomText(text = item, color = AppColors.Factory.text_heading, fontSize = dimen_12sp, fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(R.font.inter_regular)))
        }
    }
}

/**
 * One instrument row whose icon and tint reflect whether its id is in the watchlist; a tap passes
 * the current index and the id to the callback.
 */
@Composable
fun InstrumentItem(item: SymbolOther, currentWatchlistSubscribe: SnapshotStateList<String>, addOrRemoveWatchlist: (Int, String) -> Unit) {
    // Position of the row's isInId in the watchlist, or -1 when the id is null or absent. Reading
    // the state list here makes the row update when the list changes.
    val currentIndex by derivedStateOf { item.isInId?.let { currentWatchlistSubscribe.indexOf(it) } ?: -1 }
    val deleteIcon = painterResource(id = R.mipmap.remove_watchlist)
    val addWatchlist = painterResource(id = R.mipmap.add_watchlist)

    Row(
        modifier = Modifier
            .heightIn(dimen_80dp, dimen_120dp)
            .clickable(onClick = { item.isInId?.let { addOrRemoveWatchlist(currentIndex, it) }}),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Name
            CustomText(text = item.mn ?: "", color = AppColors.Factory.text_heading, fontSize = dimen_16sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium)))

            Spacer(Modifier.height(dimen_4dp))

            // Exchange
            CustomText(text = item.exchange, color = AppColors.Factory.text_subheading, fontSize = dimen_14sp, fontWeight = FontWeight.W400, fontFamily = FontFamily(Font(R.font.inter_regular)))
        }
        // The remove icon with the colored tint marks an id already in the watchlist; otherwise
        // the add icon with the faded tint is shown.
        Image(painter = if (currentIndex > -1) deleteIcon else addWatchlist, contentDescription = stringResource(R.string.trade_content_description), modifier = Modifier.size(dimen_24dp), colorFilter = ColorFilter.tint(if (currentIndex > -1) AppColors.Factory.icons_colored else AppColors.Factory.icons_faded))
    }
    // Drawn after the Row, so each row gets a divider beneath it.
    HorizontalDivider(color = AppColors.Factory.border_faded, thickness = 0.3.dp)
}

/**
 * Search bar plus a trailing button that closes the screen when the query is empty and clears the
 * query otherwise.
 */
@Composable
fun InstrumentsHeader(navController: NavController, instrument: MutableState<String>, handleValue: (query: String) -> Unit) {
    val searchPlaceholder = stringResource(R.string.trade_search_instruments)
    // Stops a fast second tap from popping the back stack twice.
    val isBackPressed = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .height(dimen_56dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){

        Row(
            modifier = Modifier.weight(1f).clip(RoundedCornerShape(dimen_8dp)).background(AppColors.Factory.button_secondary_button, RoundedCornerShape(dimen_8dp)).padding(start = dimen_10dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val searchIcon = painterResource(id = R.mipmap.search_instrument)
            Image(painter = searchIcon, contentDescription = stringResource(R.string.trade_content_description), modifier = Modifier.size(dimen_22dp), colorFilter = ColorFilter.tint(AppColors.Factory.icons_faded))

            TextField(
                modifier = Modifier.fillMaxSize(),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = AppColors.Factory.button_secondary_button,
                    unfocusedContainerColor = AppColors.Factory.button_secondary_button,
                    cursorColor = AppColors.Factory.theme,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = AppColors.Factory.button_secondary_button,
                    unfocusedPlaceholderColor = AppColors.Factory.button_secondary_button
                ),
                value = instrument.value, onValueChange = handleValue,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                singleLine = true,
                textStyle = TextStyle(color = AppColors.Factory.text_heading, fontSize = dimen_16sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.inter_medium))),
                placeholder = {
                    CustomText(
                        text = searchPlaceholder,
                        color = AppColors.Factory.text_input_default,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                },
            )
        }

        CustomText(
            modifier = Modifier
                .width(dimen_56dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // With an empty query the tap pops back at most once; otherwise it empties the
                    // query, which brings back the full list through InstrumentView's effect.
                    if (instrument.value.isEmpty()) {
                        if (!isBackPressed.value) {
                            isBackPressed.value = true
                            navController.popBackStack()
                        }
                    } else {
                        instrument.value = ""
                    }
                },
            text = stringResource(if (instrument.value.isEmpty()) R.string.trade_close else R.string.trade_clear),
            color = AppColors.Factory.text_subheading,
            fontSize = dimen_16sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.End,
            fontFamily = FontFamily(Font(R.font.inter_medium))
        )
    }
}

/**
 * Preview of the header alone, backed by a local query state and a fresh nav controller.
 */
@Preview
@Composable
fun PreviewDeleteAlert() {
    val title = remember { mutableStateOf("") }
    val handleValue = { query: String ->
        title.value = query.lowercase()
    }
    InstrumentsHeader(navController = rememberNavController(), title, handleValue)
}
