/*
 * Waits for the delete-alert sheet's hide to finish, then clears the global delete-alert flag, so
 * the flag drops only after the sheet is closed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.market.charts

import androidx.compose.material3.SheetState
import com.brilaria.application.TradeViewModal

internal suspend fun hideDeleteAlertSheetAndClear(
    deleteAlertSheetState: SheetState,
    tradeViewModal: TradeViewModal
) {
  deleteAlertSheetState.hide()
  tradeViewModal.updateGlobalDeleteAlert(false)
}
