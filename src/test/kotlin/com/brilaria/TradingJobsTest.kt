package com.brilaria

import com.alvevik.AppJobTest
import com.brilaria.socket.socketEventEmitter
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T1: the market watchlist with live prices over the price socket. */
@RunWith(RobolectricTestRunner::class)
class TradingJobsTest : AppJobTest() {

    @Test
    fun marketTabShowsTheWatchlistWithLivePrices() {
        // the watchlist asked for while the market sessions load keeps the trading token
        val sessions = Hold("/get/market/sessions")
        logIn()
        until { sessions.held }
        click("Market")
        until { server.log.any { it.endsWith("/api/user/watchlist/get") } }
        sessions.release()
        waitFor("EURUSD")
        assertTrue(server.log.toString(), server.log.none { it.startsWith("401") })
        val sent = server.prices.received
        assertTrue(sent[0], server.trade.tokens[sent[0].substringAfter(":\"").substringBefore("\"")] != null)
        // the watchlist's subscription (sent again, with the auth, each time the watchlist loads)
        assertTrue(sent.toString(), sent.any { it.startsWith("{\"watchlist\":[\"EURUSD\"") })
        listOf("GBPUSD", "XAUUSD", "BTCUSD").forEach { waitFor(it) }
        server.market.setPrice("EURUSD", 1.25)
        until { texts().any { it.startsWith("1.2") && it.length > 5 } }
        // the market screen's price listener goes with it: back from the dashboard, the socket's emitter holds as many
        val listeners = socketEventEmitter.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(socketEventEmitter) as List<*>
        val count = listeners.size
        click("Dashboard")
        click("Market")
        waitFor("EURUSD")
        until { listeners.size == count }
    }
}
