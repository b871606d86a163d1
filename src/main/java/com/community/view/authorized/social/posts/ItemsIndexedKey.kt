/*
 * Turns an (index, item) key function into an index-only one by looking up items[index].
 */
package com.community.view.authorized.social.posts

import com.community.models.response.InternalData

class ItemsIndexedKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<InternalData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
