/*
 * Hides a Material 3 bottom sheet, then flips its visibility flag. It must run in a coroutine,
 * because hide() suspends until the sheet is hidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.market.alerts

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

internal class AlertListSheetToggle(
    private val bottomSheetState: SheetState,
    private val showBottomSheet: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        bottomSheetState.hide()
        showBottomSheet.value = !showBottomSheet.value
    }

}
