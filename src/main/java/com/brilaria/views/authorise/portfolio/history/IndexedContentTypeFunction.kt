/*
 * Returns null for each index, after items[index] rejects indexes outside the list.
 */
package com.brilaria.views.authorise.portfolio.history

class IndexedContentTypeFunction(private val items:List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
