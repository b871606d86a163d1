/*
 * Lambda giving a content type per list index; the index must exist.
 */
package com.brilaria.views.authorise.portfolio

class FilterItemContentType(
  private val items: List<Any>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = items[index]?.run { null }
}
