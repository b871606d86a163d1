/*
 * Clears every instrument from the selected watchlist. It takes the current subscribe list (empty
 * when null), replaces it with a fresh ArrayList, and stores the watchlist in the singleton. Two
 * socket messages follow in order: an unsubscribe request for the old instruments, then a watch
 * list request built from the now-empty list. With Centrifugo enabled, the old instruments are
 * also unsubscribed there, and finally the reset sheet is hidden.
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

/**
 * Confirm reset handler: unsubscribes all instruments, then sends the now-empty watchlist.
 */
internal class EditWatchlistResetAction(
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context,
    private val showResetBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val instruments = selectedWatchlist.value.subscribe ?: emptyList()
        selectedWatchlist.value.subscribe = ArrayList()

        val watchlistRemoveRequest = WatchlistRemoveRequest()
        watchlistRemoveRequest.unsubscribe = Subscribe().apply {
            id = selectedWatchlist.value.id
            isins = instruments
        }
        TradeSingleton.getInstance().selectedWatchList = selectedWatchlist.value
        TradeUtils.sendMessage(
            Gson().toJson(
                watchlistRemoveRequest
            )
        )

        // The cast to ArrayList holds because subscribe was set to a new ArrayList at the start of
        // this method.
        TradeUtils.sendMessage(
            Gson().toJson(
                WatchListRequest(
                    (selectedWatchlist.value.subscribe as ArrayList<String>).toTypedArray()
                )
            )
        )

        if (Utils.isCentrifugoEnable(context)) {
            watchlistRemoveRequest.unsubscribe?.isins?.toList()?.let {
                CentrifugoManager.unSubscribeSymbols(
                    it
                )
            }
        }
        showResetBottomSheet.value = false
    }
}
