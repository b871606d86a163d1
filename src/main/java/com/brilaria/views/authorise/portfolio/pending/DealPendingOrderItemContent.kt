/*
 * Renders one entry of a lazy pending-orders list, looked up by position, as the order row with
 * 16dp spacing above and below and a thin faded divider. The press handler forwards the tapped
 * index to handlePendingPress with the shared sheet state. The view model, selection index and
 * messages state pass straight through to DealPendingOrderItem.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.PendingOrderData
import com.brilaria.ui.theme.dimen_16dp

// Row of the pending orders list; orders of type "S" and "L" are not shown.
@Composable
internal fun LazyItemScope.DealPendingOrderItemContent(
    items: List<PendingOrderData>,
    navController: NavController,
    showPendingSheet: MutableState<PendingSheet>,
    tradeViewModal: TradeViewModal,
    selectedIndex: MutableIntState,
    messages: MutableState<MessagesData?>,
    index: Int
) {
    // The index must lie within items, or this lookup throws.
    val item = items[index]
    // A filtered-out entry emits nothing at all, so it leaves no gap or divider in the list.
    if (item.type != "S" && item.type != "L") {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.padding(top = dimen_16dp))
            // The handler is remembered per showPendingSheet object, so recompositions reuse the
            // same lambda unless a different state holder is passed; its own index argument
            // shadows the outer one.
            DealPendingOrderItem(
                navController,
                remember(showPendingSheet) { { index: Int -> handlePendingPress(showPendingSheet, index) } },
                tradeViewModal,
                selectedIndex,
                index,
                item,
                messages
            )
            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
            HorizontalDivider(
                thickness = 0.3.dp,
                color = AppColors.Factory.border_faded_0d7
            )
        }
    }
}
