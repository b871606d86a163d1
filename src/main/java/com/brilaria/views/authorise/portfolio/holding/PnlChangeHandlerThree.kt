/*
 * Bundles the holdings, sort flag, quotes, account state, context and original orders, then
 * forwards them to handlePnlChange.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

private class PnlChangeHandlerThree(
    private val openTrades: List<OrderData>,
    private val sortPnl: MutableState<Boolean>,
    private val messages: MutableState<List<SocketResponse>>,
    private val accountDetails: State<AccountBalanceResponse>,
    private val context: Context,
    private val orgOrderData: MutableState<List<OrderData>>
) : () -> Unit {
    /**
     * Each call passes the same captured references; the MutableState holders expose their
     * contents as they stand when invoked.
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
