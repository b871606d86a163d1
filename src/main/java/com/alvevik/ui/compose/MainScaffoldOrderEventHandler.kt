/*
 * Handles an order event JSON by inspecting its message block, then refreshing trades and account
 * balance through the watchlist view model. Any exception, such as a malformed message, is printed
 * and swallowed, and the refreshes are skipped.
 */
package com.alvevik.ui.compose

import com.brilaria.application.TradeViewModal
import com.brilaria.viewModels.WatchlistViewModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class MainScaffoldOrderEventHandler(
    private val event: JSONObject,
    private val watchlistViewModel: WatchlistViewModel,
    private val tradeAppViewModel: TradeViewModal
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (event.has("message")) {
                val msg = event.getJSONObject("message")
                if (msg.has("resp_msg")) {
                    // optString returns an empty string when a key is missing, so both
                    // refreshes below still run.
                    msg.optString("tempOrderId")
                    msg.getString("resp_msg")
                    msg.optString("stat") == "OK"
                } else {
                    // Without resp_msg, a missing stat key makes getString throw, which lands in
                    // the catch before any refresh.
                    msg.getString("stat") == "OK"
                }
            }
            watchlistViewModel.fetchTrades(tradeAppViewModel)
            watchlistViewModel.fetchAccountBalance(tradeAppViewModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
