/*
 * Supplies lazy-list keys by passing each index and its item to key.
 */
package com.brilaria.views.authorise.market

class MarketWatchlistKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
