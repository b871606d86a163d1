/*
 * Passes the selected bottom-sheet item, view model and navigation controller straight to
 * handleCancelOrder, adding no logic of its own.
 */
package com.brilaria.views.authorise.modify

import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.BottomSheetData

private suspend fun cancelOrderAction(
    tradeViewModal: TradeViewModal,
    selectedItem: BottomSheetData,
    navController: NavController
) {
    handleCancelOrder(tradeViewModal, selectedItem, navController)
}
