package com.brilaria.views.authorise.market

import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal

/**
 * Dismiss handler: hide the delete watchlist bottom sheet and clear global state.
 */
internal class EditWatchlistDismissDeleteAction(
    private val showDeleteWatchlistBottomSheet: MutableState<Boolean>,
    private val tradeViewModal: TradeViewModal
) : () -> Unit {
    /**
     * Both the local sheet flag and the global delete flag are cleared, and the watchlist is left
     * untouched.
     */
    override fun invoke() {
        showDeleteWatchlistBottomSheet.value = false
        tradeViewModal.updateGlobalDeleteWatchlist(false)
    }
}
