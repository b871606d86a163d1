/*
 * Hands a chosen bottom-sheet item, together with the open trades, filter and sheet state holders
 * and the view model, on to handleFilterClose. The opt-in is needed because SheetState is an
 * experimental Material3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.OrderData

suspend fun closeFilterForItem(
    item: Item,
    buySellType: MutableState<String>,
    closeAllBuyAndSellBottomSheet: MutableState<Boolean>,
    openTrades: List<OrderData>,
    type: MutableState<String>,
    closeAllProfitableBottomSheet: MutableState<Boolean>,
    bottomSheetState: SheetState,
    tradeViewModal: TradeViewModal,
) {
   // The arguments keep this function's order except that item moves from first to last, so a
   // change to either signature must keep the positions matched.
   handleFilterClose(
        buySellType,
        closeAllBuyAndSellBottomSheet,
        openTrades,
        type,
        closeAllProfitableBottomSheet,
        bottomSheetState,
        tradeViewModal, item
    )
}
