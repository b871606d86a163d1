/*
 * Animates the modify sheet closed and then replaces its state with a default ModifySheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private suspend fun hideModifySheet(
    modifySheetState: SheetState,
    showModifySheet: MutableState<ModifySheet>
) {
    modifySheetState.hide()
    // This runs only after hide() returns, so the sheet keeps its data while it slides away, and a
    // cancelled hide skips the reset.
    showModifySheet.value = ModifySheet()
}
