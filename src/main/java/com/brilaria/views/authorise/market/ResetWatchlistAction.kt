/*
 * Clears every symbol from the selected watchlist. It captures the current list, empties it, and
 * sends an unsubscribe message for the captured symbols followed by the emptied symbol list over
 * TradeUtils. When Utils.isCentrifugoEnable is true, it also unsubscribes those symbols through
 * CentrifugoManager. TradeSingleton is pointed at the same, now empty, watchlist.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.CentrifugoManager
import com.brilaria.socket.Subscribe
import com.brilaria.socket.WatchListRequest
import com.brilaria.socket.WatchlistRemoveRequest
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

private class ResetWatchlistAction(
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Captured before the next line empties the list; for example, ["A","B"] is kept here for
        // the unsubscribe while the watchlist is left with none. A null list becomes empty, so the
        // unsubscribe then carries no isins.
        val isinList = selectedWatchlist.value.subscribe ?: emptyList()
        selectedWatchlist.value.subscribe = mutableListOf()
        val requestUnSub =
            WatchlistRemoveRequest(
                unsubscribe = Subscribe(id = selectedWatchlist.value.id, isins = isinList)
            )
        TradeSingleton.instance.selectedWatchList = selectedWatchlist.value
        TradeUtils.sendMessage(Gson().toJson(requestUnSub))
        // The watchlist was just emptied, so this sends its now empty symbol list
        TradeUtils.sendMessage(
            Gson().toJson(
                WatchListRequest(
                    (selectedWatchlist.value.subscribe as ArrayList<String>).toTypedArray()
                )
            )
        )
        if (Utils.isCentrifugoEnable(context)) {
            requestUnSub.unsubscribe?.isins?.let {
                CentrifugoManager.unSubscribeSymbols(
                    it.toList()
                )
            }
        }
    }
}

internal fun clearWatchlistAction(selectedWatchlist: MutableState<WatchlistData>, context: Context) = ResetWatchlistAction(selectedWatchlist, context)()
