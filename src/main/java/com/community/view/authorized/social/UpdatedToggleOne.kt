/*
 * Flips the shared isUpdated flag on every call and ignores the string argument.
 */
package com.community.view.authorized.social

import androidx.compose.runtime.MutableState

internal class UpdatedToggleOne(
    private val isUpdated: MutableState<Boolean>,
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        isUpdated.value = !isUpdated.value
    }
}
