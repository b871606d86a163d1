/*
 * Builds a lazy-list key by passing the index and its item to key.
 */
package com.brilaria.views.authorise.portfolio.history

class IndexedKeyFunction2(private val key: (Int, Any?) -> Any?, private val items : List<*>) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(index,items[index])
}
