package com.brilaria.components.bottom_sheet

import com.brilaria.models.response.WatchlistData

// Click callback for a watchlist row: switches to the row's watchlist.
internal class SwitchItemAction(
    private val switchList: (WatchlistData) -> Unit,
    private val item: WatchlistData,
) : () -> Unit {
    /**
     * Passes the item captured at construction, not a looked-up index.
     */
    override fun invoke() = switchList(item)
}
