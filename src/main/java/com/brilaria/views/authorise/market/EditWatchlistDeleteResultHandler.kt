package com.brilaria.views.authorise.market

import androidx.navigation.NavController
import com.brilaria.models.response.DeleteWatchlistResponse

/**
 * When the delete watchlist response arrives, pop the back stack.
 */
internal class EditWatchlistDeleteResultHandler(
    private val navController: NavController
) : (DeleteWatchlistResponse) -> Unit {
    override fun invoke(response: DeleteWatchlistResponse) {
        // The response is not inspected, so any delete response pops this screen off the back
        // stack.
        navController.popBackStack()
    }
}
