/*
 * Sets the first account's balance to 20.0, buys EURUSD at market, then lowers the stub market's
 * EURUSD price in two steps to raise first the equity warning and then the margin call, which
 * empties the positions. A second buy afterwards must meet the insufficient-margin notice.
 */
package com.brilaria

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T16: the socket's order, equity and margin-call notices shown as dialogs. */
@RunWith(RobolectricTestRunner::class)
class NoticesJobTest : AppJobTest() {
    /**
     * Matches the buy button by the prefix of its label, since its text runs on past "Buy:".
     */
    private fun buy() = compose.onAllNodesWithText("Buy:", substring = true).onFirst().performClick()

    @Test
    fun equityWarningMarginCallAndRefusedOrderShowAsDialogs() {
        val account = trader.accounts.first()
        account.balance = 20.0
        logIn()
        click("Market")
        click("EURUSD")
        waitFor("Buy:")
        buy()
        until { account.positions.isNotEmpty() }
        // Both price drops are measured from the opened position's price: 0.01 below it for the
        // warning at 100 of used margin, then 0.016 below it for the margin call.
        server.market.setPrice("EURUSD", account.positions[0].price - 0.01)
        waitFor(str(R.string.trade_equity_warning))
        waitFor(str(R.string.trade_equity_has_reached) + "100" + str(R.string.trade_of_used_margin))
        server.market.setPrice("EURUSD", account.positions[0].price - 0.016)
        waitFor(str(R.string.trade_margin_call))
        until { account.positions.isEmpty() }
        openRoutes("Market")
        click("EURUSD")
        waitFor("Buy:")
        buy()
        waitFor(str(R.string.trade_insufficient_margin))
    }
}
