/*
 * Click handler for an Item that runs handleFilterCloseItem in a coroutine on the supplied scope,
 * passing along the state holders and order list given at construction. Implementing Function1
 * lets it be passed wherever an (Item) -> Unit lambda is expected.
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

class PendingOrderItemClickAction(
    private val scope: CoroutineScope,
    private val cancelType: MutableState<String>,
    private val cancelAllBuyAndSellBottomSheet: MutableState<Boolean>,
    private val pendingOrdersList: List<PendingOrderData>,
    private val bottomSheetState: SheetState,
    private val tradeViewModal: TradeViewModal
) : Function1<Item, Unit> {

    override fun invoke(item: Item) {
        // Each click launches a separate coroutine; nothing cancels or serializes earlier ones.
        scope.launch {
            handleFilterCloseItem(
                item,
                cancelType,
                cancelAllBuyAndSellBottomSheet,
                pendingOrdersList,
                bottomSheetState,
                tradeViewModal
            )
        }
    }
}
