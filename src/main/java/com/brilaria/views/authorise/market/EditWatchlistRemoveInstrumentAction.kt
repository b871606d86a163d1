/*
 * Removes one instrument from the selected watchlist, both locally and on the socket. It copies
 * the recalculated list, drops the entry at the given index, and writes the shorter list to the
 * Compose state, the watchlist's subscribe field and the shared singleton. It then sends a JSON
 * unsubscribe request for the removed entry over the trade socket and, when Centrifugo is enabled,
 * unsubscribes it there too; crossClick builds and runs the action in one call.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.CentrifugoManager
import com.brilaria.socket.Subscribe
import com.brilaria.socket.WatchlistRemoveRequest
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

/**
 * Handler for removing a single instrument from the watchlist.
 * Unsubscribes from the socket and Centrifugo; updates local state.
 */
internal class EditWatchlistRemoveInstrumentAction(
    private val index: Int,
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context,
    private val itemsRecalculated: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        val data = itemsRecalculated.value.toMutableList()
        // An index outside the list throws here, before any state has changed.
        val remove = data.removeAt(index)

        val watchlistRemoveRequest = WatchlistRemoveRequest()
        watchlistRemoveRequest.unsubscribe = Subscribe().apply {
            id = selectedWatchlist.value.id
            isins = listOf(remove)
        }
        itemsRecalculated.value = data
        selectedWatchlist.value.subscribe = data
        TradeSingleton.getInstance().selectedWatchList = selectedWatchlist.value
        TradeUtils.sendMessage(
            Gson().toJson(
                watchlistRemoveRequest
            )
        )

        if (Utils.isCentrifugoEnable(context)) {
            watchlistRemoveRequest.unsubscribe?.isins?.toList()?.let {
                CentrifugoManager.unSubscribeSymbols(
                    it
                )
            }
        }
    }
}

internal fun crossClick(index: Int, selectedWatchlist: MutableState<WatchlistData>, context: Context, itemsRecalculated: MutableState<List<String>>) =
    EditWatchlistRemoveInstrumentAction(index, selectedWatchlist, context, itemsRecalculated)()
