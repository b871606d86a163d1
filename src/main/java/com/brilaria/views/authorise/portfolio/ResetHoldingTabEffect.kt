/*
 * Sets the selected tab to index 0, then sets the view model's holding flag to false.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.MutableIntState

import com.brilaria.application.TradeViewModal

class ResetHoldingTabEffect(
  private val selectedTabIndex: MutableIntState,
  private val tradeViewModal: TradeViewModal
) {
  operator fun invoke() {
    selectedTabIndex.intValue = 0
    tradeViewModal.updateIsHolding(false)
  }
}
