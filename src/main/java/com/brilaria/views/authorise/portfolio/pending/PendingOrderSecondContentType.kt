/*
 * Gives every index the content type null; reading items[it] first throws for indices outside the
 * list.
 */
package com.brilaria.views.authorise.portfolio.pending

import com.brilaria.models.response.PendingOrderData

internal class PendingOrderSecondContentType(
    private val items: List<PendingOrderData?>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        items[it]
        return null
    }
}
