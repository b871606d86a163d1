/*
 * Renders one open position in a lazy list of holdings and shows it only when it passes the global
 * position filter. Its live price and profit are derived states keyed on the row, and profit is
 * zeroed for positions that belong to another trading account. A shown row is a padded column
 * around TradeItem with a thin divider. Its callbacks write back into state the caller owns: the
 * modify-sheet flag, the sort value and the close handler.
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brilaria.components.color.AppColors
import com.brilaria.models.response.OrderData
import com.brilaria.ui.theme.dimen_16dp

@Composable
internal fun LazyItemScope.HoldingItemContent(
    items: List<OrderData>,
    i: Int,
    messages: androidx.compose.runtime.MutableState<PriceProvider>,
    tradeViewModal: com.brilaria.application.TradeViewModal,
    accountDetails: androidx.compose.runtime.State<AccountData?>,
    context: Context,
    showModifySheet: androidx.compose.runtime.MutableState<Boolean>,
    selectedPositionsOrderIndex: androidx.compose.runtime.MutableIntState,
    handleCloseOrderPress: (OrderData, Int) -> Unit,
    searchValue: androidx.compose.runtime.State<HoldingViewSearch>,
    searchedTrades: androidx.compose.runtime.MutableState<List<OrderData>>,
    orgOrderData: androidx.compose.runtime.MutableState<List<OrderData>>,
    openTrades: List<OrderData>,
    sortPnl: androidx.compose.runtime.MutableState<Float>,
) {
    // i must be a valid index into items, or this throws; the caller's list and index decide which
    // position this item draws.
    val row = items[i]
    // The price falls back to 0.0 when the provider has no entry for the row's symbol, so a
    // missing quote shows as zero rather than failing.
    val currentPrice = remember(messages, row) {
        derivedStateOf { messages.value.getPriceFromName(row.symbol)[row.symbol] ?: 0.0 }
    }
    // Reading the value here subscribes this composable to price changes, and that value is also a
    // key of the profit state below, so each tick rebuilds it.
    val currentPriceValue = currentPrice.value
    val pnl = remember(messages, row, currentPriceValue) {
        derivedStateOf {
            // The profit counts only when the signed-in account id equals the row's trading
            // account id converted to Int; any other row gets 0.0.
            val accountScoped =
                accountDetails.value?.clientAccountId == row.tradingAccountId?.toInt()
            if (!accountScoped) {
                0.0
            } else {
                // Only a trade type that uppercases to OrderTypes.BUY uses the buy formula; every
                // other value falls through to the sell formula.
                val isBuy = row.tradeType.uppercase() == OrderTypes.BUY
                // The labelled return exits only the derivedStateOf lambda, giving 0.0 when the
                // symbol has no quote.
                val price = messages.value.getPriceFromName(row.symbol)[row.symbol]
                    ?: return@derivedStateOf 0.0
                var exchangeActiveService: ExchangeActiveService? = null
                // The exchange service comes from the activity scope when one exists; without it
                // dynamicLots is an empty list and the profit is calculated with no dynamic lots.
                val scope = Injection.activityScope(context)
                if (scope != null) {
                    exchangeActiveService = scope.get()
                }
                val dynamicLots = exchangeActiveService?.dynamicLots.orEmpty()
                if (isBuy) {
                    OrderRowProfitCalculation().calculateBuyProfit(row, price, dynamicLots)
                } else {
                    OrderRowProfitCalculation().calculateSellProfit(row, price, dynamicLots)
                }
            }
        }
    }
    // 0 shows every position, 1 only profitable ones, 2 only losing ones
    val filterIndex = tradeViewModal.globalPositionFilterIndex.collectAsStateWithLifecycle()

    // Filter 1 needs a strictly positive profit, so a row at exactly 0.0, such as another
    // account's position, is hidden. For example, a profit of 12.5 shows under filter 1 and is
    // hidden under filter 2.
    if (filterIndex.value == 1 &&
        pnl.value > 0.0
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(top = dimen_16dp))
            // Remembering the lambda keyed on the state object hands TradeItem the same instance
            // across recompositions, unless a different MutableState is passed in.
            val onModifyClick = remember(showModifySheet) {
                { show: Boolean -> showModifySheet.value = show }
            }
            // The search results are used only while searching with a non-empty query; otherwise
            // the full order list is passed to TradeItem.
            val tradesList = if (searchValue.value.isSearching &&
                searchValue.value.searchValue.isNotEmpty()
            ) {
                searchedTrades.value
            } else {
                orgOrderData.value
            }
            // The more-option callback recomputes sortPnl from the openTrades parameter, not from
            // tradesList, and the close callback is remembered per handler so it stays stable
            // between recompositions.
            TradeItem(
                clickModify = onModifyClick,
                tradeViewModal = tradeViewModal,
                selectedPositionsOrderIndex = selectedPositionsOrderIndex,
                index = i,
                it = row,
                messages = messages,
                openTrades = tradesList,
                profit = pnl.value,
                currentPrice = currentPrice.value,
                onPressMoreOption = {
                    sortPnl.value = pricingHelper(
                        openTrades, messages, accountDetails, context, orgOrderData
                    )
                },
                onCloseOrderPress = remember(handleCloseOrderPress) {
                    { trade: OrderData, idx: Int -> handleCloseOrderPress(trade, idx) }
                }
            )
            // The bottom spacer and the 0.3dp divider separate this row from the next one in the
            // list.
            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
            HorizontalDivider(
                thickness = 0.3.dp,
                color = AppColors.Factory.border_faded_0d7
            )
        }
    } else if (filterIndex.value == 2 &&
        pnl.value < 0.0
    ) {
        // Filter 2 mirrors the filter 1 layout and needs a strictly negative profit; a profit of
        // -3.0 shows here, and 0.0 does not.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(top = dimen_16dp))
            val onModifyClick = remember(showModifySheet) {
                { show: Boolean -> showModifySheet.value = show }
            }
            val tradesList = if (searchValue.value.isSearching &&
                searchValue.value.searchValue.isNotEmpty()
            ) {
                searchedTrades.value
            } else {
                orgOrderData.value
            }
            TradeItem(
                clickModify = onModifyClick,
                tradeViewModal = tradeViewModal,
                selectedPositionsOrderIndex = selectedPositionsOrderIndex,
                index = i,
                it = row,
                messages = messages,
                openTrades = tradesList,
                profit = pnl.value,
                currentPrice = currentPrice.value,
                onPressMoreOption = {
                    sortPnl.value = pricingHelper(
                        openTrades, messages, accountDetails, context, orgOrderData
                    )
                },
                onCloseOrderPress = remember(handleCloseOrderPress) {
                    { trade: OrderData, idx: Int -> handleCloseOrderPress(trade, idx) }
                }
            )
            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
            HorizontalDivider(
                thickness = 0.3.dp,
                color = AppColors.Factory.border_faded_0d7
            )
        }
    } else if (filterIndex.value == 0) {
        // Filter 0 draws the row whatever its profit, including 0.0. Any filter value other than
        // 0, 1 or 2 draws nothing for this item.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.padding(top = dimen_16dp))
            val onModifyClick = remember(showModifySheet) {
                { show: Boolean -> showModifySheet.value = show }
            }
            val tradesList = if (searchValue.value.isSearching &&
                searchValue.value.searchValue.isNotEmpty()
            ) {
                searchedTrades.value
            } else {
                orgOrderData.value
            }
            TradeItem(
                clickModify = onModifyClick,
                tradeViewModal = tradeViewModal,
                selectedPositionsOrderIndex = selectedPositionsOrderIndex,
                index = i,
                it = row,
                messages = messages,
                openTrades = tradesList,
                profit = pnl.value,
                currentPrice = currentPrice.value,
                onPressMoreOption = {
                    sortPnl.value = pricingHelper(
                        openTrades, messages, accountDetails, context, orgOrderData
                    )
                },
                onCloseOrderPress = remember(handleCloseOrderPress) {
                    { trade: OrderData, idx: Int -> handleCloseOrderPress(trade, idx) }
                }
            )
            Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
            HorizontalDivider(
                thickness = 0.3.dp,
                color = AppColors.Factory.border_faded_0d7
            )
        }
    }
}
