/*
 * Shared no-op handler for string events, usable only within this file.
 */
package com.community.view.authorized.social.posts

private object PostsPost14IgnoreString4 : (String) -> Unit {
    override fun invoke(obj: String) = Unit
}
