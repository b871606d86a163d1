/*
 * Closes the leader-order sheet by clearing its flag and then awaiting the sheet's hide animation.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

private suspend fun hideLeaderOrderSheet(
    isShowLeaderOrder: MutableState<Boolean>,
    bottomSheet: SheetState
) {
    // The flag is cleared before hide() suspends, so it is already false even if the animation is
    // cancelled.
    isShowLeaderOrder.value = false
    bottomSheet.hide()
}
