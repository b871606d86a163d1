/*
 * Feeds key the index and its item; an index outside items throws.
 */
package com.brilaria.views.authorise.portfolio.holding

internal class ItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
