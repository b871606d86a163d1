/*
 * Gives a null key for every index, after an items read that throws when out of range.
 */
package com.community.view.authorized.social.posts

internal class PostsPost14ItemsWithoutKey(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
