package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Position
import stubs.server.actTime

/** The Positions tab's "more" control (beside the tab row) on the tab shown. */
internal fun AppJobTest.tapMore() = compose.onAllNodesWithContentDescription(str(R.string.trade_content_description)).onFirst().performClick()

/** Job T10: close all losing, from the holdings' more menu, closes only the losing deal. */
@RunWith(RobolectricTestRunner::class)
class CloseAllJobTest : AppJobTest() {

    @Test
    fun closeAllLosingClosesOnlyTheLosingDeal() {
        val account = trader.accounts.first()
        account.positions += Position(90006, "EURUSD", 0.01, 1.0, 1, actTime(), "")
        account.positions += Position(90007, "GBPUSD", 0.01, 2.0, 1, actTime(), "")
        mainScreen()
        click("Positions")
        waitFor("GBPUSD")
        tapMore()
        click(str(R.string.trade_close_all_loss))
        click(str(R.string.trade_proceed_to_close))
        until { account.positions.size == 1 }
        assertEquals(listOf(90006), account.positions.map { it.id })
    }
}
