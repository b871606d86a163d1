/*
 * Returns null as the content type for every index, after reading items at that index.
 */
package com.brilaria.views.authorise.portfolio.pending

import com.brilaria.models.response.PendingOrderData

internal class PendingOrderFirstContentType(
    private val items: List<PendingOrderData?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
