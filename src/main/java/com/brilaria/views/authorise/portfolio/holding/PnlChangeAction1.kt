/*
 * Zero-argument callback that stores the six inputs of handlePnlChange and passes them, in the
 * same order, on every call.
 */
package com.brilaria.views.authorise.portfolio.holding

import com.brilaria.models.response.AccountBalanceResponse

/**
 * openTrades is held as a plain list rather than State, so a new list the caller assigns later is
 * not seen here.
 */
private class PnlChangeAction1(
    private val openTrades: List<com.brilaria.models.response.OrderData>,
    private val sortPnl: androidx.compose.runtime.MutableState<Boolean>,
    private val messages: androidx.compose.runtime.MutableState<List<com.brilaria.socket.SocketResponse>>,
    private val accountDetails: androidx.compose.runtime.State<AccountBalanceResponse>,
    private val context: android.content.Context,
    private val orgOrderData: androidx.compose.runtime.MutableState<List<com.brilaria.models.response.OrderData>>
) : Function0<Unit> {
    override fun invoke() {
        handlePnlChange(openTrades, sortPnl, messages, accountDetails, context, orgOrderData)
    }
}
