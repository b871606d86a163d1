/*
 * Does the same steps as hideModifySheet but is public, and it is what launchHideModifySheet runs
 * inside a new coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

suspend fun hideModifySheetAfterLaunch(
    modifySheetState: SheetState,
    showModifySheet: MutableState<ModifySheet>
) {
    modifySheetState.hide()
    showModifySheet.value = ModifySheet()
}
