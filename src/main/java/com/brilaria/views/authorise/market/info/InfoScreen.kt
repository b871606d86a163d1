/*
 * Shows the detail fields of the currently selected trading symbol and keeps them live from the
 * socket feed. InfoScreen registers a listener on the shared socket emitter while it is in
 * composition and stores each incoming batch in a remembered state. InfoView takes the selected
 * symbol and its cached data from TradeSingleton and, when the latest batch has a response for
 * that symbol, uses that response instead. It then renders each non-null field of the response's
 * `other` block as a label-value row. Because InfoView reads the state's value, every new batch
 * recomposes it with fresh numbers.
 */
package com.brilaria.views.authorise.market.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.header.InfoHeader
import com.brilaria.components.text.CustomText
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter

@Composable
fun InfoScreen(navController: NavController, modal: TradeViewModal) {
  // The list starts empty, so until messages arrive the index below is -1 and the cached item data
  // is shown; the socket's batches fill it.
  val messageList = remember {
    // remember keeps this state across recompositions; without it each recomposition would build a
    // new empty list and drop the latest batch.
    mutableStateOf<List<SocketResponse>>(arrayListOf())
  }
  // Each price batch replaces the list; the same lambda instance is added and removed.
  val socketEventLister: (List<SocketResponse>) -> Unit = remember {
    { event: List<SocketResponse> -> messageList.value = event.toList() }
  }
  // Keying on Unit runs the effect once per entry into composition rather than on every
  // recomposition; onDispose unregisters when the screen leaves, so the emitter stops writing into
  // a discarded state.
  DisposableEffect(Unit) {
    socketEventEmitter.addListener(socketEventLister)
    onDispose { socketEventEmitter.removeListener(socketEventLister) }
  }
  // The MutableState itself is passed, not its value, so the read of messages.value happens inside
  // InfoView and ties recomposition to it.
  InfoView(modal, navController,messageList)
}


@Composable
fun InfoView(modal: TradeViewModal, navController: NavController,messages: MutableState<List<SocketResponse>>) {
  var selectedSymbol = TradeSingleton.instance.selectedSymbol
  // indexOfFirst gives the first match only, or -1 when none. For example, with a batch [EURUSD,
  // GBPUSD] and GBPUSD selected, index is 1; if the symbol appears twice, the later entry is
  // ignored.
  var index = messages.value.indexOfFirst { it.symbol ==  selectedSymbol}
  var selectedSymbolData: SocketResponse = TradeSingleton.instance.selectedItemData
  // Prefer the latest message for the selected symbol over the cached item data
  if(index > -1) {
      selectedSymbolData= messages.value.get(index)
  }
  // Each let yields null when `other` or that field is null, so the list always holds twelve slots
  // in a fixed order. Missing fields stay as null slots rather than shifting the others.
  // stringResource resolves the labels during composition, in the current locale.
  var symbolData: ArrayList<Symbol?> = arrayListOf(
      selectedSymbolData.other?.spread?.let { Symbol(stringResource(R.string.trade_spread), it) },
      selectedSymbolData.other?.contractSize?.let {
          Symbol(
              stringResource(R.string.trade_contract_size),
              it
          )
      },
      selectedSymbolData.other?.type?.let { Symbol(stringResource(R.string.trade_type), it) },
      selectedSymbolData.other?.tickSize?.let {
          Symbol(
              stringResource(R.string.trade_min_tick_size),
              it
          )
      },
      selectedSymbolData.other?.minTradeSize?.let {
          Symbol(
              stringResource(R.string.trade_min_lot),
              it
          )
      },
      selectedSymbolData.other?.maxTradeSize?.let {
          Symbol(
              stringResource(R.string.trade_max_lot),
              it
          )
      },
      selectedSymbolData.other?.pipSize?.let { Symbol(stringResource(R.string.trade_pip_size), it) },
      selectedSymbolData.other?.limitStopLevels?.let { Symbol(stringResource(R.string.trade_stop_limit_levels), it) },
      selectedSymbolData.other?.baseCurrency?.let { Symbol(stringResource(R.string.trade_base_currency), it) },
      selectedSymbolData.other?.swapType?.let { Symbol(stringResource(R.string.trade_swap_type), it) },
      selectedSymbolData.other?.longSwaps?.let { Symbol(stringResource(R.string.trade_swap_long), it) },
      selectedSymbolData.other?.shortSwaps?.let { Symbol(stringResource(R.string.trade_swap_short), it) }
  )
  Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
      InfoHeader("Info", modal, navController)
          // weight(1f) gives this body all the height left below the header.
          Column(
              modifier = Modifier
                  .weight(1f)
                  .background(AppColors.Factory.background)
                  .padding(horizontal = 16.dp, vertical = 10.dp),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start,
          ) {

              // Rows appear in the list's order; a null slot produces neither a row nor its
              // spacer.
              symbolData.forEach { item ->
                  item?.let {
                      Row(
                          modifier = Modifier
                              .fillMaxWidth()
                              .padding(vertical = 4.dp),
                          horizontalArrangement = Arrangement.SpaceBetween,
                          verticalAlignment = Alignment.Top,
                      ) {
                          // Title goes left and value right, pushed apart by SpaceBetween.
                          CustomText(item.title)
                          CustomText(item.value)
                      }
                      // The spacer is added per shown row, so hidden fields leave no gap.
                      Spacer(modifier = Modifier.height(10.dp))
                  }
              }
          }
  }
}
