/*
 * Renders one history row of a lazy list: the item at index goes to HistoryItem with the shared
 * selected index, framed by 16 dp spacing and a thin divider. Clicks from HistoryItem reach
 * handleHistory with the sheet state given at construction.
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
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.PortfolioHistoryData
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.views.authorise.portfolio.holding.ModifySheet

class IndexedItemContent(
    private val items: List<*>,
    private val selectedIndex: MutableIntState,
    private val showHistorySheet: MutableState<ModifySheet?>
) {
    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        // The cast throws if an element is not PortfolioHistoryData, so items must hold only that
        // type.
        val data = items[index] as PortfolioHistoryData

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(top = dimen_16dp))

            // remember keeps one lambda across recompositions; its own index parameter shadows the
            // row's, so the index HistoryItem passes reaches handleHistory.
            val onItemClick = remember {
                { index: Int -> handleHistory(showHistorySheet, index) }
            }

            HistoryItem(onItemClick, index, selectedIndex, data)

            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))

            HorizontalDivider(
                thickness = 0.3.dp, color = AppColors.border_faded
            )
        }
    }
}
