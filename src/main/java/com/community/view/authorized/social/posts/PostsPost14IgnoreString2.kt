/*
 * Single-instance string callback that accepts any value and does nothing.
 */
package com.community.view.authorized.social.posts

private object PostsPost14IgnoreString2 : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
