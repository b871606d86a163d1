/*
 * Mirrors a focus change into shared state, so composables reading onFocus recompose when the
 * field gains or loses focus.
 */
package com.community.components.textFields

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class CustomTextFieldOnFocus(private val onFocus: MutableState<Boolean>) {
    operator fun invoke(focusState: FocusState) {
        onFocus.value = focusState.isFocused
    }
}
