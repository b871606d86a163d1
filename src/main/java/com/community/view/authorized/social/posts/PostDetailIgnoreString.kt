/*
 * A (String) -> Unit callback that ignores its argument and does nothing.
 */
package com.community.view.authorized.social.posts

internal object PostDetailIgnoreString : (String) -> Unit {
    override fun invoke(it: String) {}
}
