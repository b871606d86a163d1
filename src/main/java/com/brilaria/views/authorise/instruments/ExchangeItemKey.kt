/*
 * Turns an (index, exchange) key function into an index-only key over the exchange list.
 */
package com.brilaria.views.authorise.instruments

class ExchangeItemKey(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])

}
