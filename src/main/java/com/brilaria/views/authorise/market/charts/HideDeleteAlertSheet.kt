/*
 * Suspends until the delete-alert sheet finishes hiding, then sets the view model's global
 * delete-alert flag to false. If hide is cancelled, the flag is left unchanged.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.market.charts

import androidx.compose.material3.SheetState
import com.brilaria.application.TradeViewModal

internal suspend fun hideDeleteAlertSheet(
    deleteAlertSheetState: SheetState,
    tradeViewModal: TradeViewModal
) {
  deleteAlertSheetState.hide()
  tradeViewModal.updateGlobalDeleteAlert(false)
}
