/*
 * Applies a watchlist picked from the market sheet and opens its edit screen. The sheet closes,
 * and the watchlist is stored on TradeSingleton and through Utils.setSelectedWatchList. Its name
 * goes to the shown title state, and two socket messages are sent before navigating.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.gson.Gson
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.Subscribe
import com.brilaria.socket.WatchListRequest
import com.brilaria.socket.WatchlistUpdateRequest
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

private class WatchlistSelectHandler(
    private val showMarketBottomSheet: MutableState<Boolean>,
    private val context: Context,
    private val selectedWatchlistName: MutableState<String>,
    private val navController: NavController
) : (WatchlistData) -> Unit {
    override fun invoke(p1: WatchlistData) {
        val watchlist = p1
        showMarketBottomSheet.value = false
        TradeSingleton.instance.selectedWatchList = watchlist
        Utils.setSelectedWatchList(context, watchlist)
        selectedWatchlistName.value = watchlist.name
        // Carries the watchlist id and its subscribe list, and is sent first, ahead of the bare
        // symbol list.
        val requestUnSub =
            WatchlistUpdateRequest(subscribe = Subscribe(id = watchlist.id, isins = watchlist.subscribe))
        TradeSingleton.instance.selectedWatchList = watchlist
        TradeUtils.sendMessage(Gson().toJson(requestUnSub))
        // A null subscribe list gives a null array rather than an empty one, and Gson's default
        // settings then leave that field out of the JSON.
        TradeUtils.sendMessage(
            Gson().toJson(
                WatchListRequest(
                    watchlist.subscribe?.toTypedArray()
                )
            )
        )
        navController.navigate("edit_watchlist_screen")
    }
}

internal fun onWatchlistSelected(showMarketBottomSheet: MutableState<Boolean>, context: Context, selectedWatchlistName: MutableState<String>, navController: NavController, watchlist: WatchlistData) =
    WatchlistSelectHandler(showMarketBottomSheet, context, selectedWatchlistName, navController)(watchlist)
