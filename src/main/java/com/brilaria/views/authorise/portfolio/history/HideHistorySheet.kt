/*
 * Suspends while the history bottom sheet hides, then resets the shared sheet state to a new
 * default DealModifySheet once hiding has returned.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.brilaria.views.authorise.portfolio.holding.DealModifySheet

suspend fun hideHistorySheet(
    historyBottomSheet: SheetState,
    showHistorySheet: MutableState<DealModifySheet>
) {
    historyBottomSheet.hide()
    showHistorySheet.value = DealModifySheet()
}
