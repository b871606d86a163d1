/*
 * Exercises the main screen's tabs, dashboard, trending stocks, economic calendar, news and
 * transaction history against data the test server holds. Each test seeds or reads server state,
 * such as funds, prices, events and news. It navigates with mainScreen, logIn, menu or openRoutes,
 * then waits for text derived from that state. One test swaps the mock server's dispatcher to hold
 * back a response, so it can check that a detail sheet shows only the rows of the answer it asked
 * for.
 */
package com.alvevik

import com.alvevik.utils.Utils
import com.alvevik.inappchat.ChatWindowActivity
import org.junit.Assert.assertEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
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
        // Funds the first account with 1234.5 before login; the expected $26,234.50 is 25,000 plus
        // 1234.5.
        server.trade.fund(trader.accounts.first(), 1234.5)
        logIn()
        waitFor("$26,234.50")
    }

    @Test
    fun trendingStocksAreTheServersTopGainersWithTheirNames() {
        // Shuts the server's clock down before the price is read below, so that value is the one
        // the app can show.
        server.clock.shutdownNow()
        server.market.setPrice("TSLA", 210.0)
        logIn()
        waitFor(str(R.string.account_statistics))
        // the dashboard scrolled down to its trending stocks: the top gainer's price, with its name beside it
        val price = server.market.gainers("Stock", "NASDAQ", 20).first().get("price").asString
        // Matches only a scrollable node that is laid out with a nonzero width, so a hidden
        // scrollable is not picked.
        val dashboard = hasScrollToNodeAction() and SemanticsMatcher("shown") { it.boundsInRoot.width > 0 }
        // The scroll is retried until it succeeds, because the trending-stocks heading may not be
        // in the scrollable's content yet.
        until { runCatching { compose.onNode(dashboard).performScrollToNode(hasText(str(R.string.top_trending_stocks))) }.isSuccess }
        waitFor(price)
        waitFor("Tesla Inc.")
    }

    @Test
    fun economicCalendarAndNewsShowWhatTheServerHolds() {
        mainScreen()
        openRoutes("economicCalender")
        // Today's date in UTC, as ISO text; ISO dates compare as strings in date order, so the
        // filter below can use >=.
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
        // The calendar must show the earliest event from today on with importance 1 or more.
        waitFor(server.crm.events.filter { it.date >= today && it.importance >= 1 }.minBy { it.date }.date)
        openRoutes("marketNews")
        server.crm.news.forEach { waitFor(it.get("title").asString) }
        // each article's age beside it (the oldest is days old)
        until { texts().any { it.matches(Regex("\\d+ day")) } }
    }

    @Test
    fun aSecondEventsDetailShowsOnlyItsOwnRows() {
        logIn()
        waitFor(str(R.string.live))
        menu()
        click(str(R.string.tools))
        click(str(R.string.economic_calender))
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
        // The two earliest upcoming events with different tickers; the destructuring fails if
        // fewer than two remain.
        val (a, b) = server.crm.events.filter { it.date >= today }.sortedBy { it.date }.distinctBy { it.ticker }.take(2)
        // An event's rows are the dates of all events with its ticker, each cut at its first 'T'.
        fun rows(e: stubs.server.Event) = server.crm.events.filter { it.ticker == e.ticker }.map { it.date.substringBefore('T') }
        // Of those rows, the ones found anywhere in the unmerged tree, so text inside merged nodes
        // counts too.
        fun shownRows(e: stubs.server.Event) = rows(e).filter { compose.onAllNodesWithText(it, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // the second detail's answer is held until the sheet has shown what it holds before it
        val real = server.mws.dispatcher
        // Released only after the checks made while the second answer is held; each held dispatch
        // waits at most 20 seconds.
        val held = java.util.concurrent.CountDownLatch(1)
        server.mws.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            // Each response comes from the original dispatcher. Once more than one ticker/history
            // request is logged, the answer waits on the latch, so the second detail's response is
            // delayed.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = real.dispatch(request)
                .also { if (server.log.count { it.endsWith("ticker/history") } > 1) held.await(20, java.util.concurrent.TimeUnit.SECONDS) }
        }
        click(a.date)
        until { shownRows(a) == rows(a) }
        androidx.test.espresso.Espresso.pressBack()
        // Back must clear the first detail's rows before the second event is opened.
        until { shownRows(a).isEmpty() }
        click(b.date)
        // A second history request means the second detail has asked and its answer is now held.
        until { server.log.count { it.endsWith("ticker/history") } == 2 }
        compose.waitForIdle()
        // While the second answer is held, none of the first event's rows may appear again.
        assertEquals(listOf<String>(), shownRows(a))
        // Lets the held response through.
        held.countDown()
        until { shownRows(b) == rows(b) }
        // After the second answer has filled the sheet, the first event's rows are still absent.
        assertEquals(listOf<String>(), shownRows(a))
    }

    @Test
    fun transactionHistoryListsDepositsAndWithdrawals() {
        // A negative funding of 500 by card; the Withdrawals tab must list it as processed, with
        // its id.
        server.trade.fund(trader.accounts.first(), -500.0, "Card")
        mainScreen()
        openRoutes("transactionHistory")
        waitFor("Bank transfer")
        click("Withdrawals")
        waitFor("Card")
        waitFor("Processed")
        // The id of the account's last funding record, which is the withdrawal added above.
        waitFor(trader.accounts.first().funds.last().get("id").asString)
    }
}
