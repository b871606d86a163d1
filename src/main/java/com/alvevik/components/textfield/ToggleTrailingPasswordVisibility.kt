/*
 * Inverts the passed visibility flag per invocation; two calls restore the starting value, and
 * writing the MutableState recomposes its readers.
 */
package com.alvevik.components.textfield

import androidx.compose.runtime.MutableState

/** Toggles password visibility. */
internal class ToggleTrailingPasswordVisibility(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
