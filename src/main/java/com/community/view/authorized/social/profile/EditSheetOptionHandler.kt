/*
 * Turns an edit-sheet choice into state: 0 marks the header as being edited, 1 marks the profile
 * picture, and every index opens the bottom sheet.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState

class EditSheetOptionHandler(
  private val isHeaderEdited: MutableState<Boolean>,
  private val isProfileEdited: MutableState<Boolean>,
  private val isShowBottomSheet: MutableState<Boolean>
): (Int) -> Unit {
  override fun invoke(it: Int) {
    when (it) {
      0 -> { // Header option selected
        isHeaderEdited.value = true
      }
      1 -> { // Profile picture option selected
        isProfileEdited.value = true
      }
    }
    // This runs for every index, so any value other than 0 or 1 opens the sheet with neither edit
    // flag set. This handler only sets the flags to true.
    isShowBottomSheet.value = true
  }
}
