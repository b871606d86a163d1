/*
 * Supplies a content type for each list index, and returns null for every index in items.
 */
package com.brilaria.views.authorise.portfolio.pending

import com.brilaria.models.response.PendingOrderData

class ItemsIndexedContentType(
    private val items: List<PendingOrderData>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
