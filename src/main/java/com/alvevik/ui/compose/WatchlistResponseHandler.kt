/*
 * Handles a watchlist response by recording it in the trade view model and picking the watchlist
 * whose name matches the saved selection. That list becomes the selected one in the singleton and
 * in storage. If the socket is not connected yet, it connects in the given scope using the list's
 * subscription. Finally it clears the account-switch flag.
 */
package com.alvevik.ui.compose

import android.content.Context
import androidx.navigation.NavHostController
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.WatchlistResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.WatchlistViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WatchlistResponseHandler(
    private val tradeAppViewModel: TradeViewModal,
    private val context: Context,
    private val scope: CoroutineScope,
    private val watchlistViewModel: WatchlistViewModel,
    private val navController: NavHostController
) : (WatchlistResponse) -> Unit {
    override fun invoke(it: WatchlistResponse) {
        tradeAppViewModel.addWatchListResponse(it)
        val selectedWatchList = Utils.Factory.getSelectedWatchList(context)
        var watchListName =
            if (selectedWatchList.name.isEmpty()) "Default" else selectedWatchList.name
        val filteredWatchListArray = it.data?.filter { item -> item.name == watchListName }
        // Falls back to "Default" when the saved name is empty or missing from the response; for
        // example, a saved name "Tech" that is absent yields "Default".
        watchListName =
            if (filteredWatchListArray.isNullOrEmpty()) "Default" else watchListName
        // Every list with the chosen name is applied in turn, so a later duplicate wins.
        it.data?.forEach {
            if (it.name == watchListName) {
                TradeSingleton.getInstance().setSelectedWatchList(it)
                Utils.Factory.setSelectedWatchList(context, it)
                if (!Utils.Factory.isSocketConnected())
                    scope.launch {
                        it.subscribe?.let{subscribe->
                            TradeUtils.Factory.connect(watchlistViewModel, tradeAppViewModel, navController, subscribe, true)
                        }
                        delay(1000)
                    }
            }
        }
        tradeAppViewModel.updateGlobalAccountSwitch(false)
    }
}
