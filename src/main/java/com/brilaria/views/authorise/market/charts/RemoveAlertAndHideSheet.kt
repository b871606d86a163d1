/*
 * Removes a price alert and then leaves the screen. When the id is not empty, it sends a
 * Gson-serialized RemovePriceAlert through TradeUtils.sendMessage and reloads the alert list that
 * matches the type. It then always hides the delete sheet, clears the global delete-alert flag and
 * pops the back stack, in that order.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.market.charts

import androidx.compose.material3.SheetState
import androidx.navigation.NavController
import com.google.gson.Gson
import com.brilaria.application.TradeViewModal
import com.brilaria.utils.TradeUtils
import com.brilaria.views.authorise.market.alerts.AlertsViewModel
import com.brilaria.views.authorise.market.alerts.RemovePriceAlert
import com.brilaria.views.authorise.market.alerts.RemovePriceAlertData
import kotlin.jvm.internal.Ref

internal suspend fun removeAlertAndHideSheet(
    removeAlertId: Ref.ObjectRef<String>,
    alertType: Int,
    alertsViewModel: AlertsViewModel,
    deleteAlertSheetState: SheetState,
    tradeViewModal: TradeViewModal,
    navController: NavController
) {
  // The id is read when the coroutine runs, so later changes to it are seen
  if (removeAlertId.element.isNotEmpty()) {
    TradeUtils.sendMessage(
      Gson()
        .toJson(
          RemovePriceAlert().apply {
            removePriceAlert = RemovePriceAlertData().apply {
              alertId = removeAlertId.element
              // alertType 0 becomes "active"; any other value, for example 1 or 2, becomes
              // "triggered".
              type = if (alertType == 0) "active" else "triggered"
            }
          }
        )
        .toString()
    )

    // Reloads the list for the same type that was just sent, so 0 refreshes active alerts and any
    // other value refreshes triggered ones.
    if (alertType == 0) {
      alertsViewModel.fetchAlerts()
    } else {
      alertsViewModel.fetchTriggeredAlerts()
    }
  }
  // Runs even when the id is empty, so the sheet still closes and navigation still goes back with
  // no request sent.
  deleteAlertSheetState.hide()
  tradeViewModal.updateGlobalDeleteAlert(false)
  navController.popBackStack()
}
