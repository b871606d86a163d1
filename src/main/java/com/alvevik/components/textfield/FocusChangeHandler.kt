package com.alvevik.components.textfield

import androidx.compose.ui.focus.FocusState

/** Reports the focused flag from onFocusChanged to onFocusChange. */
internal class FocusChangeHandler(
    private val onFocusChange: (Boolean) -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Forwards only isFocused, so other FocusState details never reach the callback.
        onFocusChange(focusState.isFocused)
    }
}
