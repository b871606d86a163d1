/*
 * Suspending helper that closes the modify sheet and then the pending sheet, resetting each
 * sheet's content state to a default-constructed value once that sheet's hide call returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet
import com.brilaria.views.authorise.portfolio.pending.PendingSheet

internal suspend fun hideOrderSheets(
    modifySheetState: SheetState,
    showModifySheet: MutableState<DealModifySheet>,
    pendingSheetState: SheetState,
    showPendingSheet: MutableState<PendingSheet>
) {
    modifySheetState.hide()
    // This runs only after hide resumes, so if the hide is cancelled the reset and the later steps
    // are skipped.
    showModifySheet.value = DealModifySheet()
    pendingSheetState.hide()
    showPendingSheet.value = PendingSheet()
}
