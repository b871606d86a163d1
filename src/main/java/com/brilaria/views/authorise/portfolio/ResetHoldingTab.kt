/*
 * Selects tab 0 and turns off the view model's holding flag, leaving the other view model flags
 * unchanged.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.MutableIntState

import com.brilaria.application.TradeViewModal

private fun resetHoldingTab(
    selectedTabIndex: MutableIntState,
    tradeViewModal: TradeViewModal,
) { // Reset to the first main tab
    selectedTabIndex.intValue = 0
    tradeViewModal.updateIsHolding(false)
}
