/*
 * Reports whether the soft keyboard is shown by reading the bottom IME inset and calling back when
 * that open/closed state changes.
 */
package com.brilaria.components.detector

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity

@Composable
fun KeyboardVisibilityDetector(
    onKeyboardVisibilityChanged: (Boolean) -> Unit
) {
    val keyboardHeight = WindowInsets.ime.getBottom(LocalDensity.current)
    val isKeyboardOpen = keyboardHeight > 0

    // Keyed on the Boolean, so the callback fires on first composition and then only when the
    // state flips.
    LaunchedEffect(isKeyboardOpen) {
        onKeyboardVisibilityChanged(isKeyboardOpen)
    }
}
