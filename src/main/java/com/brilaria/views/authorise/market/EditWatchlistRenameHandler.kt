/*
 * Applies a new watchlist name typed in the rename sheet. A name of 5 to 15 characters goes to the
 * view model as an update request and is written into the selected watchlist and the singleton;
 * any other length shows a short toast instead. The sheet closes in both cases, and any exception
 * is printed rather than thrown.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.UpdateWatchlistRequest
import com.brilaria.models.response.WatchlistData
import com.brilaria.viewModels.WatchlistViewModel

/**
 * Rename watchlist dialog handler: validates name length (5-15 chars), updates via the view model + local state.
 */
internal class EditWatchlistRenameHandler(
    private val watchlistViewModel: WatchlistViewModel,
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context,
    private val showRenameWatchlistBottomSheet: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(listName: String) {
        try {
            // The range is inclusive and counts UTF-16 chars, so "Asia" (4) is rejected and "Tech
            // stocks" (11) is accepted.
            if (listName.length in 5..15) {
                watchlistViewModel.updateWatchlist(
                    UpdateWatchlistRequest(
                        selectedWatchlist.value.id,
                        listName
                    )
                )
                selectedWatchlist.value.name = listName
                val watchlistTemp = selectedWatchlist.value
                watchlistTemp.name = listName
                TradeSingleton.getInstance().selectedWatchList = watchlistTemp
            } else {
                Toast.makeText(
                    context,
                    "Please enter a valid name",
                    Toast.LENGTH_SHORT
                ).show()
            }
            showRenameWatchlistBottomSheet.value = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
