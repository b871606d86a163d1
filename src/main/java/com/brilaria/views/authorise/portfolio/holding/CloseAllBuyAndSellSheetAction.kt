/*
 * Closes the buy-and-sell bottom sheet when invoked by setting its shared Compose flag to false.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.runtime.MutableState

private class CloseAllBuyAndSellSheetAction(
    private val closeAllBuyAndSellBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { closeAllBuyAndSellBottomSheet.value = false }
}
