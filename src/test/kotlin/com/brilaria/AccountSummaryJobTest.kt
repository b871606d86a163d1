package com.brilaria

import com.alvevik.AppJobTest
import org.junit.Test
import kotlin.math.abs
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Position
import stubs.server.actTime
import stubs.server.jo

/** Job T14: the header's equity follows an open deal's live P&L over the account's balance. */
@RunWith(RobolectricTestRunner::class)
class AccountSummaryJobTest : AppJobTest() {

    @Test
    fun theEquityFollowsTheOpenDealsLiveProfit() {
        val account = trader.accounts.first()
        account.positions += Position(90006, "EURUSD", 0.01, 1.08, 1, actTime(), "")
        mainScreen()
        server.market.volatility = 0.0
        server.market.setPrice("EURUSD", 1.10005)
        // the header's equity: the balance plus the deal's live P&L, as the replacement computes it (to the app's own rounding)
        val equityShown = { texts().any { it.startsWith("$250") && it != "$25000" && abs(it.drop(1).toDouble() - server.trade.equity(account)) < 0.01 } }
        until(condition = equityShown)
        // a take profit that the replacement runs: only the socket's updates tell the app, which then reloads the balance
        server.trade.command(account, jo("placeLimit" to jo("trade" to 90006, "price" to 1.105)))
        server.market.setPrice("EURUSD", 1.11005)
        until { account.positions.isEmpty() }
        until(condition = equityShown)
    }
}
