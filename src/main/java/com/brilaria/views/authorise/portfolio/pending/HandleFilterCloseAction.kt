/*
 * Adapts filter-close handling to a plain (Item) -> Unit callback. Each invoke launches a
 * coroutine in the given scope that calls handleFilterClose with the chosen item and the captured
 * cancel-type and sheet-visibility states, order list, sheet state and view model.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.PendingOrderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HandleFilterCloseAction(
    private val scope: CoroutineScope,
    private val cancelType: MutableState<String>,
    private val cancelAllBuyAndSellBottomSheet: MutableState<Boolean>,
    private val pendingOrdersList: List<PendingOrderData>,
    private val bottomSheetState: SheetState,
    private val tradeViewModal: TradeViewModal
) : Function1<Item, Unit> {
    override fun invoke(it: Item) {
        // invoke returns before this work runs, and if the scope is already cancelled the call is
        // dropped.
        scope.launch {
            handleFilterClose(
                cancelType,
                cancelAllBuyAndSellBottomSheet,
                pendingOrdersList,
                bottomSheetState,
                tradeViewModal,
                it
            )
        }
    }
}
