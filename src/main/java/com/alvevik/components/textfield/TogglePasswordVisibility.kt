/*
 * Flips the shared password visibility state on each call, so composables reading it recompose
 * with the opposite value.
 */
package com.alvevik.components.textfield

import androidx.compose.runtime.MutableState

/** Toggles password visibility. */
internal class TogglePasswordVisibility(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
