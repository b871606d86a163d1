package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Order
import stubs.server.Position
import stubs.server.actTime

/** Job T9: a deal's trailing stop and take profit set from its modify sheet in the holdings. */
@RunWith(RobolectricTestRunner::class)
class ModifyDealJobTest : AppJobTest() {
    /** The sheet's text fields, beside the holdings' search field. */
    private val sheetField get() = hasSetTextAction() and !hasText(str(R.string.trade_search_instruments))

    /** The holdings, once the portfolio has its first EURUSD quote (as a user sees it), then the EURUSD deal's modify sheet. */
    private fun openModifySheet() {
        mainScreen()
        openRoutes("deal_portfolio")
        nextQuote("EURUSD")
        click("EURUSD")
        click(str(R.string.trade_modify))
        waitFor(str(R.string.trade_trailing_sl))
    }

    @Test
    fun aDealsTrailingStopAndTakeProfitAreModified() {
        val account = trader.accounts.first()
        account.positions += Position(90002, "EURUSD", 0.01, 1.08, 1, actTime(), "")
        openModifySheet()
        // the deal opened just now: its open time (New York time on the replacement) shows in the device's time
        val opened = texts().firstNotNullOf { runCatching { LocalDateTime.parse(it, DateTimeFormatter.ofPattern("dd/MM/yy  HH:mm:ss")) }.getOrNull() }
        assertTrue(abs(Duration.between(opened, LocalDateTime.now()).toMinutes()) < 5)
        // the sheet's toggles: stop loss, trailing stop loss, take profit
        listOf(1, 2).forEach { compose.onAllNodes(hasClickAction() and hasContentDescription(""))[it].performClick() }
        // the toggles change the sheet's selection in place, then set it again: the trailing stop and take profit fields show
        until { compose.onAllNodes(sheetField).fetchSemanticsNodes().size == 2 }
        listOf("15", "1.1").forEachIndexed { i, v -> compose.onAllNodes(sheetField)[i].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(v)) } }
        compose.onAllNodesWithText(str(R.string.trade_modify)).onLast().performClick()
        click("Confirm")
        until { account.orders.size == 2 }
        assertEquals(setOf("S" to 15.0, "L" to 0.0), account.orders.map { assertEquals(90002, it.toClose); it.type to it.trail }.toSet())
        assertEquals(1.1, account.orders.single { it.type == "L" }.price, 0.0)
    }

    @Test
    fun aDealsTakeProfitFieldIsClearedThenTypedAgain() {
        val account = trader.accounts.first()
        account.positions += Position(90003, "EURUSD", 0.01, 1.08, 1, actTime(), "")
        account.orders += Order(90004, "EURUSD", 0.01, 1.2, 0, "L", 90003, 0.0, actTime())
        openModifySheet()
        // the take profit field, the sheet's only one while its toggles match the deal's
        listOf("", "1.1").forEach { v -> compose.onAllNodes(sheetField)[0].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(v)) } }
        compose.onAllNodesWithText(str(R.string.trade_modify)).onLast().performClick()
        click("Confirm")
        until { account.orders.singleOrNull()?.price == 1.1 }
    }
}
