/*
 * Renders one filter entry of a lazy list from its index. On click, it records that index as the
 * selected tab and derives the history and order flags on the view model from it. It also stores
 * the index as the filter type on the shared data helper.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal

class FilterItemContent(
    private val items: List<String?>,
    private val selectedTabIndex: MutableIntState,
    private val tradeViewModal: TradeViewModal,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
    ) {
                // items.get throws for an index outside the list, so the lazy list must pass
                // indices below items.size.
                val item = items.get(index)
                FilterPositions(selectedTabIndex = selectedTabIndex,
                    currentItemIndex = index,
                    text = item,
                    onClick = {
                        selectedTabIndex.intValue = index
                        when (index) {
                            // Indices 2 and 3 turn the global history tab on, and every other
                            // index turns it off, so each tap resets the flag.
                            2,3 -> {
                                tradeViewModal.updateGlobalHistoryTab(true)
                            }
                            else -> {
                                tradeViewModal.updateGlobalHistoryTab(false)
                            }
                        }
                        when (index) {
                            // Only index 1 sets the order flag. For example, tapping index 3 gives
                            // history true, order false and filterType 3.
                            1 -> {
                                tradeViewModal.updateIsOrder(true)
                            }
                            else -> {
                                tradeViewModal.updateIsOrder(false)
                            }
                        }
                        val dataHelper = TradeSingleton.getInstance().dataHelper
                        dataHelper.filterType = index
                        TradeSingleton.getInstance().dataHelper = dataHelper
                    })
    }
}
