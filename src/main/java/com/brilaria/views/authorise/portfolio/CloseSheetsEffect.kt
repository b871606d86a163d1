/*
 * Suspending action that closes the modify and pending bottom sheets in turn, replacing each one's
 * shown-state with a fresh default object after it hides.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.brilaria.views.authorise.portfolio.holding.ModifySheet
import com.brilaria.views.authorise.portfolio.pending.PendingSheet

class CloseSheetsEffect(
  private val modifySheetState: SheetState,
  private val showModifySheet: MutableState<ModifySheet>,
  private val pendingSheetState: SheetState,
  private val showPendingSheet: MutableState<PendingSheet>
) {
  suspend operator fun invoke() {
    // Modify sheet
    modifySheetState.hide()
    // The reset runs only after hide() returns, so cancelling during the animation leaves the old
    // state in place.
    showModifySheet.value = ModifySheet()

    // Pending modify sheet
    pendingSheetState.hide()
    showPendingSheet.value = PendingSheet()
  }
}
