/*
 * Exposes a two-argument item key function as a key lookup by index alone.
 */
package com.brilaria.views.authorise.market

import com.brilaria.socket.SocketResponse

class TradeItemKey(
    private val key: (index: Int, item: SocketResponse) -> Any,
    private val items: List<SocketResponse>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }

}
