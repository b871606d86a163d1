/*
 * Reacts to an instrument response by deleting the stored instrument file for it, then requesting
 * the account balance and market sessions through the watchlist view model, both tied to the trade
 * view model.
 */
package com.alvevik.ui.compose

import android.content.Context
import com.alvevik.utils.Utils
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.viewModels.WatchlistViewModel

internal class InstrumentResponseHandler(
    private val context: Context,
    private val watchlistViewModel: WatchlistViewModel,
    private val tradeAppViewModel: TradeViewModal
) : (InstrumentResponse) -> Unit {
    override fun invoke(it: InstrumentResponse) {
        Utils.Factory.deleteInstrumentFile(context, instrumentResponse = it)
        watchlistViewModel.fetchAccountBalance(tradeAppViewModel)
        watchlistViewModel.fetchMarketSessions(tradeAppViewModel)
    }
}
