/*
 * Renders one row of a lazy list of cancelled orders: top spacing, the order item, bottom spacing
 * and a hairline divider. A tap runs a remembered handler that writes the tapped order into two
 * MutableState holders owned by the caller, setting the sheet flag to true and storing the
 * selected order.
 */
package com.brilaria.views.authorise.portfolio.cancelled

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.CancelledOrderData
import com.brilaria.ui.theme.dimen_16dp

@Composable
private fun LazyItemScope.CancelledOrderItemContent(
    items: List<CancelledOrderData>,
    index: Int,
    isShowSheet: MutableState<Boolean>,
    cancelledOrderData: MutableState<CancelledOrderData?>
) {
    // Throws if index is outside items, so the index must come from this same list.
    val it = items[index]

    Column {
        Spacer(modifier = Modifier.padding(top = dimen_16dp))

        // remember with no keys keeps the first lambda across recompositions. If the caller later
        // passes different MutableState holders, taps still write to the ones captured in the
        // first composition.
        val onClick = remember {
            { i: Int, it2: CancelledOrderData ->
                handleCancelled(isShowSheet, cancelledOrderData, i, it2)
            }
        }

        DealingCancelledItem(onClick, index, it)

        Spacer(modifier = Modifier.padding(bottom = dimen_16dp))

        // A 0.3 dp faded line separates this row from the next.
        HorizontalDivider(
            thickness = 0.3.dp,
            color = AppColors.Factory.border_faded_0d7
        )
    }
}

/** Shows the sheet for the tapped order, as DealingCancelledView's own handler does; the index is not used. */
private fun handleCancelled(isShowSheet: MutableState<Boolean>, cancelledOrderData: MutableState<CancelledOrderData?>, index: Int, cancelled: CancelledOrderData) {
    isShowSheet.value = true
    cancelledOrderData.value = cancelled
}
