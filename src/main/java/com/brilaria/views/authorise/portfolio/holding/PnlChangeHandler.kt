/*
 * Packs the arguments of handlePnlChange into a no-argument callback, so an event can trigger it
 * without holding the trades, sort flag, socket messages, account details, context and order-list
 * state itself.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

internal class PnlChangeHandler(
    private val openTrades: List<OrderData>,
    private val sortPnl: MutableState<Boolean>,
    private val messages: MutableState<List<SocketResponse>>,
    private val accountDetails: State<AccountBalanceResponse>,
    private val context: Context,
    private val orgOrderData: MutableState<List<OrderData>>
) : () -> Unit {
    /**
     * The state holders themselves are passed rather than their values, while openTrades stays the
     * list captured at construction.
     */
    override fun invoke() {
        handlePnlChange(
            openTrades,
            sortPnl,
            messages,
            accountDetails,
            context,
            orgOrderData
        )
    }
}
