/*
 * Wraps applyItemFilterClose as an (Item) -> Unit callback for handlers that cannot suspend. Each
 * call launches its own coroutine in scope, so quick repeated calls can run several closes at once
 * over the same MutableState objects.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.OrderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The openTrades reference is captured when the callback is built, so a new list passed later
 * reaches it only once the callback is rebuilt.
 */
internal fun launchFilterClose(
    scope: CoroutineScope,
    buySellType: MutableState<String>,
    closeAllBuyAndSellBottomSheet: MutableState<Boolean>,
    openTrades: List<OrderData>,
    type: MutableState<String>,
    closeAllProfitableBottomSheet: MutableState<Boolean>,
    bottomSheetState: SheetState,
    tradeViewModal: TradeViewModal,
): (Item) -> Unit = { item ->
    scope.launch {
        applyItemFilterClose(
            item = item,
            buySellType = buySellType,
            closeAllBuyAndSellBottomSheet = closeAllBuyAndSellBottomSheet,
            openTrades = openTrades,
            type = type,
            closeAllProfitableBottomSheet = closeAllProfitableBottomSheet,
            bottomSheetState = bottomSheetState,
            tradeViewModal = tradeViewModal,
        )
    }
}
