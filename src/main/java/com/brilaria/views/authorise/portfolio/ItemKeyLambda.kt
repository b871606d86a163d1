/*
 * Builds a list key by passing the index and the item at that index to key.
 */
package com.brilaria.views.authorise.portfolio

internal class ItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<String?>,
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key.invoke(index, items.get(index))
    }
}
