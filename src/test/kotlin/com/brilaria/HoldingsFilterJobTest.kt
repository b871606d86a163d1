/*
 * Seeds EURUSD and GBPUSD positions opened at 1.0 and 2.0, the test taking GBPUSD as the losing
 * one, then picks the Profit filter in the holdings header and expects only the EURUSD row to
 * remain.
 */
package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Position
import stubs.server.actTime

/** Job T11: the holdings filter's "Filter By" Profit hides a losing deal. */
@RunWith(RobolectricTestRunner::class)
class HoldingsFilterJobTest : AppJobTest() {

    @Test
    fun filterProfitHidesALosingDeal() {
        val account = trader.accounts.first()
        account.positions += Position(90013, "EURUSD", 0.01, 1.0, 1, actTime(), "")
        account.positions += Position(90014, "GBPUSD", 0.01, 2.0, 1, actTime(), "")
        mainScreen()
        click("Positions")
        waitFor("GBPUSD")
        // the header's filter icon, its rightmost
        val icons = compose.onAllNodesWithContentDescription(str(com.alvevik.R.string.content_description))
        // Takes the first icon whose left edge in the root lies past 300 px; if none does,
        // indexOfFirst gives -1 and the lookup fails.
        icons[icons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.left > 300 }].performClick()
        click("Profit")
        click(str(R.string.trade_save))
        waitFor("EURUSD")
        assertFalse(shown("GBPUSD"))
    }
}
