/*
 * Seeds three pending orders, cancels all buy orders from the Pending tab's more menu, and checks
 * that the server keeps only the remaining order. The fifth Order argument is 1 for the two
 * cancelled orders and 0 for the one that survives, so in this test that value marks the buy side.
 */
package com.brilaria

import com.alvevik.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Order
import stubs.server.actTime

/** Job T10: cancel all buy, from the pending orders' more menu, cancels only the buy orders. */
@RunWith(RobolectricTestRunner::class)
class CancelAllJobTest : AppJobTest() {

    @Test
    fun cancelAllBuyCancelsOnlyTheBuyOrders() {
        val account = trader.accounts.first()
        account.orders += Order(90008, "EURUSD", 0.01, 1.07, 1, "EL", 0, 0.0, actTime())
        account.orders += Order(90009, "GBPUSD", 0.01, 1.2, 1, "EL", 0, 0.0, actTime())
        account.orders += Order(90010, "EURUSD", 0.01, 1.1, 0, "EL", 0, 0.0, actTime())
        mainScreen()
        click("Positions")
        click("Pending")
        // The row of order 90010, shown once the pending list has loaded.
        waitFor("0.01 @ 1.1")
        tapMore()
        click(str(R.string.trade_cancel_all_buy))
        // The confirmation must count 2 trades, the two orders whose side is 1.
        waitFor("2 ${str(R.string.trade_trades)}")
        click(str(R.string.trade_proceed_to_close))
        until { account.orders.size == 1 }
        assertEquals(listOf(90010), account.orders.map { it.id })
    }
}
