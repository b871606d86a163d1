/*
 * Suspends until the position filter sheet has hidden, and only then clears the view model's
 * position filter flag.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio

import androidx.compose.material3.SheetState

import com.brilaria.application.TradeViewModal

private suspend fun hidePositionFilterSheet(
    bottomSheetState: SheetState,
    tradeViewModal: TradeViewModal,
) {
    bottomSheetState.hide()
    tradeViewModal.updatePositionFilterStatus(false)
}
