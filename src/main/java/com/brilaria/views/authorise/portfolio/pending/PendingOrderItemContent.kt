/*
 * Renders the row for one position of a lazy list of pending orders: a 16 dp gap, a
 * PendingOrderItem, another 16 dp gap and a 0.3 dp divider. Pressing an order goes through
 * handlePendingPress with showPendingSheet and the pressed index, while selection and messages
 * pass straight through to PendingOrderItem.
 */
package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.PendingOrderData
import com.brilaria.ui.theme.dimen_16dp

class PendingOrderItemContent(
    private val items: List<PendingOrderData>,
    private val showPendingSheet: MutableState<PendingSheet>,
    private val tradeViewModal: TradeViewModal,
    private val selectedIndex: MutableIntState,
    private val messages: MutableState<Any?>
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must be valid for items, so the lazy list's item count should come from this same
        // list.
        val item = items[index]
        // Orders of type "S" and "L" are not shown in this list
        if (item.type != "S" && item.type != "L") {
            Column {
                Spacer(modifier = Modifier.padding(top = dimen_16dp))
                // Keyed on the state object, so the same lambda is reused across recompositions
                // until a different showPendingSheet is supplied; its index parameter is whatever
                // PendingOrderItem passes, not the outer index.
                val onPendingSheetChange = remember(showPendingSheet) {
                    { index: Int -> handlePendingPress(showPendingSheet, index) }
                }
                PendingOrderItem(
                    onPendingSheetChange,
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
}
