/*
 * Finds the live price for one trade by scanning the socket messages held in Compose state for its
 * symbol. It returns 0.0 when the holder, its value or any match is missing.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

private class CurrentPriceLookup(
    private val messages: MutableState<List<SocketResponse>?>?,
    private val trade: OrderData
) : () -> Double {
    override fun invoke(): Double {
        var currentPrice = 0.0
        try {
            messages?.value?.forEach {
                if(it.symbol == trade.symbol) {
                    // Side 1 reads buy and any other or null side reads ask. A later match
                    // overwrites an earlier one, so the last match wins.
                    currentPrice = if (trade.side?.toInt() == 1) it.buy.toDouble() else it.ask.toDouble()
                }
            }
        } catch (e: Exception) {
            // keep the last price parsed before the failure
        }
        // If parsing throws, the loop stops and the price already found is returned.
        return currentPrice
    }
}
