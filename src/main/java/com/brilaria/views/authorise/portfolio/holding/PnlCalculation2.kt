/*
 * Computes the profit or loss of one open trade and stores the result on the trade itself. It uses
 * the first socket message that matches the trade's symbol, the account currency and a daily-PnL
 * flag. No matching message, any missing input or any thrown exception yields 0.0.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.Utils

internal class PnlCalculation2(
    private val messages: MutableState<List<SocketResponse>>,
    private val trade: OrderData,
    private val accountDetails: State<AccountBalanceResponse>,
    private val context: Context
) : () -> Double {
    override fun invoke(): Double {
        return try {
            val response = messages.value?.find { it.symbol == trade.symbol }
            if (response != null) {
                val currency = trade.symbol
                val lot = trade.quantity
                // Symbol, quantity and lot size must all be non-null, or the profit-loss call is
                // skipped.
                val size = currency?.let { symbol ->
                    lot?.toDouble()?.let { Utils.Factory.getLotSize(it, symbol) }
                }
                // The account currency must also be present; the flag is read through isDailyPnl
                // with the key "DailyPnl", and the whole message list goes along with the matched
                // response.
                val currentPnl = size?.let { aSize ->
                    accountDetails.value.data?.accountCurrency?.let { accountCurrency ->
                        Utils.Factory.getProfitLoss(
                            Utils.Factory.isDailyPnl(context, "DailyPnl"),
                            accountCurrency,
                            trade,
                            response,
                            messages.value
                        )
                    }
                }
                // A missing result throws and falls through to 0.0 without touching the trade
                val pnl = currentPnl!!
                // The trade object is changed in place, so anything else holding this OrderData
                // sees the new pnl.
                trade.pnl = pnl
                pnl

            } else {
                0.0
            }
        } catch (e: Exception) {
            // Any exception, such as a failed conversion, returns 0.0 and leaves trade.pnl as it
            // was.
            0.0
        }
    }
}
