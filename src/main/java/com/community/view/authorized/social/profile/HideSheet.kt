/*
 * Closes the bottom sheet in two steps: it clears the visibility flag at once, then suspends while
 * the sheet state animates to hidden.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Hides the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideSheet(
  isShowBottomSheet: MutableState<Boolean>,
  bottomSheet: SheetState
) {
  isShowBottomSheet.value = false
  // Because this suspends, hideSheet must be called from a coroutine, as BottomSheetOptionAction
  // does.
  bottomSheet.hide()
}
