/*
 * Bundles what the PnL re-sort needs into a no-argument action. A click can then call
 * handlePnlChange with the open trades, sort toggle, live prices, account details, context and
 * order-list state captured here.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

private class PnlChangeThirdAction(
    private val openTrades: List<OrderData>,
    private val sortPnl: MutableState<Boolean>,
    private val messages: MutableState<List<SocketResponse>>,
    private val accountDetails: State<AccountBalanceResponse>,
    private val context: Context,
    private val orgOrderData: MutableState<List<OrderData>>
) : () -> Unit {
    override fun invoke() {
        // The state holders are passed as holders rather than as values. openTrades is the list
        // captured when this action was built, passed as orderList, and orgOrderData is passed as
        // orderList2.
        handlePnlChange(
            orderList = openTrades,
            sortOrder = sortPnl,
            messages = messages,
            accountDetails = accountDetails,
            context = context,
            orderList2 = orgOrderData
        )
    }
}
