/*
 * Suspending effect that animates the position filter sheet closed and then sets the view model's
 * filter status to false once hide() returns.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio

import androidx.compose.material3.SheetState

import com.brilaria.application.TradeViewModal

class HidePositionFilterSheetEffect(
  private val bottomSheetState: SheetState,
  private val tradeViewModal: TradeViewModal
) {
  suspend operator fun invoke() {
    bottomSheetState.hide()
    tradeViewModal.updatePositionFilterStatus(false)
  }
}
