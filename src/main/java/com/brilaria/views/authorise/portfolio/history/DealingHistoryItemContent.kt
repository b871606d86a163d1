/*
 * Renders one row of a lazy list of order journal entries. The class implements a composable
 * function type taking the item scope and index, so an instance can stand in for a lazy list's
 * item content lambda. It finds the row's instrument to get a tick size and counts that size's
 * decimal places. It passes that count, the shared selected-index state and the trade view model
 * to DealingHistoryItem, whose click callback sends the tapped index through handleHistory into
 * the sheet state. Padding above and below and a thin divider separate rows.
 */
package com.brilaria.views.authorise.portfolio.history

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
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.OrderJournalData
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet

class DealingHistoryItemContent(
    private val items: List<OrderJournalData>,
    private val instrumentList: InstrumentResponse,
    private val selectedIndex: MutableIntState,
    private val tradeViewModal: TradeViewModal,
    private val showHistorySheet: MutableState<DealModifySheet>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must be valid for items.
        val dealingHistory = items[index]
        // The tick size of the row's own instrument decides how many decimals the item shows
        val tickDecimal =
            instrumentList.data.instruments.firstOrNull { it.mn == dealingHistory.instrumentName }?.tickSize ?: "0.00001"
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.padding(top = dimen_16dp))
            // remember has no keys, so this lambda is built once and reused on every
            // recomposition, and DealingHistoryItem keeps getting the same instance.
            val onHistoryItemClick = remember {
                { i: Int -> handleHistory(showHistorySheet, i) }
            }
            // Decimals are the characters after the first point, so the fallback "0.00001" gives
            // 5. The tick size must contain a point, because the code reads index 1 of the split.
            DealingHistoryItem(
                onHistoryItemClick,
                index, selectedIndex, dealingHistory, tickDecimal.split(".")[1].length, tradeViewModal
            )
            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
            HorizontalDivider(
                thickness = 0.3.dp,
                color = AppColors.Factory.border_faded_0d7
            )
        }
    }
}
