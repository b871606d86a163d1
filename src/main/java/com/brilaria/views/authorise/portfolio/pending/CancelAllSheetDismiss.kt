/*
 * Sets the shared cancelAllBuyAndSellBottomSheet flag to false each time this no-argument callback
 * runs.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.runtime.MutableState

internal class CancelAllSheetDismiss(
    private val cancelAllBuyAndSellBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        cancelAllBuyAndSellBottomSheet.value = false
    }
}
