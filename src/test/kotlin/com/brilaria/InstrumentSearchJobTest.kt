/*
 * Adds MSFT to the watchlist from the search screen, then checks it on the stub server's first
 * watchlist and in the price socket's latest subscription, and finally back on the market list
 * with a price.
 */
package com.brilaria

import com.alvevik.AppJobTest
import com.alvevik.R
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T3: search the instruments from the market header's search icon and add one to the watchlist. */
@RunWith(RobolectricTestRunner::class)
class InstrumentSearchJobTest : AppJobTest() {

    @Test
    fun aSearchedInstrumentIsAddedToTheWatchlist() {
        mainScreen()
        // The search icon is the third node carrying the shared content description, so an icon
        // added before it shifts this index.
        compose.onAllNodesWithContentDescription(str(R.string.content_description), useUnmergedTree = true)[2].performClick()
        waitFor("NVDA")
        type(null, "Micro")
        until { !shown("NVDA") && shown("MSFT") }
        click("MSFT")
        val list = trader.accounts.first().watchlists.first()
        until { "MSFT" in list.symbols }
        // The latest subscription must list the whole watchlist with MSFT appended last, so it is
        // compared as exact text.
        until { server.prices.received.last() == "{\"watchlist\":[\"EURUSD\",\"GBPUSD\",\"XAUUSD\",\"BTCUSD\",\"AAPL\",\"TSLA\",\"MSFT\"]}" }
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("MSFT")
        until { texts().any { it.startsWith("42") } }
    }
}
