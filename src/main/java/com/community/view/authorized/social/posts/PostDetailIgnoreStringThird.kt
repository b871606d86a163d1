/*
 * A (String) -> Unit that accepts a string and performs no action.
 */
package com.community.view.authorized.social.posts

internal object PostDetailIgnoreStringThird : (String) -> Unit {
    override fun invoke(it: String) {}
}
