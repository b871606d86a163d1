/*
 * Computes an item key from an index and the item at that index.
 */
package com.community.view.authorized.social.posts

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
