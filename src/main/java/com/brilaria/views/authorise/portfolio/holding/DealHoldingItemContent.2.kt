/*
 * Renders one row of a lazy list of holdings, picked by index from the given order list. For that
 * order it derives a live current price and a profit-or-loss value from the shared message state.
 * It then reads the position filter from the view model and emits the row only when the filter
 * admits it. Each emitted row wraps DealTradeItem between spacing and a faint divider, and passes
 * it the account, the selection, a search-aware trade list and callbacks built from the
 * constructor's states.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.OrderData
import com.brilaria.ui.theme.dimen_16dp

/**
 * Keeps every value a row needs as constructor fields, so the instance can serve as a lazy list's
 * item content, which takes a LazyItemScope and an index. Writes through the MutableState fields
 * reach the holders passed in, not copies.
 */
internal class DealHoldingItemContent(
    private val items: List<OrderData>,
    private val messages: MutableState<List<String>>,
    private val tradeViewModal: TradeViewModal,
    private val accountDetails: State<AccountData?>,
    private val context: Context,
    private val globalSelectedAccount: State<AccountData>,
    private val showModifySheet: MutableState<Boolean>,
    private val selectedIndex: MutableIntState,
    private val investedAmount: Double,
    private val handleCloseOrderPress: (OrderData, Int) -> Unit,
    private val searchValue: State<SearchState>,
    private val searchedTrades: MutableState<List<OrderData>>,
    private val orgOrderData: MutableState<List<OrderData>>,
    private val openTrades: List<OrderData>,
    private val sortPnl: MutableState<Boolean>,
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Runs once per index requested by the list. The index must lie within items, or the lookup
     * throws.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Taken from items, not from the search-aware list passed on as tradesList, so the index
        // follows the order of items.
        val data = items[index]
        // Keyed on messages and data, so a different order or message holder rebuilds the derived
        // state. Changes to messages' value are tracked by derivedStateOf itself, as long as the
        // calculation reads them.
        val oLtp by remember(messages, data) {
            derivedStateOf(DealHoldingCurrentPrice(messages, data))
        }
        // Adding oLtp as a key means every price change rebuilds the profit-or-loss derived state,
        // rather than relying only on the reads inside DealHoldingPnl.
        val pnl by remember(messages, data, oLtp) {
            derivedStateOf(DealHoldingPnl(messages, data, accountDetails, context))
        }
        // Collection is lifecycle-aware, so the row recomposes on filter changes only while the
        // lifecycle is at least started. Any value other than 0, 1 or 2 renders nothing for every
        // row.
        val filterIndex by tradeViewModal.globalPositionFilterIndex.collectAsStateWithLifecycle()

        // Filter 1 shows only profitable holdings, 2 only losing ones, 0 all of them.
        if (filterIndex == 1 && pnl > 0.0) {
            // A holding whose pnl is exactly 0.0 fails both the profit test and the loss test, so
            // it appears only under filter 0. tradesList uses searchedTrades only while searching
            // with a non-empty query; an empty query falls back to orgOrderData.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Spacer(modifier = Modifier.padding(top = dimen_16dp))
                    val account = globalSelectedAccount.value
                    val onModifyClick = remember(showModifySheet) { DealHoldingModifyAction1(showModifySheet) }
                    DealTradeItem(
                        selectedAccount = account,
                        onModifyClick = onModifyClick,
                        tradeViewModal = tradeViewModal,
                        selectedIndex = selectedIndex,
                        index = index,
                        data = data,
                        investedAmount = investedAmount,
                        messages = messages,
                        tradesList = if (searchValue.value.isSearching && searchValue.value.searchValue.isNotEmpty()) searchedTrades.value else orgOrderData.value,
                        dialogData = pnl,
                        oLtp = oLtp,
                        onOtypeClick = DealHoldingOpenTradesAction1(openTrades, sortPnl, messages, accountDetails ,context, orgOrderData),
                        onCloseClick = remember(handleCloseOrderPress) { DealHoldingCloseOrderAction1(handleCloseOrderPress) },
                    )
                    Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                    HorizontalDivider(thickness = 0.3.dp, color = AppColors.Factory.border_faded_0d7)
                })
        } else if (filterIndex == 2 && pnl < 0.0) {
            // Uses the same layout as the profit branch, and only the numbered action classes
            // differ. Any change to the row layout must therefore be repeated in all three
            // branches.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Spacer(modifier = Modifier.padding(top = dimen_16dp))
                    val account = globalSelectedAccount.value
                    val onModifyClick = remember(showModifySheet) { DealHoldingModifyAction2(showModifySheet) }
                    DealTradeItem(
                        selectedAccount = account,
                        onModifyClick = onModifyClick,
                        tradeViewModal = tradeViewModal,
                        selectedIndex = selectedIndex,
                        index = index,
                        data = data,
                        investedAmount = investedAmount,
                        messages = messages,
                        tradesList = if (searchValue.value.isSearching && searchValue.value.searchValue.isNotEmpty()) searchedTrades.value else orgOrderData.value,
                        dialogData = pnl,
                        oLtp = oLtp,
                        onOtypeClick = DealHoldingOpenTradesAction2(openTrades, sortPnl, messages, accountDetails, context, orgOrderData),
                        onCloseClick = remember(handleCloseOrderPress) { DealHoldingCloseOrderAction2(handleCloseOrderPress) },
                    )
                    Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                    HorizontalDivider(thickness = 0.3.dp, color = AppColors.Factory.border_faded_0d7)
                })
        } else if (filterIndex == 0) {
            // Skips the pnl test entirely. The modify and close actions are remembered against
            // their state or callback, while the open-trades action is built anew on each
            // recomposition of the column.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Spacer(modifier = Modifier.padding(top = dimen_16dp))
                    val account = globalSelectedAccount.value
                    val onModifyClick = remember(showModifySheet) { DealHoldingModifyAction3(showModifySheet) }
                    DealTradeItem(
                        selectedAccount = account,
                        onModifyClick = onModifyClick,
                        tradeViewModal = tradeViewModal,
                        selectedIndex = selectedIndex,
                        index = index,
                        data = data,
                        investedAmount = investedAmount,
                        messages = messages,
                        tradesList = if (searchValue.value.isSearching && searchValue.value.searchValue.isNotEmpty()) searchedTrades.value else orgOrderData.value,
                        dialogData = pnl,
                        oLtp = oLtp,
                        onOtypeClick = DealHoldingOpenTradesAction3(openTrades, sortPnl, messages, accountDetails, context, orgOrderData),
                        onCloseClick = remember(handleCloseOrderPress) { DealHoldingCloseOrderAction3(handleCloseOrderPress) }
                    )
                    Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                    HorizontalDivider(thickness = 0.3.dp, color = AppColors.Factory.border_faded_0d7)
                })
        }
    }
}
