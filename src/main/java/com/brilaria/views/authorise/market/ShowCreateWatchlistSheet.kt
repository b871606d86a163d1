/*
 * Swaps bottom sheets: dismissSwitchWatchlist runs this once, setting the create-watchlist flag to
 * true and the market flag to false, so the market sheet hands over to the create sheet.
 */
package com.brilaria.views.authorise.market

import androidx.compose.runtime.MutableState

private class ShowCreateWatchlistSheet(
    private val showCreateWatchlistBottomSheet: MutableState<Boolean>,
    private val showMarketBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showCreateWatchlistBottomSheet.value = true
        showMarketBottomSheet.value = false
    }
}

internal fun dismissSwitchWatchlist(showCreateWatchlistBottomSheet: MutableState<Boolean>, showMarketBottomSheet: MutableState<Boolean>) =
    ShowCreateWatchlistSheet(showCreateWatchlistBottomSheet, showMarketBottomSheet)()
