/*
 * Derives each key by calling key with the index and items[it], where the item may be null.
 */
package com.brilaria.views.authorise.portfolio.pending

import com.brilaria.models.response.PendingOrderData

internal class PendingOrderSecondKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<PendingOrderData?>,
) : (Int) -> Any {
    override fun invoke(it: Int): Any = key(it, items[it])
}
