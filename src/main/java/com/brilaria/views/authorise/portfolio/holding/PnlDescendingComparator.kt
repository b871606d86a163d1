/*
 * Ranks orders by what calculatePnl returns, using the messages, account state and context held
 * here.
 */
package com.brilaria.views.authorise.portfolio.holding

import com.brilaria.models.response.AccountBalanceResponse

// Orders trades by PnL, highest first.
private class PnlDescendingComparator(
    private val messages: androidx.compose.runtime.MutableState<List<com.brilaria.socket.SocketResponse>>,
    private val accountDetails: androidx.compose.runtime.State<AccountBalanceResponse>,
    private val context: android.content.Context
) : Comparator<com.brilaria.models.response.OrderData> {
    override fun compare(o1: com.brilaria.models.response.OrderData, o2: com.brilaria.models.response.OrderData): Int {
        // PnL is recomputed for both orders on every comparison; nothing is cached between them.
        val t1 = calculatePnl(messages, accountDetails, context, o1)
        val t2 = calculatePnl(messages, accountDetails, context, o2)
        // Arguments are swapped: t1=5.0, t2=2.0 gives a negative result, so o1 comes first.
        return kotlin.comparisons.compareValues(t2, t1)
    }
}
