/*
 * Both tests open the EURUSD page, reach the alerts list through the header's third
 * content-described icon, and check each change on the stub server's first account. The first
 * seeds a BID alert, creates an EURUSD alert at 1.09, moves the market to 1.095 to trigger it,
 * then edits the seeded alert's price and deletes it. The second edits a seeded ASK alert and
 * checks that its type is kept.
 */
package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasContentDescription
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Alert

/** Job T15: price alerts listed (active and triggered), created, modified and deleted; a triggered one is shown. */
@RunWith(RobolectricTestRunner::class)
class PriceAlertsJobTest : AppJobTest() {

    @Test
    fun priceAlertsAreListedCreatedModifiedAndDeleted() {
        val account = trader.accounts.first()
        // The seeded alert is found later by its comment in the list and by its 1.5 in the price
        // field.
        account.alerts += Alert(90008, "GBPUSD", "BID", 1.5, "far above", true)
        mainScreen()
        click("EURUSD")
        waitFor("Buy:")
        // the instrument header's icons: back, full-screen chart, alerts
        compose.onAllNodes(hasContentDescription(compose.activity.getString(com.alvevik.R.string.content_description)))[2].performClick()
        waitFor("far above")
        click(str(R.string.trade_create_new_alert))
        // price, comment
        listOf("1.09", "take profit zone").forEachIndexed { i, v -> compose.onAllNodes(hasSetTextAction())[i].performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(v)) } }
        click(str(R.string.trade_create_alert))
        until { account.alerts.any { it.sym == "EURUSD" && it.price == 1.09 && it.comment == "take profit zone" } }
        waitFor(str(R.string.trade_alert_created))
        assertTrue(texts().toString(), shown("Alert is created of EURUSD for Buy Price 1.09"))
        // the price crosses it: the replacement moves it to the triggered list, which the app then shows
        server.market.setPrice("EURUSD", 1.095)
        openRoutes("Alerts")
        click("Triggered")
        waitFor("take profit zone")
        click("Active")
        click("far above")
        // The sheet of a BID alert shows Buy, while the ASK alert in the next test shows Sell.
        waitFor("Buy 1.")
        type("1.5", "1.6")
        click(str(R.string.trade_modify_alert))
        // single() also proves the created EURUSD alert left the active list once triggered.
        until { account.alerts.single().price == 1.6 }
        openRoutes("Alerts")
        click("far above")
        compose.onNodeWithContentDescription("delete").performClick()
        click(str(R.string.trade_yes))
        until { account.alerts.isEmpty() }
        // Only the triggered EURUSD alert reaches the triggered list; the deleted GBPUSD one never
        // does.
        assertEquals(listOf("EURUSD"), account.triggered.map { it.sym })
    }

    @Test
    fun anAskAlertStaysAnAskAlertWhenModified() {
        val account = trader.accounts.first()
        account.alerts += Alert(90009, "GBPUSD", "ASK", 1.5, "ask side", true)
        mainScreen()
        click("EURUSD")
        waitFor("Buy:")
        compose.onAllNodes(hasContentDescription(compose.activity.getString(com.alvevik.R.string.content_description)))[2].performClick()
        click("ask side")
        waitFor("Sell 1.")
        type("1.5", "1.6")
        click(str(R.string.trade_modify_alert))
        until { account.alerts.single().price == 1.6 }
        // The modify must send back ASK, matching the Sell label its sheet showed.
        assertEquals("ASK", account.alerts.single().type)
    }
}
