/*
 * Wraps the symbol-subscribe step as a (String) -> Unit object. Each call launches a coroutine in
 * the given scope that passes the symbol to subscribeSymbolIfNotExistInWatchlist, along with the
 * subscriber list, the matching watchlist and the current watchlist state.
 */
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brilaria.models.response.WatchlistData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HistoryItemSubscriber(
    private val scope: CoroutineScope,
    private val currentWatchListSubscriber: SnapshotStateList<String>,
    private val matchingWatchlist: WatchlistData,
    private val currentWatchListData: MutableState<WatchlistData>
) : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch {
            subscribeSymbolIfNotExistInWatchlist(
                currentWatchListSubscriber, matchingWatchlist,
                currentWatchListData,
                it
            )
        }
    }
}
