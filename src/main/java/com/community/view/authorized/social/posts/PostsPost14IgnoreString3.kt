/*
 * Stateless string callback whose invoke discards its argument and returns Unit.
 */
package com.community.view.authorized.social.posts

private object PostsPost14IgnoreString3 : (String) -> Unit {
    override fun invoke(obj: String) = Unit
}
