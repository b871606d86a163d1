package com.alvevik.ui.compose

private class NavigationItemsIndexedKey(
    private val key: (index: Int, item: NavigationMenuItem) -> Any,
    private val items: List<NavigationMenuItem>
) : (Int) -> Any {
    /**
     * Passes the item at index to key; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
