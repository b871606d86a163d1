/*
 * Content-type lookup for a lazy list of cancelled orders that checks the index, then reports
 * null.
 */
package com.brilaria.views.authorise.portfolio.cancelled

import com.brilaria.models.response.CancelledOrderData

// Items have no distinct content type.
private class CancelledOrderContentTypeFunction(
    private val items: List<CancelledOrderData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing throws IndexOutOfBoundsException for any index outside the list before null is
        // returned.
        items[index]
        return null
    }
}
