/*
 * A no-op callback, usable wherever a parameterless Unit-returning function is expected.
 */
package com.community.viewModels

internal object SocialPostsViewModelEmptyAction : () -> Unit {

    override fun invoke() {

    }
}
