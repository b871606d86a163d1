/*
 * Renders the instrument row for a lazy list index and forwards each (subbed, symbol) callback
 * from the row to addOrRemoveWatchlist, together with the watchlist, context and state held by
 * this object.
 */
package com.brilaria.views.authorise.instruments

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.SymbolOther

/**
 * The subscriber list and watchlist state are the caller's instances, so InstrumentItem and
 * addOrRemoveWatchlist share them.
 */
class SymbolItemsContent(
    private val items: List<SymbolOther>,
    private val currentWatchListSubscriber: SnapshotStateList<String>,
    private val matchingWatchlist: WatchlistData,
    private val context: Context,
    private val currentWatchListData: MutableState<WatchlistData>
) {

    @Composable
    fun content(
        scope: LazyItemScope,
        index: Int
    ) =

        items[index].let {
            // matchingWatchlist is fixed when this object is built, so a later change to
            // currentWatchListData does not replace it here.
            InstrumentItem(
                item = it,
                currentWatchListSubscriber
            ) { subbed, symbol ->

                addOrRemoveWatchlist(
                    currentWatchListSubscriber,
                    matchingWatchlist,
                    context,
                    currentWatchListData,
                    subbed,
                    symbol
                )


            }

        }

}
