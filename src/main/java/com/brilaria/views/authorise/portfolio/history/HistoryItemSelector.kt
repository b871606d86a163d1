/*
 * Handles a pick from a bottom-sheet list as a plain (Item) -> Unit callback. Each call launches a
 * coroutine in the given scope, records the picked item's id in the shared selectedItem state, and
 * then passes the item to handleFilterClose with both view models, the selected account details
 * and the sheet state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.history

import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.viewModels.PortfolioViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HistoryItemSelector(
    private val scope: CoroutineScope,
    private val selectedItem: MutableState<String>,
    private val portfolioViewModel: PortfolioViewModel,
    private val tradeViewModal: TradeViewModal,
    private val bottomsheetState: SheetState
) : (Item) -> Unit {
    override fun invoke(it: Item) {
        // The work runs in a launched coroutine, so invoke returns at once and handleFilterClose
        // is free to suspend.
        scope.launch {
            selectedItem.value = it.id
            handleFilterClose(
                portfolioViewModel, tradeViewModal,
                Utils.getSelectedAccountDetails(TradeUtils.applicationContext), bottomsheetState,
                it
            )
        }
    }
}
