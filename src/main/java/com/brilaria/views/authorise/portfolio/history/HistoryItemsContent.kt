/*
 * Draws one row of a lazy history list and is passed in as the item content lambda. Each call
 * looks up the entry at the given index, draws it with HistoryItem between top and bottom spacers,
 * and ends the row with a thin divider. Clicks go to a HistorySheetLambda built over the shared
 * sheet state, and selectedIndex is passed to HistoryItem unchanged.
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

class HistoryItemsContent(
    private val items: List<PortfolioHistoryData>,
    private val selectedIndex: MutableIntState,
    private val showHistorySheetDelegate: MutableState<ModifySheet>
) : @Composable
(LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val data = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(top = dimen_16dp))
            // remember keeps one HistorySheetLambda per row across recompositions, so HistoryItem
            // gets the same click object each time, built from the delegate seen on first
            // composition.
            val onClick = remember {
                HistorySheetLambda(showHistorySheetDelegate)
            }
            HistoryItem(
                onClick,
                index,
                selectedIndex,
                data
            )

            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
            HorizontalDivider(
                thickness = 0.3f.dp,
                color = AppColors.Factory.border_faded_0d7
            )
        }
    }
}
