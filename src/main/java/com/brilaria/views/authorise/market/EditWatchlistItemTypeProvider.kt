/*
 * Returns null for each index after reading items at that index.
 */
package com.brilaria.views.authorise.market

class EditWatchlistItemTypeProvider(private val items: List<Any?>) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
