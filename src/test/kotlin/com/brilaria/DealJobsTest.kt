/*
 * Places a buy market deal on EURUSD from its instrument page and follows it into the holdings.
 * The test polls the server's account for a 0.01 buy position on EURUSD, then checks that the
 * portfolio lists it.
 */
package com.brilaria

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs T7 and T11: a market deal over the price socket, then the holding. */
@RunWith(RobolectricTestRunner::class)
class DealJobsTest : AppJobTest() {

    @Test
    fun aBuyMarketDealOpensAPositionShownInTheHoldings() {
        logIn()
        click("Market")
        click("EURUSD")
        waitFor("Buy:")
        // The first node whose text contains Buy: is taken as the buy button.
        compose.onAllNodesWithText("Buy:", substring = true).onFirst().performClick()
        waitFor("Average price")
        val account = trader.accounts.first()
        // side 1 is the buy side placed above, at the 0.01 quantity.
        until { account.positions.any { it.sym == "EURUSD" && it.side == 1 && it.qty == 0.01 } }
        openRoutes("deal_portfolio")
        waitFor("Holding value")
        waitFor("EURUSD")
    }
}
