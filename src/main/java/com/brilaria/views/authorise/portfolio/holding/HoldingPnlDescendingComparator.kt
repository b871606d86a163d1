/*
 * Orders holdings from the highest profit and loss to the lowest. Each trade's value comes from
 * calculatePnl, using the live socket messages and the account details.
 */
package com.brilaria.views.authorise.portfolio.holding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brilaria.models.response.AccountBalanceResponse
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

private class HoldingPnlDescendingComparator(
    private val messages: MutableState<List<SocketResponse>>,
    private val accountDetails: State<AccountBalanceResponse>,
    private val context: Context
) : Comparator<OrderData> {
    /**
     * o2 is passed before o1 to reverse the natural order. For example, PnLs of 5 and 12 compare
     * as 12 against 5, so the trade with 12 sorts first. calculatePnl runs again on every
     * comparison.
     */
    override fun compare(o1: OrderData, o2: OrderData) =
        compareValues(
            calculatePnl(messages, accountDetails, context, o2),
            calculatePnl(messages, accountDetails, context, o1)
        )
}
