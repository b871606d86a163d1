/*
 * A shared no-argument callback that does nothing, for callers that need a refresh action.
 */
package com.community.view.authorized.social.posts

internal object NoOpRefresh :()->Unit {
    override operator fun invoke() {}
}
