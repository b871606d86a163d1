@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.PendingOrderData

/**
 * The pending list's menu choice: "cancel_all", "cancel_all_buy" or "cancel_all_sell" sets the
 * cancel type (All, Buy, Sell) and asks for the confirm sheet; then the menu sheet is hidden and
 * the more-menu state cleared, as for the holdings' close menu.
 */
internal suspend fun handleFilterClose(
    cancelType: MutableState<String>,
    cancelAllBuyAndSellBottomSheet: MutableState<Boolean>,
    pendingOrdersList: List<PendingOrderData>,
    sheetState: SheetState,
    modal: TradeViewModal,
    it: Item
) {
    try {
        cancelType.value = when (it.id) {
            "cancel_all_buy" -> "Buy"
            "cancel_all_sell" -> "Sell"
            "cancel_all" -> "All"
            else -> return
        }
        cancelAllBuyAndSellBottomSheet.value = pendingOrdersList.isNotEmpty()
        sheetState.hide()
    } catch (e: Exception) {
        return
    }
    try {
        modal.updateMoreStatus(false)
    } catch (_: Exception) { }
}
