/*
 * Shared empty composable lambda, usable as a no-op content slot.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.runtime.Composable

object ComposableSingletonsBottomSheetKt {
  // Empty composable content slot.
  internal val `lambda-1`: @Composable () -> Unit = {}
}
