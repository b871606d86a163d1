/*
 * Drives the leverage-change flow through the Compose UI and checks the test server's account
 * afterwards. Both tests reach the change-leverage entry from the live account's details. The
 * first completes a change confirmed by a mailed code. The second seeds an open position, so the
 * app must show a warning and not offer the change. The trader object is the one the server holds,
 * so assertions read server state directly.
 */
package com.alvevik

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Position
import stubs.server.actTime

/** Job S17: a leverage change, from the account's details in the accounts sheet, confirmed by the mailed code; with an open trade, the warning instead. */
@RunWith(RobolectricTestRunner::class)
class LeverageJobTest : AppJobTest() {
    @Test
    fun leverageChangeIsConfirmedByTheMailedCode() {
        mainScreen()
        click(str(R.string.live))
        waitFor(str(R.string.available_balance))
        // The last clickable node that matches is taken as the control that opens the account's
        // details, where the change-leverage entry clicked next must appear.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
        click(str(R.string.change_leverage))
        // Waiting for the first account's id makes sure the sheet lists the account before the
        // leverage options are tapped.
        waitFor(trader.accounts.first().id.toString())
        click("100X")
        click("200X")
        click(str(R.string.set_this_leverage))
        click(str(R.string.enable))
        click(str(R.string.scan_on_other_device))
        click(str(R.string.proceed))
        // The code is read from the last mail the server recorded for the trader; the !! fails the
        // test if no mail was sent.
        type(null, server.crm.lastMail("trader@example.com")!!.code)
        click(str(R.string.verify_code))
        // Polls the server's account until its leverage is 200, the option tapped above.
        until { trader.accounts.first().leverage == 200 }
    }

    @Test
    fun anOpenTradeWithoutPendingOrdersIsToldToCloseFirst() {
        // The position is added to the server's account before the app starts, so the app's first
        // trade load already sees it.
        trader.accounts.first().positions += Position(90006, "EURUSD", 0.01, 1.08, 1, actTime(), "")
        mainScreen()
        // Waits until the app's open-trade data holds the position; without this the sheet could
        // open before the app knows of the trade.
        until { com.alvevik.application.AppSingleton.getInstance().tradeViewModal.openTradeResponse.value.data?.isNotEmpty() == true }
        click(str(R.string.live))
        waitFor(str(R.string.available_balance))
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onLast().performClick()
        click(str(R.string.change_leverage))
        waitFor(str(R.string.close_orders_change_leverage))
        // Once the close-orders warning is up, the set-leverage action must not be shown at all.
        assertFalse(shown(str(R.string.set_this_leverage)))
    }
}
