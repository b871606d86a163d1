package com.brilaria.views.authorise.portfolio.holding

import com.brilaria.models.response.OrderData

/** Adapts a contentType lambda for LazyColumn's items API. */
private class ItemsTypeTwo(
    private val items: List<OrderData>
) : (Int) -> Any? {
    /**
     * Always null, so all rows share one content type; the lookup only bounds-checks index.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
