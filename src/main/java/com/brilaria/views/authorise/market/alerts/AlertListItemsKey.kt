/*
 * Turns a key function of index and item into one of index alone, by looking up items[index].
 */
package com.brilaria.views.authorise.market.alerts

class AlertListItemsKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> (Any) {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
