/*
 * Returns null for every valid index, and items[index] still throws for an out-of-range index.
 */
package com.brilaria.views.authorise.market.alerts

class AlertListItemsContent(
    private val items: List<Any?>
) : (Int) -> (Any?) {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
