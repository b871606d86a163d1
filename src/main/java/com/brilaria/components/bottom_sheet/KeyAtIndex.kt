package com.brilaria.components.bottom_sheet

// Item key lookup for `itemsIndexed`: passes the index and the item at that
// index to the `key` function.
internal class KeyAtIndex(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when the index lies outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
