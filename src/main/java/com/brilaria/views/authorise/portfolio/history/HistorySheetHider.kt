/*
 * Closes the history sheet as a suspend callback. It waits for the sheet's hide animation, then
 * resets the shared sheet state to a fresh ModifySheet().
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.brilaria.views.authorise.portfolio.holding.ModifySheet

import kotlinx.coroutines.CoroutineScope

internal class HistorySheetHider(
    private val historyBottomSheet: SheetState,
    private val showHistorySheetDelegate: MutableState<ModifySheet>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        historyBottomSheet.hide()
        // This runs only after hide() returns. If hide() is cancelled it throws, and the reset is
        // skipped.
        showHistorySheetDelegate.value = ModifySheet()
    }
}
