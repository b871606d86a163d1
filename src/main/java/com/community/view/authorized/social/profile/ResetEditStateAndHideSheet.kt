/*
 * Closes the bottom sheet and cancels any pending edit. The visibility, profile-edit and
 * header-edit flags are all set false before the suspending hide animation runs.
 */
package com.community.view.authorized.social.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Hide bottom sheet and reset edit states
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun resetEditStateAndHideSheet(
  isShowBottomSheet: MutableState<Boolean>,
  isProfileEdited: MutableState<Boolean>,
  isHeaderEdited: MutableState<Boolean>,
  bottomSheet: SheetState
) {
  isShowBottomSheet.value = false
  isProfileEdited.value = false
  isHeaderEdited.value = false
  // This suspends until the sheet is hidden. The flags are already false before the animation, so
  // anything reading them sees the reset right away.
  bottomSheet.hide()
}
