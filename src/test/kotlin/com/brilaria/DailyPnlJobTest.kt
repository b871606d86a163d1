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
        val account = trader.accounts.first()
        val position = Position(90015, "EURUSD", 0.01, 1.0, 1, opened, "").also { account.positions += it }
        account.positions += Position(90016, "GBPUSD", 0.01, 1.0, 1, actTime(), "")
        mainScreen()
        click("Positions")
        // the EURUSD row in the account's dollars: the replacement's P&L from the open price, then from the previous close
        fun usd(v: Double) = (if (v < 0) "-$" else "$") + "%.2f".format(java.util.Locale.ROOT, Math.abs(v))
        val pnl = usd(server.trade.pnl(account, position))
        waitFor(pnl)
        compose.onNode(isToggleable()).performClick()
        val eurusd = server.market["EURUSD"]!!
        waitFor(usd((eurusd.bid - eurusd.prevClose) * position.qty * eurusd.contract))
        assertFalse(shown(pnl))
        waitFor("GBPUSD")
        type(str(R.string.trade_search_instruments), "eur")
        until { !shown("GBPUSD") }
        assertTrue(shown("EURUSD"))
    }
}
