/*
 * Derives an open trade's profit or loss from the live socket quotes and stores it on the trade.
 * The quote comes from the first message matching the symbol. The quantity must convert to a lot
 * size. getProfitLoss then uses the account currency and the saved daily-P&L setting. Any
 * exception yields 0.0.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.Utils

private class DealHoldingPnlTwo(
    private val messages: MutableState<List<SocketResponse>>,
    private val trade: OrderData,
    private val accountDetails: State<AccountBalanceResponse>,
    private val context: Context
) : () -> Double {

    override fun invoke(): Double {
        var calculatedPnl = 0.0
        try {
            // firstOrNull means duplicate messages for a symbol after the first are ignored; no
            // match leaves 0.0 and skips the write.
            val data = messages.value.firstOrNull { it.symbol == trade.symbol }
            if (data != null) {
                var profitLoss: Double? = null
                trade.symbol?.let { symbol ->
                    val calculatedSize = trade.quantity?.toDouble()?.let { quantity ->
                        Utils.Factory.getLotSize(
                            quantity,
                            symbol
                        )
                    }
                    if (calculatedSize != null) {
                        accountDetails.value.data?.accountCurrency?.let { accountCurrency ->
                            profitLoss = Utils.Factory.getProfitLoss(
                                Utils.Factory.isDailyPnl(context, "DailyPnl"),
                                accountCurrency,
                                trade,
                                data,
                                messages.value
                            )
                        }
                    }
                }
                // A missing result throws and leaves the P&L untouched
                calculatedPnl = profitLoss!!
                // Mutates the shared OrderData, so the stored P&L outlives this call and is
                // visible to other holders of the trade.
                trade.pnl = calculatedPnl
            }
        } catch (e: Exception) {

        }
        return calculatedPnl
    }
}
