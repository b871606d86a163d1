/*
 * Builds each row's key by passing its index and item to the key function.
 */
package com.community.view.authorized.social

class HashtagItemKey(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
