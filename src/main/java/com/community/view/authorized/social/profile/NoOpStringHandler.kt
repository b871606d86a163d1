/*
 * Accepts a string and does nothing, for callbacks that need no action.
 */
package com.community.view.authorized.social.profile

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
