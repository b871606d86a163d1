package com.brilaria

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs T1–T18: the market watchlist over the price socket, orders, portfolio, alerts and charts. */
@RunWith(RobolectricTestRunner::class)
class TradingJobsTest : AppJobTest() {

    @Test
    fun marketTabShowsTheWatchlistWithLivePrices() {
        logIn()
        click("Market")
        waitFor("EURUSD")
        val sent = server.prices.received
        assertTrue(sent[0], server.trade.tokens[sent[0].substringAfter(":\"").substringBefore("\"")] != null)
        assertTrue(sent[1], sent[1].startsWith("{\"watchlist\":[\"EURUSD\""))
        listOf("GBPUSD", "XAUUSD", "BTCUSD").forEach { assertTrue(it, shown(it)) }
        server.market.setPrice("EURUSD", 1.25)
        until { texts().any { it.startsWith("1.2") && it.length > 5 } }
    }

    @Test
    fun everyTradingRouteOfTheMainScreenOpens() {
        logIn()
        click("Market")
        waitFor("EURUSD")
        click("EURUSD")
        until { mainNav().currentDestination?.route == "Charts" }
        openRoutes("Market", "Charts", "order_update", "Alerts", "create_alert_screen", "alert_created_screen", "full_charts", "success_screen",
            "edit_watchlist_screen", "deal_portfolio", "ListModeInfo", "ManageColumn", "holdings", "InstrumentsScreen", "Filter")
    }

    @Test
    fun aBuyMarketDealOpensAPositionShownInTheHoldings() {
        logIn()
        click("Market")
        click("EURUSD")
        waitFor("Buy:")
        compose.onAllNodesWithText("Buy:", substring = true).onFirst().performClick()
        waitFor("Average price")
        val account = server.crm.users["trader@example.com"]!!.accounts.first()
        until { account.positions.any { it.sym == "EURUSD" && it.side == 1 && it.qty == 0.01 } }
        openRoutes("deal_portfolio")
        waitFor("Holding value")
        waitFor("EURUSD")
    }
}
