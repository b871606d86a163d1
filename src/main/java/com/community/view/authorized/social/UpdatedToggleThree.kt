/*
 * Inverts isUpdated on each call, so two calls restore its value; the string is unused.
 */
package com.community.view.authorized.social

import androidx.compose.runtime.MutableState

internal class UpdatedToggleThree(
    private val isUpdated: MutableState<Boolean>,
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        isUpdated.value = !isUpdated.value
    }
}
