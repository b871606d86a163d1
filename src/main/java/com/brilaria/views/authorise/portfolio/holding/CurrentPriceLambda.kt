/*
 * Reports the live price for one trade by scanning the socket message list for the trade's symbol.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

private class CurrentPriceLambda(
    private val messages: MutableState<List<SocketResponse>>,
    private val trade: OrderData
) : () -> Double {

    override fun invoke(): Double {
        var currentPriceBoth = 0.0
        try {
            // The scan does not stop at a match, so the last message with the symbol sets the
            // price; no match returns 0.0.
            messages.value.forEach {
                if (trade.symbol == it.symbol) {
                    if (trade.side?.toInt() == 1) {
                        // A side of 1 reads buy and any other side reads ask; a null price throws,
                        // and the catch keeps any earlier value.
                        currentPriceBoth = it.buy?.toDouble()!!
                    } else {
                        currentPriceBoth = it.ask?.toDouble()!!
                    }
                }
            }
        } catch (e: Exception) {

        }
        return currentPriceBoth
    }
}
