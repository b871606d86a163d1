/*
 * Zero-argument action that does nothing and returns Unit each call.
 */
package com.community.view.authorized.social.posts

internal object NoOpCreatePostAction : () -> Unit {
    override fun invoke() = Unit
}
