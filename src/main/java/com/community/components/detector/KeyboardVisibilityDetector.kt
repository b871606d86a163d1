/*
 * Reports soft keyboard visibility by treating any IME bottom inset above zero as shown, and
 * passes the Boolean to a callback.
 */
package com.community.components.detector

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity

@Composable
fun KeyboardVisibilityDetector(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
    val imeVisible =
        WindowInsets.ime.getBottom(LocalDensity.current) > 0 // 获取键盘是否可见
    // Keyed on the Boolean, so the callback runs at first composition and again only when
    // visibility flips, not on every recomposition.
    LaunchedEffect(imeVisible) { onKeyboardVisibilityChanged(imeVisible) } // 通知键盘可见性改变
}
