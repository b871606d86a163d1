/*
 * Turns a two-argument key function into a key lookup by index over items.
 */
package com.brilaria.views.authorise.market

class EditWatchlistItemKeyProvider(private val key: (index: Int, item: Any?) -> Any, private val items: List<Any?>) : Function1<Int, Any> {
  override fun invoke(index: Int): Any = key(index, items[index])
}
