/*
 * Renders one row of the pending-orders list. It takes the order at the given index and skips it
 * when its type is S or L. Otherwise it stacks top spacing, a DealPendingOrderItem, bottom spacing
 * and a thin divider. The navigation controller, sheet state, view model, selected index and
 * messages are all passed straight through, so the row acts on the same state objects its caller
 * holds.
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

class ItemsIndexedItem(
    private val items: List<PendingOrderData>,
    private val navController: NavController,
    private val showPendingSheet: MutableState<PendingSheet>,
    private val tradeViewModal: TradeViewModal,
    private val selectedIndex: MutableIntState,
    private val messages: MutableState<Any>,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // This throws IndexOutOfBoundsException if index is outside items, so the index must come
        // from the same list that the lazy list was built from.
        val data = items[index]
        // Orders of type "S" and "L" are not listed here
        if (data.type != "S"
            && data.type != "L"
        )
            // For types S and L this function emits nothing, so that index yields an empty item.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.padding(top = dimen_16dp))
                // Keyed on showPendingSheet, so one handler is kept across recompositions and is
                // rebuilt only when a different state object is passed.
                val onPendingPress = remember(showPendingSheet) {
                    PendingPressHandler(showPendingSheet)
                }
                DealPendingOrderItem(
                    navController,
                    onPendingPress,
                    tradeViewModal,
                    selectedIndex,
                    index,
                    data,
                    messages,
                )
                Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                // A 0.3dp line in the faded border colour separates this row from the next one.
                HorizontalDivider(
                    thickness = 0.3f.dp,
                    color = AppColors.border_faded,
                )
            }
    }
}
