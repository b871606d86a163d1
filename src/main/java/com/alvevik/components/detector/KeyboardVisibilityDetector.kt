/*
 * Reports keyboard visibility by checking the IME bottom inset and calling back when the open or
 * closed state changes.
 */
package com.alvevik.components.detector

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity

@Composable
fun KeyboardVisibilityDetector(
    onKeyboardVisibilityChanged: (Boolean) -> Unit
) {
    val insets = WindowInsets.ime
    val density = LocalDensity.current

    val isKeyboardOpen = insets.getBottom(density) > 0

    // Keyed on the boolean, so it fires at first composition and on each flip, not on every inset
    // change.
    LaunchedEffect(isKeyboardOpen) {
        onKeyboardVisibilityChanged(isKeyboardOpen)
    }
}
