package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Position
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Job T11: the daily P&L toggle shows a holding opened two days ago against the previous close instead of its open price. */
@RunWith(RobolectricTestRunner::class)
class DailyPnlJobTest : AppJobTest() {

    @Test
    fun theDailyPnlToggleChangesTheShownFigure() {
        server.market.volatility = 0.0
        server.market.setPrice("EURUSD", 1.085)
        val opened = LocalDateTime.now(ZoneOffset.UTC).minusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS"))
        val account = trader.accounts.first()
        val position = Position(90015, "EURUSD", 0.01, 1.0, 1, opened, "").also { account.positions += it }
        mainScreen()
        click("Positions")
        // in the account's dollars: the replacement's P&L from the open price (the row and the summary), then the row's from the previous close
        fun usd(v: Double) = (if (v < 0) "-$" else "$") + "%.2f".format(java.util.Locale.ROOT, Math.abs(v))
        val pnl = usd(server.trade.pnl(account, position))
        until { texts().count { it == pnl } == 2 }
        compose.onNode(isToggleable()).performClick()
        val eurusd = server.market["EURUSD"]!!
        waitFor(usd((eurusd.bid - eurusd.prevClose) * position.qty * eurusd.contract))
        assertEquals(1, texts().count { it == pnl })
    }
}
