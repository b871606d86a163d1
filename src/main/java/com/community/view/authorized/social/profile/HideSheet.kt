package com.community.view.authorized.social.profile

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Hides the bottom sheet.
 */
suspend fun hideSheet(
  isShowBottomSheet: MutableState<Boolean>,
  bottomSheet: SheetState
) {
  // Cleared first so the sheet state reads closed before hide() suspends.
  isShowBottomSheet.value = false
  bottomSheet.hide()
}
