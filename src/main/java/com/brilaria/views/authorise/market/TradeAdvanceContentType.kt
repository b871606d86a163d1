/*
 * Gives every index a null content type; indices outside the list still throw.
 */
package com.brilaria.views.authorise.market

import com.brilaria.socket.SocketResponse

class TradeAdvanceContentType(private val items: List<SocketResponse>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null

    }

}
