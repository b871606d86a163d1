/*
 * Adapts a key function of index and item into an index-only form, looking up the item in items
 * for each index.
 */
package com.brilaria.views.authorise.market

import com.brilaria.socket.SocketResponse

private class QuickTradeItemKey(
    private val key: ((Int, Any) -> Any),
    private val items: List<SocketResponse>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        val index = p1
        return key.invoke(index, items[index])
    }
}
