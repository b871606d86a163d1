/*
 * Waits 400 milliseconds, then turns the trade view model's order loader off.
 */
package com.brilaria.views.authorise.market.charts

import com.brilaria.application.TradeViewModal
import kotlinx.coroutines.delay

private suspend fun hideOrderLoaderAfterDelay(tradeViewModal: TradeViewModal) {
    delay(400)
    tradeViewModal.updateOrderLoader(false)
}
