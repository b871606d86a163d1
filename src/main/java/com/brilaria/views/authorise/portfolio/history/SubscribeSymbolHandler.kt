/*
 * Wraps symbol subscription behind a plain (String) -> Unit callback. Each call returns at once
 * and launches a coroutine in the given scope. The coroutine hands the symbol, the subscriber
 * list, the matching watchlist and the current watchlist state to
 * subscribeSymbolIfNotExistInWatchlist.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brilaria.models.response.WatchlistData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscribeSymbolHandler(
    private val scope: CoroutineScope,
    private val currentWatchListSubscriber: SnapshotStateList<String>,
    private val matchingWatchlist: WatchlistData,
    private val currentWatchListData: MutableState<WatchlistData>
) : (String) -> Unit {
    override operator fun invoke(symbol: String) {
        scope.launch {
            subscribeSymbolIfNotExistInWatchlist(
                currentWatchListSubscriber,
                matchingWatchlist,
                currentWatchListData,
                symbol
            )
        }
    }
}
