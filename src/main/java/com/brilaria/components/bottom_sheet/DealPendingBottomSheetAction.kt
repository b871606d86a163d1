/*
 * Packs the arguments for confirmationAction into a no-argument callable, so a bottom sheet can
 * pass it anywhere a () -> Unit is expected. invoke forwards all twelve captured values unchanged.
 * The MutableState holders themselves are captured, not their values, so edits made after
 * construction are still seen by the call.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.PendingOrderData
import com.brilaria.views.authorise.portfolio.TypeSelection

internal class DealPendingBottomSheetAction(
  private val actionType: MutableState<String>,
  private val pendingOrder: PendingOrderData,
  private val handleDismiss: () -> Unit,
  private val tradeViewModal: TradeViewModal,
  private val isShowPending: MutableState<Boolean>,
  private val navController: NavController,
  private val selectedOption: MutableState<TypeSelection>,
  private val takeProfit: MutableState<String>,
  private val trailingStopLoss: MutableState<String>,
  private val stopLoss: MutableState<String>,
  private val quantity: MutableState<String>,
  private val price: MutableState<String>,
) : Function0<Unit> {
  /**
   * Argument order must match confirmationAction exactly. Six of these values are
   * MutableState<String>, so swapping any two of them would still compile.
   */
  override operator fun invoke() {
     confirmationAction(
      actionType,
      pendingOrder,
      handleDismiss,
      tradeViewModal,
      isShowPending,
      navController,
      selectedOption,
      takeProfit,
      trailingStopLoss,
      stopLoss,
      quantity,
      price)
  }
}
