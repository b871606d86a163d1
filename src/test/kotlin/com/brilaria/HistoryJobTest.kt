package com.brilaria

import com.alvevik.AppJobTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Order
import stubs.server.Position
import stubs.server.actTime
import stubs.server.jo

/** Job T13: the closed deals' history (the order journal) with a deal's detail sheet, and a cancelled order with its sheet. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobTest : AppJobTest() {

    @Test
    fun theHistoryAndTheCancelledOrdersShowWithTheirDetails() {
        val account = trader.accounts.first()
        account.positions += Position(90004, "EURUSD", 0.01, 1.08, 1, actTime(), "")
        account.orders += Order(90005, "GBPUSD", 0.02, 1.2, 1, "EL", 0, 0.0, actTime())
        server.trade.command(account, jo("closeTrade" to jo("trade" to 90004)))
        server.trade.command(account, jo("cancelOrder" to jo("order_id" to 90005)))
        // a market order refused for its margin
        server.trade.command(account, jo("placeOrder" to jo("symbol" to "BTCUSD", "side" to 1, "quantity" to 100)))
        mainScreen()
        openRoutes("deal_portfolio")
        click(str(R.string.trade_history))
        // the journal's open (buy) and close (sell) rows of the deal
        waitFor("Open EURUSD")
        assertTrue(shown(str(R.string.trade_buy)) && shown(str(R.string.trade_sell)))
        click("Close EURUSD")
        listOf("Avg. fill price", "90004", str(R.string.trade_place_new_order)).forEach { waitFor(it) }
        openRoutes("deal_portfolio")
        click(str(R.string.trade_cancelled))
        click("GBPUSD")
        waitFor(" | Cancelled")
        waitFor("2000.0")
        androidx.test.espresso.Espresso.pressBack()
        click("BTCUSD")
        waitFor(" | ${str(R.string.trade_rejected)}")
        assertTrue(server.log.contains("GET /fundamentals/order-journal") && server.log.contains("POST /api/act/remove/order"))
        // the cancelled orders asked for while the journal loads keep the trading token
        val journal = Hold("/fundamentals/order-journal")
        openRoutes("deal_portfolio")
        click(str(R.string.trade_history))
        until { journal.held }
        val sent = server.log.size
        click(str(R.string.trade_cancelled))
        until { server.log.drop(sent).contains("POST /api/act/remove/order") }
        journal.release()
        waitFor("GBPUSD")
        assertFalse(server.log.toString(), server.log.contains("401 /api/act/remove/order"))
    }
}
