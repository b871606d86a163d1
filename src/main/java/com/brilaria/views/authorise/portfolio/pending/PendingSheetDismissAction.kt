/*
 * No-argument callback that launches hidePendingSheetOnDismiss on the given scope, letting a
 * non-suspending caller start the suspending hide-then-reset sequence. Repeated calls start
 * independent coroutines.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PendingSheetDismissAction(
    private val scope: CoroutineScope,
    private val pendingSheetState: SheetState,
    private val showPendingSheet: MutableState<PendingSheet>
) : Function0<Unit> {

    override fun invoke() {
        scope.launch {
            hidePendingSheetOnDismiss(pendingSheetState, showPendingSheet)
        }
    }
}
