/*
 * Applies a fetched watchlist response by first storing it on the trade view model. It then picks
 * the watchlist to select from the one saved for the context, falling back to "Default". The
 * matching entry becomes the selected name state, the singleton's selected watchlist and the saved
 * selection. If no socket is connected, a coroutine in the given scope connects with that entry's
 * subscriptions. One second later it clears the global account switch flag.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.WatchlistResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.WatchlistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MarketViewWatchlistResponseHandler(
    private val tradeViewModal: TradeViewModal,
    private val context: Context,
    private val selectedWatchlistName: MutableState<String>,
    private val scope: CoroutineScope,
    private val watchlistViewModel: WatchlistViewModel,
    private val navController: NavController
) : (WatchlistResponse) -> Unit {


    override fun invoke(watchlistResponse: WatchlistResponse) {
        tradeViewModal.addWatchListResponse(watchlistResponse)
        var selectedWatchlist = Utils.getSelectedWatchList(context)
        // A saved watchlist with an empty name maps to "Default". If no watchlist is saved, the
        // name stays null.
        var watchListName = selectedWatchlist?.name.let {
            if (it?.isEmpty() == true) {
                "Default"
            } else {
                it
            }
        }

        // If no entry carries that name, or the response list is null, nameFoundInList is false
        // and the name falls back to "Default".
        var nameFoundInList =
            watchlistResponse.data?.filter { it.name == watchListName }.let {
                !it.isNullOrEmpty()
            }
        if (!nameFoundInList) {
            watchListName = "Default"
        }
        watchlistResponse.data?.let { list ->
            list.forEach {
                // Each entry with the chosen name is applied in turn, so with duplicate names the
                // last match is left as the selection.
                if (it.name == watchListName) {
                    selectedWatchlistName.value =
                        it.name

                        TradeSingleton.instance.selectedWatchList =
                            it
                        Utils.setSelectedWatchList(
                            context,
                            it
                        )
                        // The connection state is checked once per matching entry, before the
                        // coroutine is launched.
                        if (!Utils.isSocketConnected()) {
                            scope.launch {
                                it.subscribe?.let { subscribedList ->
                                    TradeUtils.connect(
                                        watchlistViewModel,
                                        tradeViewModal,
                                        navController,
                                        subscribedList,
                                        true
                                    )
                                }
                                // The flag is cleared one second after the connect call, even when
                                // the entry has no subscriptions and no connect happened.
                                delay(1000)
                                tradeViewModal.updateGlobalAccountSwitch(false)
                            }
                    }
                }
            }
        }
    }
}

internal fun watchlistObserver(tradeViewModal: TradeViewModal, context: Context, selectedWatchlistName: MutableState<String>, scope: CoroutineScope, watchlistViewModel: WatchlistViewModel, navController: NavController, response: WatchlistResponse) =
    MarketViewWatchlistResponseHandler(tradeViewModal, context, selectedWatchlistName, scope, watchlistViewModel, navController)(response)
