/*
 * Hides the details sheet and suspends until its animation ends, then flips the flag that controls
 * whether the sheet is shown.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.dashboard

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private suspend fun toggleDetailsSheet(
    sheetState: SheetState,
    showDetailsSheet: MutableState<Boolean>,
) {
    sheetState.hide()
    showDetailsSheet.value = !showDetailsSheet.value
}
