/*
 * Wraps hidePendingSheet as a no-argument callback for UI events. Each invoke launches it in the
 * given scope and returns at once, because a plain callback cannot call a suspend function.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HidePendingSheetAction(
    private val scope: CoroutineScope,
    private val pendingSheetState: SheetState,
    private val showPendingSheet: MutableState<PendingSheet>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            hidePendingSheet(pendingSheetState, showPendingSheet)
        }
    }
}
