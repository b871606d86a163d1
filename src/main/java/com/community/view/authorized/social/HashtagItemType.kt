package com.community.view.authorized.social

class HashtagItemType(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read keeps the same bounds check as the key lookup.
        items[index]
        // Items share no content type
        return null
    }
}
