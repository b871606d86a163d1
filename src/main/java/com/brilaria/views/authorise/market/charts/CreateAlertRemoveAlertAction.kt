/*
 * A no-argument click action that holds everything removeAlertAndHideSheet needs and runs it in a
 * coroutine launched in scope on each call. The id comes through a Ref.ObjectRef, not a plain
 * String, so the value sent is whatever the ref holds when the coroutine runs, not when this
 * action was built.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.market.charts

import androidx.compose.material3.SheetState
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.market.alerts.AlertsViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CreateAlertRemoveAlertAction(
    private val scope: CoroutineScope,
    private val removeAlertId: Ref.ObjectRef<String>,
    private val alertType: Int,
    private val alertsViewModel: AlertsViewModel,
    private val deleteAlertSheetStatus: SheetState,
    private val tradeViewModal: TradeViewModal,
    private val navController: NavController
) : Function0<Unit> {
  override fun invoke() {
    // invoke returns at once; sending, refetching, hiding the sheet and navigating back all happen
    // later inside this coroutine.
    scope.launch {
      removeAlertAndHideSheet(
        removeAlertId,
        alertType,
        alertsViewModel,
        deleteAlertSheetStatus,
        tradeViewModal,
        navController
      )
    }
  }
}
