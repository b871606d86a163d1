/*
 * Toggles the shared isUpdated flag whenever it is called, without reading its string argument.
 */
package com.community.view.authorized.social

import androidx.compose.runtime.MutableState

internal class UpdatedToggleTwo(
    private val isUpdated: MutableState<Boolean>,
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        isUpdated.value = !isUpdated.value
    }
}
