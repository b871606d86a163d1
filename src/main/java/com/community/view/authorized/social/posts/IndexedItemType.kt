/*
 * Gives a null content type for every index within items.
 */
package com.community.view.authorized.social.posts

class IndexedItemType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
