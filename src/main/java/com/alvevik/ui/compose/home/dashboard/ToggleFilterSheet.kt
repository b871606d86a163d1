/*
 * Hides the sheet first and waits for its animation, then inverts isShowBottomSheet, so a false
 * flag becomes true.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.dashboard

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal suspend fun toggleFilterSheet(
    sheetState: SheetState,
    isShowBottomSheet: MutableState<Boolean>,
) {
    sheetState.hide()
    isShowBottomSheet.value = !isShowBottomSheet.value
}
