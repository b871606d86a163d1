/*
 * Maps a list index to a key by passing the index and the item at that index to key.
 */
package com.community.view.authorized.social.profile

class CommunityProfileItemKeyProvider(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
