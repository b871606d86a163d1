/*
 * Content-type function for a list of socket responses that returns null for every index.
 */
package com.brilaria.views.authorise.market

import com.brilaria.socket.SocketResponse

// All items share one content type
private class QuickTradeItemType(
    private val items: List<SocketResponse>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val index = p1
        // The value is discarded, but an index outside items still throws here.
        items[index]
        return null
    }
}
