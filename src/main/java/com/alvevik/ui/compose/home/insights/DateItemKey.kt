/*
 * Turns a key function taking an index and a date label into a key lookup by index alone.
 */
package com.alvevik.ui.compose.home.insights

class DateItemKey(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])

}
