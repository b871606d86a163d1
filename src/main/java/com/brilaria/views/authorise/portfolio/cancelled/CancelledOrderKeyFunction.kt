/*
 * Adapts a key function that takes an index and an order into the index-only form, looking up the
 * order in items.
 */
package com.brilaria.views.authorise.portfolio.cancelled

import com.brilaria.models.response.CancelledOrderData

private class CancelledOrderKeyFunction(
    private val key: (Int, CancelledOrderData) -> Any,
    private val items: List<CancelledOrderData>
) : (Int) -> Any {
    /**
     * An index outside items throws before key is called.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
