package com.brilaria

import com.alvevik.AppJobTest
import com.alvevik.R
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T5: a quick trade from the market list's quick-trading mode. */
@RunWith(RobolectricTestRunner::class)
class QuickTradeJobTest : AppJobTest() {

    @Test
    fun aQuickSellFromTheListOpensAPosition() {
        mainScreen()
        compose.onAllNodesWithContentDescription(str(R.string.content_description), useUnmergedTree = true)[3].performClick()
        click("Quick trading")
        waitFor("Sell")
        // prices held still: the order is priced at the quote its Sell button shows
        server.clock.shutdownNow()
        val eur = server.market["EURUSD"]!!
        until { shown(eur.fmt(eur.ask)) }
        click("Sell")
        val account = trader.accounts.first()
        until { account.positions.any { it.sym == "EURUSD" && it.side == 0 && it.qty == 0.01 } }
        waitFor("Average price")
        until { !shown(eur.bid.toFloat().toString()) }
        waitFor(eur.ask.toFloat().toString())
    }
}
