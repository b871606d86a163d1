/*
 * Reacts to a create-watchlist response by refetching all watchlists. The response content is
 * ignored, so every creation result triggers the same reload.
 */
package com.brilaria.views.authorise.market

import com.brilaria.models.response.CreateWatchListResponse
import com.brilaria.viewModels.WatchlistViewModel

class MarketViewCreateWatchlistHandler(
    private val watchlistViewModel: WatchlistViewModel
) : (CreateWatchListResponse) -> Unit {


    override fun invoke(createWatchListResponse: CreateWatchListResponse) {
        watchlistViewModel.fetchWatchlist()
    }
}

/**
 * Builds a new handler on each call and applies it to the response at once.
 */
internal fun createWatchlistObserver(watchlistViewModel: WatchlistViewModel, response: CreateWatchListResponse) = MarketViewCreateWatchlistHandler(watchlistViewModel)(response)
