/*
 * Copies the focus flag from each FocusState it receives into the shared onFocus state.
 */
package com.community.components.textFields

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class CustomUserTextFieldOnFocus(private val onFocus: MutableState<Boolean>) {
    operator fun invoke(it: FocusState) { onFocus.value = it.isFocused }
}
