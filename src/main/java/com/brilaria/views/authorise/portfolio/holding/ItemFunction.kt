package com.brilaria.views.authorise.portfolio.holding

/**
 * Gives a null content type for every index in items.
 */
internal class ItemFunction(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every item has the same (null) content type; the lookup still checks the index
        items[index]
        return null
    }
}
