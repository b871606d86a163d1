/*
 * Renders one row of a lazy list of order journal entries. It finds the entry's instrument to get
 * its tick size and turns that into a count of decimal places. It passes this count, the shared
 * selected index, the view model and the sheet state to DealingHistoryItem. Each row sits between
 * two 16dp spacers and ends with a thin divider.
 */
package com.brilaria.views.authorise.portfolio.history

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
import com.brilaria.models.response.InstrumentResponse
import com.brilaria.models.response.OrderJournalData
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.views.authorise.portfolio.holding.DealModifySheet

class ItemsContentLambda(
    private val items: List<Any?>,
    private val instrumentList: InstrumentResponse,
    private val selectedIndex: MutableIntState,
    private val tradeViewModal: TradeViewModal,
    private val showHistorySheet: MutableState<DealModifySheet>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every item must be an OrderJournalData; any other type makes this cast throw a
        // ClassCastException.
        val data = items[index] as OrderJournalData
        Column {
            // indexPos is -1 when no instrument's mn matches the deal's instrumentName.
            val indexPos =
                instrumentList.data.instruments.indexOfFirst { it.mn == data.instrumentName }
            // Fall back to a default tick size when the instrument is unknown
            val tickSize =
                if (indexPos >= 0) instrumentList.data.instruments[indexPos].tickSize else "0.00001"
            Spacer(modifier = Modifier.padding(top = dimen_16dp))
            // remember keeps one HistorySheetLambda for this row, so the same instance is passed
            // to DealingHistoryItem on each recomposition.
            val historyLamda = remember { HistorySheetLambda(showHistorySheet) }
            // The decimal count is the length of the text after the first dot; for example,
            // "0.00001" gives 5. The tick size must contain a dot, or the [1] index throws.
            DealingHistoryItem(
                historyLamda,
                index, selectedIndex, data, tickSize.split(".")[1].length, tradeViewModal
            )
            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
            HorizontalDivider(thickness = 0.3.dp, color = AppColors.border_faded)
        }
    }
}
