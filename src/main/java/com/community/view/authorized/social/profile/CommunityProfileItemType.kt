/*
 * Returns null for every index after reading its item, which throws when the index is out of
 * range.
 */
package com.community.view.authorized.social.profile

class CommunityProfileItemType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
