package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.OrderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Non-suspending entry point: returns immediately, and the close work runs in scope.
 */
private fun launchFilterClose(
    scope: CoroutineScope,
    buySellType: MutableState<String>,
    closeAllBuyAndSellBottomSheet: MutableState<Boolean>,
    openTrades: List<OrderData>,
    type: MutableState<String>,
    closeAllProfitableBottomSheet: MutableState<Boolean>,
    bottomSheetState: SheetState,
    tradeViewModal: TradeViewModal,
    item: Item,
) {
    scope.launch {
        // item is this function's last parameter but goes first, matching closeFilterForItem's
        // order.
        closeFilterForItem(
            item,
            buySellType,
            closeAllBuyAndSellBottomSheet,
            openTrades,
            type,
            closeAllProfitableBottomSheet,
            bottomSheetState,
            tradeViewModal
        )
    }

}
