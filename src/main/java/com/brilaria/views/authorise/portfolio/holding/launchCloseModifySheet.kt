/*
 * Builds a no-argument callback that launches a new coroutine in the given scope each time it is
 * invoked, closing the modify sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchCloseModifySheet(
    scope: CoroutineScope,
    modifySheetState: SheetState,
    showModifySheet: MutableState<DealModifySheet>,
): () -> Unit = {
    scope.launch {
        // Runs only while scope is active; cancelling scope stops the close partway.
        closeModifySheetFromSheet(
            modifySheetState = modifySheetState,
            showModifySheet = showModifySheet,
        )
    }
}
