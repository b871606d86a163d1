/*
 * Hides the modify sheet, then resets its state to the default DealModifySheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun closeModifySheet(
    modifySheetState: SheetState,
    showModifySheet: MutableState<DealModifySheet>,
) {
    // Suspends until the sheet is hidden, so the reset always comes after it.
    modifySheetState.hide()
    showModifySheet.value = DealModifySheet()
}
