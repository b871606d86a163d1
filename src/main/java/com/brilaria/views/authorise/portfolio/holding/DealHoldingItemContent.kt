/*
 * Renders one row of a lazy list of open positions. It takes the order at the given index and
 * derives that order's live price and total profit or loss from the shared message state. A
 * position filter collected from the view model decides whether the row draws anything. A drawn
 * row puts the trade item between two spacers, adds a thin divider below, and wires callbacks that
 * write back into the caller's mutable states for the modify sheet, the sort direction and the
 * displayed order list.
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
 * Holds everything a row needs so that the list can call one instance per index. The mutable
 * states are owned by the caller and are written from the row's callbacks.
 */
internal class DealHoldingItemContent(
    private val items: List<OrderData>,
    private val messages: MutableState<List<MessageData>?>,
    private val tradeViewModal: TradeViewModal,
    private val accountDetailsFlow: State<AccountDetails?>,
    private val context: Context,
    private val globalSelectedAccount: State<*>,
    private val showModifySheet: MutableState<Boolean>,
    private val selectedIndex: MutableIntState,
    private val investedAmount: Double,
    private val lastActivityItems: List<OrderData?>,
    private val handleCloseOrderPress: (OrderData?, Int?) -> Unit,
    private val openTrades: List<OrderData>,
    private val sortPnl: MutableState<Boolean>,
    private val orgOrderData: MutableState<List<OrderData>>,
) {
    /**
     * Call this from a lazy list item block. The index must be valid for items.
     */
    @Composable
    operator fun invoke(it: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException before anything is drawn.
        val i = items[index]
        // Keying remember on messages and i builds a new derived state when the state holder or
        // the order changes. Between those changes, derivedStateOf recomputes only when the
        // snapshot state it reads changes.
        val marketPrice by remember(messages, i) { derivedStateOf { getCurrentPrice(messages, i) } }
        // The keys include marketPrice, so every change in the derived price also rebuilds this
        // P&L state.
        val pnl0 by remember(messages, i, marketPrice) {
            derivedStateOf {
                getTotalPnl(
                    messages,
                    i,
                    accountDetailsFlow,
                    context
                )
            }
        }
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. A
        // change of filter recomposes every row.
        val filterPos by tradeViewModal.globalPositionFilterIndex.collectAsStateWithLifecycle()
        // 0 shows every position, 1 only profitable ones, 2 only losing ones
        when {
            // The comparisons are strict, so a P&L of exactly 0.0 (or NaN) never shows under
            // filter 1 or filter 2. For example, 12.5 shows under filter 1, and -3.0 shows only
            // under filter 2. With any filter value other than 0, 1 or 2, the row emits no
            // content.
            filterPos == 1 && pnl0 > 0.0 -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.padding(top = dimen_16dp))
                    // The cast throws ClassCastException if the global account state holds a
                    // non-null value that is not AccountData. Remembering onModifyClick keyed on
                    // showModifySheet keeps the same lambda across recompositions.
                    DealTradeItem(
                        selectedAccount = globalSelectedAccount.value as AccountData?,
                        onModifyClick = remember(showModifySheet) {
                            { show: Boolean -> showModifySheet.value = show }
                        },
                        tradeViewModal = tradeViewModal,
                        selectedIndex = selectedIndex,
                        index = index,
                        i = i,
                        investedAmount = investedAmount,
                        item = messages,
                        lastActivityItem = lastActivityItems,
                        pnlVal = pnl0,
                        marketPrice = marketPrice,
                        onSortByPnl = {
                            val sorted = openTrades.sortedBy {
                                // The sort key recomputes P&L for every open trade when the sort
                                // is tapped, not the cached row value. The list is sorted
                                // ascending, stored ascending when sortPnl is true and reversed
                                // otherwise, and then the flag flips. For example, P&L values 5,
                                // -2 and 1 sort to -2, 1, 5. With sortPnl false, the list is
                                // stored as 5, 1, -2 and the flag becomes true, so the next tap
                                // stores -2, 1, 5.
                                getTotalPnl(messages, it, accountDetailsFlow, context)
                            }
                            orgOrderData.value = if (sortPnl.value) sorted else sorted.reversed()
                            sortPnl.value = !sortPnl.value
                        },
                        onCloseOrderClick = remember(handleCloseOrderPress) {
                            { order: OrderData?, value: Int? -> handleCloseOrderPress(order, value) }
                        },
                    )
                    // The bottom spacer mirrors the top one, so the item sits centred between
                    // dividers.
                    Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                    // A 0.3dp divider separates this row from the next one.
                    HorizontalDivider(
                        thickness = 0.3f.dp,
                        color = AppColors.border_faded_0d7,
                    )
                }
            }

            // Losing positions only. Apart from the condition, the content matches the profitable
            // branch.
            filterPos == 2 && pnl0 < 0.0 -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.padding(top = dimen_16dp))
                    DealTradeItem(
                        selectedAccount = globalSelectedAccount.value as AccountData?,
                        onModifyClick = remember(showModifySheet) {
                            { show: Boolean -> showModifySheet.value = show }
                        },
                        tradeViewModal = tradeViewModal,
                        selectedIndex = selectedIndex,
                        index = index,
                        i = i,
                        investedAmount = investedAmount,
                        item = messages,
                        lastActivityItem = lastActivityItems,
                        pnlVal = pnl0,
                        marketPrice = marketPrice,
                        onSortByPnl = {
                            val sorted = openTrades.sortedBy {
                                // This has the same alternating sort as the profitable branch. It
                                // works on the full openTrades list, not only the filtered rows.
                                getTotalPnl(messages, it, accountDetailsFlow, context)
                            }
                            orgOrderData.value = if (sortPnl.value) sorted else sorted.reversed()
                            sortPnl.value = !sortPnl.value
                        },
                        onCloseOrderClick = remember(handleCloseOrderPress) {
                            { order: OrderData?, value: Int? -> handleCloseOrderPress(order, value) }
                        },
                    )
                    Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                    HorizontalDivider(
                        thickness = 0.3f.dp,
                        color = AppColors.border_faded_0d7,
                    )
                }
            }

            // Filter 0 shows the row whatever its P&L, including zero.
            filterPos == 0 -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.padding(top = dimen_16dp))
                    // Same arguments as the other branches. pnlVal and marketPrice pass the values
                    // already derived above.
                    DealTradeItem(
                        selectedAccount = globalSelectedAccount.value as AccountData?,
                        onModifyClick = remember(showModifySheet) {
                            { show: Boolean -> showModifySheet.value = show }
                        },
                        tradeViewModal = tradeViewModal,
                        selectedIndex = selectedIndex,
                        index = index,
                        i = i,
                        investedAmount = investedAmount,
                        item = messages,
                        lastActivityItem = lastActivityItems,
                        pnlVal = pnl0,
                        marketPrice = marketPrice,
                        onSortByPnl = {
                            val sorted = openTrades.sortedBy {
                                // Sorting from any visible row updates the shared orgOrderData and
                                // sortPnl, so every row sees the same order and direction.
                                getTotalPnl(messages, it, accountDetailsFlow, context)
                            }
                            orgOrderData.value = if (sortPnl.value) sorted else sorted.reversed()
                            sortPnl.value = !sortPnl.value
                        },
                        onCloseOrderClick = remember(handleCloseOrderPress) {
                            { order: OrderData?, value: Int? -> handleCloseOrderPress(order, value) }
                        },
                    )
                    // This closes the row with the same spacing and divider as the filtered
                    // branches.
                    Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                    HorizontalDivider(
                        thickness = 0.3f.dp,
                        color = AppColors.border_faded_0d7,
                    )
                }
            }
        }
    }
}
