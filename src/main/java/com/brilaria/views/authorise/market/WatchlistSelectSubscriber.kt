/*
 * Switches the market view to a newly chosen watchlist. It closes the sheet, stores the watchlist
 * on TradeSingleton and through Utils.setSelectedWatchList, and shows its name. It then clears the
 * received socket responses and the exchange filter before sending the symbol list over
 * TradeUtils. Unlike onWatchlistSelected, no update request is sent; the Subscribe object is built
 * only to read its isins for CentrifugoManager when Utils.isCentrifugoEnable is true.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.CentrifugoManager
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.Subscribe
import com.brilaria.socket.WatchListRequest
import com.brilaria.socket.WatchlistUpdateRequest
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

private class WatchlistSelectSubscriber(
    private val showMarketBottomSheet: MutableState<Boolean>,
    private val context: Context,
    private val selectedWatchlistName: MutableState<String>,
    private val messages: MutableState<List<SocketResponse>>,
    private val selectedType: MutableState<String>
) : (WatchlistData) -> Unit {
    override fun invoke(p1: WatchlistData) {
        val selected = p1
        showMarketBottomSheet.value = false
        TradeSingleton.instance.selectedWatchList = selected
        Utils.setSelectedWatchList(context, selected)
        selectedWatchlistName.value = selected.name
        val isinList = selected.subscribe
        println("Isins : $isinList")
        val requestUnSub = WatchlistUpdateRequest(
                subscribe = Subscribe(id = selected.id, isins = selected.subscribe)
            )
        // Cleared before the request goes out, so the list starts empty for the new watchlist. An
        // empty selectedType matches no exchange chip, so every chip is drawn at half alpha.
        messages.value = mutableListOf()
        selectedType.value = ""
        TradeSingleton.instance.selectedWatchList = selected
        TradeUtils.sendMessage(
            Gson().toJson(
                WatchListRequest(
                    selected.subscribe?.toTypedArray()
                )
            )
        )
        if (Utils.isCentrifugoEnable(context)) {
            // A null subscribe list skips the CentrifugoManager call.
            requestUnSub.subscribe?.isins?.let {
                CentrifugoManager.subscribeNewSymbols(
                    it.toList()
                )
            }
        }
    }
}

internal fun onWatchlistChanged(showMarketBottomSheet: MutableState<Boolean>, context: Context, selectedWatchlistName: MutableState<String>, messages: MutableState<List<SocketResponse>>, selectedType: MutableState<String>, watchlist: WatchlistData) =
    WatchlistSelectSubscriber(showMarketBottomSheet, context, selectedWatchlistName, messages, selectedType)(watchlist)
