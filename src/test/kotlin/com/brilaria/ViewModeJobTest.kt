package com.brilaria

import com.alvevik.AppJobTest
import com.alvevik.R
import com.brilaria.utils.Utils
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T4: the market list's view mode and its info page; the managed columns (a route no screen opens). */
@RunWith(RobolectricTestRunner::class)
class ViewModeJobTest : AppJobTest() {

    private fun viewMode() = compose.onAllNodesWithContentDescription(str(R.string.content_description), useUnmergedTree = true)[3].performClick()

    @Test
    fun theViewModeSwitchesTheListAndTheColumnsAreManaged() {
        server.market.volatility = 0.0
        server.market.setPrice("EURUSD", 1.085)
        mainScreen()
        viewMode()
        click("Advance")
        waitFor("Sell / Buy")
        // the sell price (the bid) first, then the buy price (the ask)
        val eurusd = server.market["EURUSD"]!!
        waitFor("${eurusd.fmt(eurusd.bid)} / ${eurusd.fmt(eurusd.ask)}")
        viewMode()
        click("Find my mode")
        waitFor("Buy and sell buttons on every row for one-tap trading.")
        openRoutes("ManageColumn")
        click("Spread")
        click("Ask")
        val selected = { Utils.getColumnList(compose.activity).filter { it.isSelected }.map { it.title } }
        until { selected() == listOf("Ask", "Bid", "Spread") }
    }
}
