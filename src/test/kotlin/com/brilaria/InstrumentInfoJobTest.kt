package com.brilaria

import com.alvevik.AppJobTest
import com.brilaria.utils.TradeUtils
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T6: the instrument's market sessions (from the CRM), behind the info icon of the "Dealing" flavour's instrument page. */
@RunWith(RobolectricTestRunner::class)
class InstrumentInfoJobTest : AppJobTest() {

    @Test
    fun theInfoIconShowsTheExchangesMarketSessions() {
        mainScreen()
        TradeUtils.appTradeName = "Dealing"
        click("AAPL")
        waitFor("Apple Inc.")
        compose.onAllNodes(hasContentDescription("") and hasClickAction(), useUnmergedTree = true).onFirst().performClick()
        waitFor("Market sessions")
        listOf("NASDAQ", "Pre-market", "Market open", "After market").forEach { waitFor(it) }
    }
}
