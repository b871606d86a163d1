package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal

/**
 * Row content for the filter list: each row is a FilterPositions entry whose click switches the
 * tab and updates shared state.
 */
private class FilterItemContent(
    private val items: List<String?>,
    private val selectedTabIndex: MutableIntState,
    private val tradeViewModal: TradeViewModal,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        itemScopes: Int,
    ) {
        `$this$items`.apply {
            sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
            // Compose "changed" bit flags for the scope and index parameters
            var itemScopes: Int = itemScopes
            // Bits 0x6 track the scope; if unset, the composer decides (0x4 changed, 0x2
            // unchanged).
            if (itemScopes and 0x6 == 0) itemScopes =
                itemScopes or (if (composer.changed(`$this$items`)) 0x4 else 0x2)
            // The same for index in bits 0x30 (0x20 changed, 0x10 unchanged).
            if (itemScopes and 0x30 == 0) itemScopes =
                itemScopes or (if (composer.changed(index)) 0x20 else 0x10)
            // Runs the body unless both parameters are known unchanged and the composer is
            // skipping.
            if (itemScopes and 0x93 xor 0x92 != 0 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1091073711,
                        itemScopes,
                        -0x1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                    )
                }

                val item = items.get(index)
                composer.startReplaceGroup(-434951713)
                sourceInformation(composer, "C*482@19094L963:DealPortfolioScreen.kt#c6t4wd")
                FilterPositions(selectedTabIndex = selectedTabIndex,
                    currentItemIndex = index,
                    text = item,
                    onClick = {
                        selectedTabIndex.intValue = index
                        when (index) {
                            // Tabs 2 and 3 set the global history flag; every other index clears
                            // it.
                            2,3 -> {
                                tradeViewModal.updateGlobalHistoryTab(true)
                            }
                            else -> {
                                tradeViewModal.updateGlobalHistoryTab(false)
                            }
                        }
                        when (index) {
                            // Only tab 1 sets the order flag.
                            1 -> {
                                tradeViewModal.updateIsOrder(true)
                            }
                            else -> {
                                tradeViewModal.updateIsOrder(false)
                            }
                        }
                        val dataHelper = TradeSingleton.getInstance().dataHelper
                        dataHelper.setFilterType(index)
                        TradeSingleton.getInstance().dataHelper = dataHelper
                    }, composer = composer,
                    itemScopes = (itemScopes and 0x70 or (itemScopes and 0xe)) and 0x70 or 0x6
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Nothing changed, so this row keeps its previous output.
                composer.skipToGroupEnd()
            }
        }
    }
}
