/*
 * Handles confirmation of a new name for the selected watchlist. A name of valid length is sent as
 * an update request with the watchlist's id, written into the selected watchlist object and stored
 * on TradeSingleton; otherwise a toast is shown. The rename sheet is closed afterwards.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeSingleton
import com.brilaria.models.response.UpdateWatchlistRequest
import com.brilaria.models.response.WatchlistData
import com.brilaria.viewModels.WatchlistViewModel

private class RenameWatchlistConfirm(
    private val watchlistViewModel: WatchlistViewModel,
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context,
    private val showRenameWatchlistBottomSheet: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val listName = p1
        try {
            // The accepted range is 5 to 15 characters, stricter than creation: "Gold" (4) shows
            // the toast, while "Metals" (6) is sent.
            if (listName.length in 5 until 16) {
                val updateWatchlistRequest =
                    UpdateWatchlistRequest(
                        id = selectedWatchlist.value.id,
                        name = listName
                    )
                watchlistViewModel.updateWatchlist(
                    updateWatchlistRequest
                )
                // Mutates the WatchlistData object in place; selectedWatchlist.value itself is
                // never reassigned.
                selectedWatchlist.value.name = listName
                val watchlist = selectedWatchlist.value.apply {
                    name = listName
                }
                TradeSingleton.instance.selectedWatchList = watchlist
            } else {
                Toast.makeText(context, "Please enter a valid name", Toast.LENGTH_SHORT).show()
            }
            // Closes the sheet after either branch, unless an exception skipped this line.
            showRenameWatchlistBottomSheet.value = false

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

internal fun renameWatchlistAction(watchlistViewModel: WatchlistViewModel, selectedWatchlist: MutableState<WatchlistData>, context: Context, showRenameWatchlistBottomSheet: MutableState<Boolean>, listName: String) =
    RenameWatchlistConfirm(watchlistViewModel, selectedWatchlist, context, showRenameWatchlistBottomSheet)(listName)
