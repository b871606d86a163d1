/*
 * Produces a list key by passing the index and its item to key.
 */
package com.brilaria.views.authorise.portfolio.history

class AltItemsKeyLambda(private val key: (Int, Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
