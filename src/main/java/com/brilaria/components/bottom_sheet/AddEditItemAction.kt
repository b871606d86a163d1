package com.brilaria.components.bottom_sheet

import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.WatchlistData

// Click callback for the edit icon: hands the watchlist to the view model,
// then passes it on to the edit callback.
internal class AddEditItemAction(
    private val tradeViewModal: TradeViewModal,
    private val item: WatchlistData,
    private val edit: (WatchlistData) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The view model receives the item before the edit callback runs, so the callback sees
        // that state already set.
        tradeViewModal.addEditWatchListResponse(item)
        edit(item)
    }
}
