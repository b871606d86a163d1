/*
 * Reads the live quote for one open trade from the shared socket message list, and returns 0.0
 * when no message carries the trade's symbol.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

internal class CurrentPriceCalculation(
    private val messages: MutableState<List<SocketResponse>>, private val trade: OrderData
) : () -> Double {
    override fun invoke(): Double {
        var byResponse =0.0
        try {
            messages.let {
            // Every message is scanned, so the last match wins: with quotes buy "1.1" and then
            // "1.2" and side 1, the result is 1.2.
            it.value?.forEach { v ->
                if (v.symbol == trade.symbol) {
                    byResponse =
                        if (trade.side?.toInt() == 1) {
                            v.buy.toDouble()
                        } else
                            v.ask.toDouble()
                }

            }}
        }catch (_:Exception){
            // an unparsable price keeps the last value found
        }
        return byResponse
    }
}
