/*
 * Toggles isUpdated between true and false on every invocation, whatever string is passed in.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState

class CommunityProfileToggleC(
    private val isUpdated: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        isUpdated.value = !isUpdated.value
    }
}
