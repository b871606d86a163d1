/*
 * Handles confirmation of a new watchlist name. A name of acceptable length is sent to the
 * WatchlistViewModel as a create request; otherwise a toast is shown. In both cases the create
 * sheet is closed afterwards.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.brilaria.models.response.WatchlistData
import com.brilaria.models.response.WatchlistRequest
import com.brilaria.viewModels.WatchlistViewModel

private class CreateWatchlistConfirm(
    private val watchlistViewModel: WatchlistViewModel,
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val context: Context,
    private val showCreateWatchlistBottomSheet: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val listName = p1
        try {
            // `2 until 16` accepts 2 to 15 characters: "AB" passes, while "A" or a 16-character
            // name shows the toast instead.
            if (listName.length in 2 until 16) {
                val createWatchlistRequest = WatchlistRequest(listName)
                watchlistViewModel.createWatchlist(createWatchlistRequest)
            } else {
                Toast.makeText(context, "Please enter a valid name", Toast.LENGTH_SHORT).show()
            }
            // Runs after either branch, so the sheet also closes on rejected names. If the create
            // call throws, this line is skipped and the sheet stays open.
            showCreateWatchlistBottomSheet.value = false

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

internal fun createNewWatchlistAction(watchlistViewModel: WatchlistViewModel, selectedWatchlist: MutableState<WatchlistData>, context: Context, showCreateWatchlistBottomSheet: MutableState<Boolean>, listName: String) =
    CreateWatchlistConfirm(watchlistViewModel, selectedWatchlist, context, showCreateWatchlistBottomSheet)(listName)
