/*
 * Hides the pending sheet, then resets its state to a default PendingSheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun hidePendingSheetOnDismiss(
    pendingSheetState: SheetState,
    showPendingSheet: MutableState<PendingSheet>
) {
    // hide suspends until the hide animation finishes, so the reset below happens only after the
    // sheet is off screen.
    pendingSheetState.hide()
    showPendingSheet.value = PendingSheet()
}
