/*
 * Closes a 0.02 position in two steps from its modify sheet in the portfolio: first 0.01 by
 * partial close, then the rest. The Position object is the server's own, so its qty and the
 * account's positions and history are polled directly. Each close leaves its own history entry.
 */
package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Position
import stubs.server.actTime

/** Job T10: a deal closed in part, then in full, from its modify sheet in the holdings. */
@RunWith(RobolectricTestRunner::class)
class CloseDealJobTest : AppJobTest() {

    @Test
    fun aDealIsClosedInPartThenInFull() {
        val account = trader.accounts.first()
        val position = Position(90003, "EURUSD", 0.02, 1.08, 1, actTime(), "").also { account.positions += it }
        mainScreen()
        openRoutes("deal_portfolio")
        nextQuote("EURUSD")
        click("EURUSD")
        click(str(R.string.trade_modify))
        click(str(R.string.trade_partial_close))
        // Sets 0.01 in the last field that accepts text, the partial-close amount.
        compose.onAllNodes(hasSetTextAction()).onLast().performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("0.01")) }
        // The last node with this text is the sheet's action button, not the option tapped
        // earlier.
        compose.onAllNodesWithText(str(R.string.trade_partial_close)).onLast().performClick()
        click("Confirm")
        // 0.02 minus 0.01 leaves 0.01 on the same position.
        until { position.qty == 0.01 }
        click("EURUSD")
        click(str(R.string.trade_modify))
        compose.onAllNodesWithText(str(R.string.trade_close)).onLast().performClick()
        click("Confirm")
        until { account.positions.isEmpty() }
        // Two history records of 0.01 each: the partial close and the final one.
        assertEquals(listOf(0.01, 0.01), account.history.map { it.qty })
    }
}
