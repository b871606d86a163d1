/*
 * Passes a chosen filter item on to handleFilterClose, together with the shared filter state,
 * sheet state, open trades and view model. It suspends, so launchFilterClose runs it inside a
 * coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.OrderData

internal suspend fun applyItemFilterClose(
    item: Item,
    buySellType: MutableState<String>,
    closeAllBuyAndSellBottomSheet: MutableState<Boolean>,
    openTrades: List<OrderData>,
    type: MutableState<String>,
    closeAllProfitableBottomSheet: MutableState<Boolean>,
    bottomSheetState: SheetState,
    tradeViewModal: TradeViewModal,
) {
    // The item moves from first parameter to last, since handleFilterClose takes its arguments in
    // this order.
    handleFilterClose(
        buySellType,
        closeAllBuyAndSellBottomSheet,
        openTrades,
        type,
        closeAllProfitableBottomSheet,
        bottomSheetState,
        tradeViewModal,
        item,
    )
}
