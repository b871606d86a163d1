/*
 * Adapts an index-and-item key function into an index-only lookup for lazy lists.
 */
package com.community.view.authorized.social.posts

internal class PostsPost14ItemKey(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any = key.invoke(i, items[i])
}
