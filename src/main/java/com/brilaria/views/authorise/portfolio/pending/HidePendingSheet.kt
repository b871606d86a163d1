/*
 * Suspends until the sheet finishes hiding, and only then resets the shared sheet state to a fresh
 * default PendingSheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hidePendingSheet(
    pendingSheetState: SheetState,
    showPendingSheet: MutableState<PendingSheet>
) {
    pendingSheetState.hide()
    showPendingSheet.value = PendingSheet()
}
