/*
 * Runs when the user confirms deletion: it hides the delete bottom sheet, resets the global delete
 * flag, then sends the view model a delete request built from the selected watchlist's id.
 */
package com.brilaria.views.authorise.market

import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.DeleteWatchlistRequest
import com.brilaria.models.response.WatchlistData
import com.brilaria.viewModels.WatchlistViewModel

/**
 * Confirm delete handler: hide the bottom sheet, clear global state, and delete the watchlist.
 */
internal class EditWatchlistConfirmDeleteAction(
    private val showDeleteWatchlistBottomSheet: MutableState<Boolean>,
    private val tradeViewModal: TradeViewModal,
    private val watchlistViewModel: WatchlistViewModel,
    private val selectedWatchlist: MutableState<WatchlistData>
) : () -> Unit {
    override fun invoke() {
        showDeleteWatchlistBottomSheet.value = false
        tradeViewModal.updateGlobalDeleteWatchlist(false)
        // The id is read when the action runs, not when it is built, so it follows the current
        // selection.
        watchlistViewModel.deleteWatchlist(
            DeleteWatchlistRequest(
                selectedWatchlist.value.id
            )
        )
    }
}
