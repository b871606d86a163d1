/*
 * A no-argument callback for the delete-alert sheet. Each call launches a coroutine in scope that
 * runs hideDeleteAlertSheetAndClear. That coroutine hides the sheet and then sets the view model's
 * global delete-alert flag to false. invoke itself returns before the sheet has moved.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.market.charts

import androidx.compose.material3.SheetState
import com.brilaria.application.TradeViewModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CreateAlertDeleteSheetAction(
    private val scope: CoroutineScope,
    private val deleteAlertSheetStatus: SheetState,
    private val tradeViewModal: TradeViewModal
) : Function0<Unit> {
  override fun invoke() {
    scope.launch { hideDeleteAlertSheetAndClear(deleteAlertSheetStatus, tradeViewModal) }
  }
}
