/*
 * Turns a key function that takes an index and an item into a key lookup by index alone, over a
 * fixed list.
 */
package com.alvevik.ui.compose.auth.signup

class CountryItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
