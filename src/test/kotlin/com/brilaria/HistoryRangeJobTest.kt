/*
 * Seeds two closed deals on the stub server's first account, a GBPUSD one opened 40 days ago and
 * closed 20 days ago and a EURUSD one opened and closed now, then checks which journal rows the
 * history shows in its default range and in the last month.
 */
package com.brilaria

import com.alvevik.AppJobTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Closed
import stubs.server.actTime
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Job T13: the history's range (its more menu) shows only the journal rows inside it: the last 15 days first, then the last month. */
@RunWith(RobolectricTestRunner::class)
class HistoryRangeJobTest : AppJobTest() {

    @Test
    fun aHistoryRangeShowsOnlyTheRowsInsideIt() {
        // Times are formatted in UTC with nine fraction digits, so ago(20) falls outside a 15-day
        // range but inside a month.
        fun ago(days: Long) = LocalDateTime.now(ZoneOffset.UTC).minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS"))
        val account = trader.accounts.first()
        account.history += Closed(90016, "GBPUSD", 0.01, 1, 1.27, 1.28, 10.0, ago(40), ago(20), "Market", 0.0, 0.0)
        account.history += Closed(90017, "EURUSD", 0.01, 1, 1.08, 1.09, 10.0, actTime(), actTime(), "Market", 0.0, 0.0)
        mainScreen()
        click("Positions")
        click(str(R.string.trade_history))
        waitFor("Close EURUSD")
        assertFalse(shown("GBPUSD"))
        tapMore()
        click(str(R.string.trade_last_month))
        waitFor("Close GBPUSD")
        // The GBPUSD deal opened 40 days ago, outside the month, so only its close row may show.
        assertFalse(shown("Open GBPUSD"))
    }
}
