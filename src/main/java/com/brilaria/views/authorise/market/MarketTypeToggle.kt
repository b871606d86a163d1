/*
 * Click action that toggles a market type filter: with no type selected it opens the market bottom
 * sheet, and otherwise it clears the selection.
 */
package com.brilaria.views.authorise.market

import androidx.compose.runtime.MutableState

class MarketTypeToggle(
    private val selectedType: MutableState<String>,
    private val showMarketBottomSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (selectedType.value.isEmpty()) {
            showMarketBottomSheet.value = true
        } else {
            selectedType.value = ""
        }
    }

}
