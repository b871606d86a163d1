package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun hidePendingSheet(
    pendingSheetState: SheetState,
    showPendingSheet: MutableState<PendingSheet>
) {
    // hide() suspends until the sheet is closed; the reset below runs only afterwards.
    pendingSheetState.hide()
    showPendingSheet.value = PendingSheet()
}
