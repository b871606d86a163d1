package com.alvevik

import com.alvevik.utils.Utils
import com.alvevik.inappchat.ChatWindowActivity
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Test
import stubs.server.Totp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs S9–S14: the main screen, dashboard, trending stocks, calendar, news and transactions. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest : AppJobTest() {
    @Test
    fun bottomTabsSwitchBetweenTheFourScreens() {
        mainScreen()
        click("Positions")
        waitFor("Holdings")
        click("Community")
        waitFor("Live feed")
        click("Dashboard")
        waitFor("Account statistics")
    }

    @Test
    fun dashboardShowsTheAccountTheServerHolds() {
        server.trade.fund(trader.accounts.first(), 1234.5)
        logIn()
        waitFor("$26,234.50")
    }

    @Test
    fun trendingStocksAreTheServersTopGainers() {
        server.clock.shutdownNow()
        mainScreen()
        openRoutes("trendingStocks")
        waitFor(server.market.gainers("Stock", "NASDAQ", 20).first().get("price").asString)
    }

    @Test
    fun economicCalendarAndNewsShowWhatTheServerHolds() {
        mainScreen()
        openRoutes("economicCalender")
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
        waitFor(server.crm.events.filter { it.date >= today && it.importance >= 1 }.minBy { it.date }.date)
        openRoutes("marketNews")
        server.crm.news.forEach { waitFor(it.get("title").asString) }
    }

    @Test
    fun transactionHistoryListsDepositsAndWithdrawals() {
        server.trade.fund(trader.accounts.first(), -500.0, "Card")
        mainScreen()
        openRoutes("transactionHistory")
        waitFor("Bank transfer")
        click("Withdrawals")
        waitFor("Card")
    }
}
