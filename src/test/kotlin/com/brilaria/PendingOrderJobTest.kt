/*
 * Both tests open EURUSD's ticket, switch it to Limit and tick stop loss and take profit behind
 * the toggle, then fill the text fields by index and press Buy. The first checks that a trigger
 * above the market is refused and then checks the order stored by the stub server. The second
 * folds the options away again and expects the stored order to carry no stop loss or take profit.
 */
package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T8: a pending limit order with stop loss and take profit (a trigger price on the wrong side is refused first). */
@RunWith(RobolectricTestRunner::class)
class PendingOrderJobTest : AppJobTest() {

    @Test
    fun aLimitBuyWithStopLossAndTakeProfitIsPlacedAsAPendingOrder() {
        logIn()
        click("Market")
        click("EURUSD")
        waitFor("Buy:")
        click("Limit")
        // The toggle unfolds the stop loss and take profit options, whose labels can only be
        // clicked once shown.
        compose.onNodeWithContentDescription("toggle").performClick()
        click("Stop loss"); click("Take profit")
        // trigger price, quantity, stop loss, take profit; a limit buy above the market is refused on the ticket
        val order = { values: List<String> -> values.forEachIndexed { i, v -> compose.onAllNodes(hasSetTextAction())[i].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(v)) } }
            compose.onAllNodesWithText("Buy:", substring = true).onFirst().performClick() }
        // A 1.2 trigger lies above EURUSD's market, so a limit buy is refused on the ticket.
        order(listOf("1.2", "0.02", "1.07", "1.09"))
        waitFor(str(R.string.trade_trigger_price_less_market_price))
        // Only the first field, the trigger, is typed again; quantity, stop loss and take profit
        // keep 0.02, 1.07 and 1.09 from the refused try.
        order(listOf("1.08"))
        waitFor("Average price")
        listOf("Buy", "EURUSD", "Pending", "1.08", "1.07", "1.09").forEach { assertTrue(it, shown(it)) }
        until { trader.accounts.first().orders.isNotEmpty() }
        // single() fails if the refused first press had also placed an order.
        val o = trader.accounts.first().orders.single()
        assertEquals(listOf("EL", 1.08, 0.02, 1.07, 1.09), listOf(o.type, o.price, o.qty, o.sl, o.tp))
    }

    @Test
    fun stopLossAndTakeProfitTickedThenFoldedAwayAreNotSent() {
        logIn()
        click("Market")
        click("EURUSD")
        waitFor("Buy:")
        click("Limit")
        compose.onNodeWithContentDescription("toggle").performClick()
        click("Stop loss"); click("Take profit")
        // The second toggle press folds the ticked options away, so the first two text fields are
        // the trigger and the quantity.
        compose.onNodeWithContentDescription("toggle").performClick()
        // trigger price, quantity
        listOf("1.08", "0.02").forEachIndexed { i, v -> compose.onAllNodes(hasSetTextAction())[i].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(v)) } }
        compose.onAllNodesWithText("Buy:", substring = true).onFirst().performClick()
        until { trader.accounts.first().orders.isNotEmpty() }
        val o = trader.accounts.first().orders.single()
        // Zero stop loss and take profit show that options ticked and then folded away are not
        // sent.
        assertEquals(listOf(1.08, 0.0, 0.0), listOf(o.price, o.sl, o.tp))
    }
}
