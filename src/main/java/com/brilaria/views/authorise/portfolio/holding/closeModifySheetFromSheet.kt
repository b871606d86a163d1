/*
 * Follows the same steps as closeModifySheet: hide the sheet, then reset its state.
 * launchCloseModifySheet calls this one.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun closeModifySheetFromSheet(
    modifySheetState: SheetState,
    showModifySheet: MutableState<DealModifySheet>,
) {
    modifySheetState.hide()
    // This is skipped if hide throws, for example when the coroutine is cancelled.
    showModifySheet.value = DealModifySheet()
}
