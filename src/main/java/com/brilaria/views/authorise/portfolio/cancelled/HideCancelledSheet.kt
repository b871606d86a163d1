/*
 * Hides the cancelled-order bottom sheet and waits for the hide to finish before clearing the show
 * flag, so the flag turns false only once the sheet is hidden.
 */
package com.brilaria.views.authorise.portfolio.cancelled

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun CoroutineScope.hideCancelledSheet(
    cancelledBottomSheet: SheetState,
    isShowSheet: MutableState<Boolean>
) {
    cancelledBottomSheet.hide()
    // Runs only after hide returns; a cancelled hide throws first and leaves the flag true.
    isShowSheet.value = false
}
