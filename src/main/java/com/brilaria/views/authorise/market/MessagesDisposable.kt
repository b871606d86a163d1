/*
 * On disposal, passes every buffered socket message to the market view model's price feed, one
 * insert per message in list order.
 */
package com.brilaria.views.authorise.market

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.brilaria.socket.SocketResponse

class MessagesDisposable(
    val messages: MutableState<MutableList<SocketResponse>>,
    val marketViewModel: MarketViewModel
) : DisposableEffectResult {
    override fun dispose() {
        for (i in 0 until messages.value.size) {
            marketViewModel.insertPriceFeed(messages.value[i])
        }
    }
}
