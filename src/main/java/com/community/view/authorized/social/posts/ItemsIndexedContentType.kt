/*
 * Gives a lazy list's content type by index; it returns null for every index.
 */
package com.community.view.authorized.social.posts

import com.community.models.response.InternalData

class ItemsIndexedContentType(
    private val items: List<InternalData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
