package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Position
import stubs.server.actTime
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Job T11: the daily P&L toggle shows a holding opened two days ago against the previous close instead of its open price;
 * a part of a symbol typed in the search field leaves only its holding.
 */
@RunWith(RobolectricTestRunner::class)
class DailyPnlJobTest : AppJobTest() {

    @Test
    fun theDailyPnlToggleChangesTheShownFigure() {
        server.market.volatility = 0.0
        server.market.setPrice("EURUSD", 1.085)
        val opened = LocalDateTime.now(ZoneOffset.UTC).minusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS"))
        trader.accounts.first().positions += Position(90015, "EURUSD", 0.01, 1.0, 1, opened, "")
        trader.accounts.first().positions += Position(90016, "GBPUSD", 0.01, 1.0, 1, actTime(), "")
        mainScreen()
        click("Positions")
        // (1.08495 - 1.0) × 1000, then (1.08495 - 1.085) × 1000, each at the app's EUR rate
        waitFor("€92.17")
        compose.onNode(isToggleable()).performClick()
        waitFor("-€0.05")
        assertFalse(shown("€92.17"))
        waitFor("GBPUSD")
        type(str(R.string.trade_search_instruments), "eur")
        until { !shown("GBPUSD") }
        assertTrue(shown("EURUSD"))
    }
}
