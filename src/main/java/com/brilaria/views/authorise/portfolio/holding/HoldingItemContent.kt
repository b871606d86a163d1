/*
 * Renders one row of a lazy list of held positions and decides from the live profit value and a
 * shared filter whether the row appears at all. The current price and profit are derived state
 * built from the quote messages and the position at the given index. The filter index comes from
 * the trade view model's flow. A shown row wraps the shared sheet flag and close callback in gain,
 * loss or zero variants and passes them, with the computed values, to TradeItem.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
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
import com.brilaria.models.response.OrderData
import com.brilaria.ui.theme.dimen_16dp

/**
 * All mutable state lives in the holders passed in rather than in this class, so one instance can
 * serve every index of the list.
 */
class HoldingItemContent(
    private val items: List<OrderData>,
    private val messages: MutableState<List<MarketQuoteResponse>>,
    private val tradeViewModal: TradeViewModal,
    private val accountDetailsDelegate: State<AccountDetails?>,
    private val context: Context,
    private val showModifySheet: MutableState<Boolean>,
    private val selectedIndex: MutableIntState,
    private val itemList: List<String>,
    private val handleCloseOrderPress: (String, String) -> Unit,
    private val openTrades: MutableList<String>,
    private val sortPnlDelegate: MutableState<Map<String, Double>>,
    private val orgOrderDataDelegate: MutableState<List<OrderData>>,
) {
    /**
     * Runs once per lazy item; index must be below items.size or the list lookup throws.
     */
    @androidx.compose.runtime.Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val i = index
        val positionItem = items[i]
        // The remember keys recreate the derived state when the messages holder or the position
        // object changes; derivedStateOf re-evaluates when snapshot state read inside the
        // calculation changes.
        val currentPriceDelegate by remember(messages, positionItem) {
            derivedStateOf { currentPriceCalculation(messages, positionItem) }
        }
        // Keying on the current price rebuilds this state on each price change;
        // accountDetailsDelegate is not a key, so account changes reach the result only through
        // snapshot reads inside pnlCalculation.
        val pnlDelegate by remember(messages, positionItem, currentPriceDelegate) {
            derivedStateOf {
                pnlCalculation(
                    messages,
                    positionItem,
                    accountDetailsDelegate,
                    context
                )
            }
        }
        // Updates are observed only while the lifecycle is at least started, and each new value
        // recomposes this row.
        val filterIndex by tradeViewModal.globalPositionFilterIndex.collectAsStateWithLifecycle()
        // Filter 1 shows only gains, 2 only losses, 0 every position
        if (filterIndex == 1 && pnlDelegate > 0.0) {
            // Reached only for a strictly positive value under filter 1. A value of exactly 0.0 or
            // NaN fails both sign tests, so it shows only under filter 0, and any filter value
            // other than 0, 1 or 2 hides every row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.padding(top = dimen_16dp))
                // Remembered per sheet-flag holder, so TradeItem gets the same wrapper instance
                // across recompositions.
                val modifySheet = remember(showModifySheet) { ModifySheetGain(showModifySheet) }
                // The close-trades wrapper is built on every recomposition, while the modify-sheet
                // and close-order wrappers are remembered against their inputs.
                TradeItem(
                    modifySheet,
                    tradeViewModal,
                    selectedIndex,
                    i,
                    positionItem,
                    messages,
                    itemList,
                    pnlDelegate,
                    currentPriceDelegate,
                    CloseTradesGain(
                        openTrades,
                        sortPnlDelegate,
                        messages,
                        accountDetailsDelegate,
                        context,
                        orgOrderDataDelegate
                    ),
                    remember(handleCloseOrderPress) { CloseOrderGain(handleCloseOrderPress) }
                )
                // With the top spacer, this puts 16dp of space around the item before the 0.3dp
                // divider.
                Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                HorizontalDivider(
                    thickness = 0.3.dp,
                    color = AppColors.Factory.border_faded_0d7
                )
            }
        } else if (filterIndex == 2 && pnlDelegate < 0.0) {
            // Reached for a strictly negative value under filter 2; for example, -12.5 lands here,
            // while 0.0 emits nothing.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.padding(top = dimen_16dp))
                val modifySheet = remember(showModifySheet) { ModifySheetLoss(showModifySheet) }
                TradeItem(
                    modifySheet,
                    tradeViewModal,
                    selectedIndex,
                    i,
                    positionItem,
                    messages,
                    itemList,
                    pnlDelegate,
                    currentPriceDelegate,
                    CloseTradesLoss(
                        openTrades,
                        sortPnlDelegate,
                        messages,
                        accountDetailsDelegate,
                        context,
                        orgOrderDataDelegate
                    ),
                    remember(handleCloseOrderPress) { CloseOrderLoss(handleCloseOrderPress) }
                )
                Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                HorizontalDivider(
                    thickness = 0.3.dp,
                    color = AppColors.Factory.border_faded_0d7
                )
            }
        } else if (filterIndex == 0) {
            // Filter 0 shows the row whatever the sign of its value.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.padding(top = dimen_16dp))
                val modifySheet = remember(showModifySheet) { ModifySheetZero(showModifySheet) }
                TradeItem(
                    modifySheet,
                    tradeViewModal,
                    selectedIndex,
                    i,
                    positionItem,
                    messages,
                    itemList,
                    pnlDelegate,
                    currentPriceDelegate,
                    CloseTradesZero(
                        openTrades,
                        sortPnlDelegate,
                        messages,
                        accountDetailsDelegate,
                        context,
                        orgOrderDataDelegate
                    ),
                    remember(handleCloseOrderPress) { CloseOrderZero(handleCloseOrderPress) }
                )
                Spacer(modifier = Modifier.padding(bottom = dimen_16dp))
                // Hidden rows emit nothing, so dividers appear only under rows that are shown.
                HorizontalDivider(
                    thickness = 0.3.dp,
                    color = AppColors.Factory.border_faded_0d7
                )
            }
        }
    }
}
