/*
 * Suspending adapter that forwards its arguments unchanged to handleFilterClose, only reordering
 * them so the selected item comes first here and last in the delegate call. Being suspend, it must
 * run inside a coroutine, as PendingOrderItemClickAction does.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.PendingOrderData

internal suspend fun handleFilterCloseItem(
    item: Item,
    cancelType: MutableState<String>,
    cancelAllBuyAndSellBottomSheet: MutableState<Boolean>,
    pendingOrdersList: List<PendingOrderData>,
    bottomSheetState: SheetState,
    tradeViewModal: TradeViewModal
) {
    handleFilterClose(
        cancelType,
        cancelAllBuyAndSellBottomSheet,
        pendingOrdersList,
        bottomSheetState,
        tradeViewModal,
        item
    )
}
