/*
 * Turns a picked bottom-sheet filter item into async work behind a plain (Item) -> Unit callback.
 * Each call returns at once and launches a coroutine in the given scope. That coroutine first
 * stores the item's id as the selected value, then passes the item with the portfolio and trade
 * view models, the account and the sheet state to handleFilterClose.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.portfolio.history

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.Item
import com.brilaria.models.response.AccountData
import com.brilaria.viewModels.PortfolioViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemSelectHandler(
    private val scope: CoroutineScope,
    private val selectedItem: MutableState<String>,
    private val portfolioViewModel: PortfolioViewModel,
    private val tradeViewModal: TradeViewModal,
    private val selectedAccount: AccountData,
    private val bottomSheetState: SheetState
) : (Item) -> Unit {
    override fun invoke(item: Item) {
        scope.launch {
            selectedItem.value = item.id
            handleFilterClose(
                portfolioViewModel,
                tradeViewModal,
                selectedAccount,
                bottomSheetState,
                item
            )
        }
    }
}
