/*
 * Fills a lazy row with the selected watchlist's name followed by one chip per entry of favList.
 * Tapping the name opens the market bottom sheet; tapping a chip makes its text the selectedType
 * and republishes the selected watchlist on TradeSingleton. The chip matching selectedType is
 * drawn at full alpha and the rest at half, so the row shows which exchange filter is active.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.WatchlistData

private class WatchlistChipRow(
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context,
    private val selectedType: MutableState<String>,
    private val showMarketBottomSheet: MutableState<Boolean>,
    private val favList: MutableState<List<String>>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val LazyRow = p1
        LazyRow.item {
            BasicText(
                text = selectedWatchlist.value.name.orEmpty(),
                modifier = Modifier.clickable {
                    showMarketBottomSheet.value = true
                }
            )
        }
        // The list is read once here, so chips index into this snapshot. A later favList value
        // takes effect only when the row block runs again.
        val favs = favList.value
        // All chips share one content type
        val contentType = object : (Int) -> Any? {
            override fun invoke(p1: Int): Any? {
                val index = p1
                favs[index]
                return null
            }
        }
        val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
            val exchange = favs[index]
            val alpha = if (selectedType.value == exchange) 1f else 0.5f
            BasicText(
                text = exchange,
                modifier = Modifier
                    .graphicsLayer(alpha = alpha)
                    .padding(horizontal = 15.dp, vertical = 5.dp)
                    .clickable {
                        selectedType.value = exchange
                        TradeSingleton.instance.selectedWatchList = selectedWatchlist.value
                    }
            )
        }
        // A null key gives position-based keys, so chips are identified by index rather than by
        // exchange text.
        LazyRow.items(
            favs.size,
            null,
            contentType,
            itemContent
        )
    }
}
