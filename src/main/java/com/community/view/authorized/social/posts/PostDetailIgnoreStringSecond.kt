/*
 * Callback of type (String) -> Unit with an empty body, so calls have no effect.
 */
package com.community.view.authorized.social.posts

internal object PostDetailIgnoreStringSecond : (String) -> Unit {
    override fun invoke(it: String) {}
}
