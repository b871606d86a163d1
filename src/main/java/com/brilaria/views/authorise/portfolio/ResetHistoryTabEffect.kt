/*
 * Sets the selected tab to index 2, then sets the view model's history flag to false.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.MutableIntState

import com.brilaria.application.TradeViewModal

class ResetHistoryTabEffect(
  private val selectedTabIndex: MutableIntState,
  private val tradeViewModal: TradeViewModal
) {
  operator fun invoke() {
    selectedTabIndex.intValue = 2
    tradeViewModal.updateIsHistory(false)
  }
}
