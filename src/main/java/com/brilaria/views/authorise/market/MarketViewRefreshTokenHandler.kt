/*
 * Handles a refreshed token response by first clearing the watchlist loading flag. When Centrifugo
 * is enabled for the context, it also empties the buffered socket messages and creates a
 * Centrifugo manager. That manager gets the response's price token, the socket URL and the
 * selected watchlist's subscriptions. When Centrifugo is disabled, only the loading flag changes.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.RefreshTokenResponse
import com.brilaria.models.response.WatchlistData
import com.brilaria.socket.CentrifugoManager
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.viewModels.WatchlistViewModel

class MarketViewRefreshTokenHandler(
    private val watchlistViewModel: WatchlistViewModel,
    private val context: Context,
    private val messages: MutableState<List<SocketResponse>>,
    private val selectedWatchlist: MutableState<WatchlistData>,
    private val tradeViewModal: TradeViewModal
) : (RefreshTokenResponse) -> Unit {


    override fun invoke(refreshTokenResponse: RefreshTokenResponse) {
        // Cleared before the enable check, so loading ends even when no connection is made.
        watchlistViewModel.isLoading = false

        if (Utils.isCentrifugoEnable(context)) {
            messages.value = mutableListOf()
            // A selected watchlist with no subscribe list creates no manager. The subscriptions
            // pass through an array and are handed over as a new mutable list.
            selectedWatchlist.value.subscribe?.toTypedArray()?.let {
                CentrifugoManager(
                    watchlistViewModel,
                    tradeViewModal,
                    refreshTokenResponse.data.priceToken,
                    Utils.getWebSocketUrl2(TradeUtils.applicationContext),
                    it.toMutableList()
                )
            }
        }


    }
}

/**
 * Builds a new handler on each call and applies it to the response at once.
 */
internal fun refreshTokenObserver(watchlistViewModel: WatchlistViewModel, context: Context, messages: MutableState<List<SocketResponse>>, selectedWatchlist: MutableState<WatchlistData>, tradeViewModal: TradeViewModal, response: RefreshTokenResponse) =
    MarketViewRefreshTokenHandler(watchlistViewModel, context, messages, selectedWatchlist, tradeViewModal)(response)
