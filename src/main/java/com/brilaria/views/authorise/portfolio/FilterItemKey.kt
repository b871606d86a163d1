/*
 * Key lambda that passes an index and its item to the given key function.
 */
package com.brilaria.views.authorise.portfolio

class FilterItemKey(
  private val key: (Int, Any) -> Any,
  private val items: List<Any>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(index, items[index])
}
