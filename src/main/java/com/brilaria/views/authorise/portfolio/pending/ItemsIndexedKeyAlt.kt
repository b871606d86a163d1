/*
 * Turns a key function that takes an index and an order into one that takes only the index, by
 * looking the order up in items.
 */
package com.brilaria.views.authorise.portfolio.pending

import com.brilaria.models.response.PendingOrderData

class ItemsIndexedKeyAlt(
    private val key: (Int, PendingOrderData) -> Any,
    private val items: List<PendingOrderData>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
