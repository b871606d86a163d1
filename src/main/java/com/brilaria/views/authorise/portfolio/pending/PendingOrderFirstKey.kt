/*
 * Builds a lazy-list key per index by passing the index and its item, possibly null, to key.
 */
package com.brilaria.views.authorise.portfolio.pending

import com.brilaria.models.response.PendingOrderData

internal class PendingOrderFirstKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<PendingOrderData?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
