package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Order
import stubs.server.actTime

/** Job T12: a pending order in the portfolio, modified on its order-update ticket, then cancelled. */
@RunWith(RobolectricTestRunner::class)
class PendingOrdersJobTest : AppJobTest() {

    @Test
    fun aPendingOrderIsShownModifiedAndCancelled() {
        val account = trader.accounts.first()
        account.orders += Order(90001, "EURUSD", 0.01, 1.07, 1, "EL", 0, 0.0, actTime())
        mainScreen()
        openRoutes("deal_portfolio")
        click("Pending")
        // as a user sees the live price first: the ticket resets its quantity when the quote's instrument comes
        nextQuote("EURUSD")
        click("0.01 @ 1.07")
        click(str(R.string.trade_edit))
        // the order-update ticket: trigger price, quantity
        listOf("1.075", "0.02").forEachIndexed { i, v -> compose.onAllNodes(hasSetTextAction())[i].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(v)) } }
        click(str(R.string.trade_update))
        until { account.orders.single().price == 1.075 }
        assertEquals(0.02, account.orders.single().qty, 0.0)
        openRoutes("deal_portfolio")
        click("Pending")
        click("0.02 @ 1.075")
        click(str(R.string.trade_close))
        click(str(R.string.trade_close_order))
        until { account.cancelled.any { it.get("OrderID").asInt == 90001 } }
        assertTrue(account.orders.isEmpty())
    }
}
