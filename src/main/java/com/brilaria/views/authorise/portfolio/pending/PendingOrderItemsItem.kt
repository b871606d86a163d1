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

import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.PendingOrderData
import com.brilaria.ui.theme.dimen_16dp

/**
 * Pending order item.
 *
 * Display the pending order item in the list of pending order items.
 * Items of type "S" or "L" are not rendered.
 *
 * @param scope The lazy item scope
 * @param index The index of the pending order item
 *
 */

internal class PendingOrderItemsItem(
    private val items: List<PendingOrderData?>,
    private val showPendingSheet: MutableState<PendingSheet>,
    private val tradeViewModal: TradeViewModal,
    private val selectedIndex: MutableIntState,
    private val messages: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The !! throws NullPointerException if the entry at index is null, and a bad index throws
        // as well.
        val item: PendingOrderData = items[index]!!
        with(scope) {
            // Types "S" and "L" return before any layout, so they take no height and get no
            // divider, but the index still counts toward the list's items.
            if (item.type == "S" || item.type == "L") {
                return@with
            }
            //  Render the pending order item with spacing above and below
            //  and a divider separating it from the next item
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.padding(top = dimen_16dp))
                // remember keyed on showPendingSheet reuses one lambda across recompositions.
                // handlePendingPress gets the index that PendingOrderItem passes to onPress, not
                // this row's outer index, which the parameter shadows.
                PendingOrderItem(
                    onPress = remember(showPendingSheet) {
                        { index: Int -> handlePendingPress(showPendingSheet, index) }
                    },
                    tradeViewModal = tradeViewModal,
                    selectedIndex = selectedIndex,
                    stateIndex = index,
                    items = item,
                    messages = messages,
                )
                Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                HorizontalDivider(
                    thickness = 0.3.dp,
                    color = AppColors.border_faded,
                )
            }
        }
    }
}
