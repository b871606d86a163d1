/*
 * Tab click callback bound to one fixed index: it first resets the order type message, then writes
 * that index into the selected-tab state.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brilaria.application.TradeViewModal

private class OrderTypeTabSelectLambda(
    private val tradeViewModal: TradeViewModal,
    private val enabled: MutableState<Boolean>,
    private val selectedTabIndex: MutableIntState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        resetOrderTypeMessage(tradeViewModal, enabled)
        selectedTabIndex.intValue = index
    }
}
