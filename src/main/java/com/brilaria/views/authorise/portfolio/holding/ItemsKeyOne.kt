package com.brilaria.views.authorise.portfolio.holding

import com.brilaria.models.response.OrderData

/**
 * Adapts an (index, item) -> key function into an index -> key function for LazyColumn's itemsIndexed.
 */
private class ItemsKeyOne(
    private val key: (Int, OrderData) -> String?,
    private val items: List<OrderData>
) : (Int) -> Any? {
    /**
     * Index must lie within items; a null key is returned as is.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
