/*
 * Sets the selected tab to 2 and turns off the view model's history flag, leaving the other flags
 * unchanged.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.MutableIntState

import com.brilaria.application.TradeViewModal

private fun resetHistoryTab(
    selectedTabIndex: MutableIntState,
    tradeViewModal: TradeViewModal,
) {
    // Reset to History main tab (index 2)
    selectedTabIndex.intValue = 2
    tradeViewModal.updateIsHistory(false)
}
