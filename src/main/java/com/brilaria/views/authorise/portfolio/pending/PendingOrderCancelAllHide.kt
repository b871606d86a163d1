package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.runtime.MutableState

/**
 * Hides the cancel all buy and sell bottom sheet.
 *
 * @param cancelAllBuyAndSellBottomSheet The visibility state of the cancel all buy and sell bottom sheet
 */

internal class PendingOrderCancelAllHide(
    private val cancelAllBuyAndSellBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Only ever sets the state to false, so calling it while already hidden changes nothing.
     */
    override fun invoke() {
        cancelAllBuyAndSellBottomSheet.value = false
    }
}
