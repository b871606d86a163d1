/*
 * Drives the watchlist edit screen through the UI and checks each edit by polling the stub
 * server's first account's first watchlist, so the steps must run in this order: the drag lands
 * before the removal, and the rename before the clear. The reorder alone is read from the app's
 * selected watchlist in TradeSingleton, not from the server's list.
 */
package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.brilaria.application.TradeSingleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job T2: edit a watchlist (a row dragged down, the top one removed, rename, clear) from the switch sheet's pencil. */
@RunWith(RobolectricTestRunner::class)
class EditWatchlistJobTest : AppJobTest() {

    @Test
    fun aWatchlistIsEditedOnTheServer() {
        mainScreen()
        click("Default")
        // The switch sheet's pencil is found as the first clickable node with an empty content
        // description in the unmerged tree.
        compose.onAllNodes(hasContentDescription("") and hasClickAction(), useUnmergedTree = true).onFirst().performClick()
        waitFor("Add more")
        // A long press of 1,000 ms of event time starts the drag, then six 10 dp moves carry
        // EURUSD 60 dp down, enough for the next check to expect it below GBPUSD.
        compose.onAllNodesWithText("EURUSD", useUnmergedTree = true).onFirst().performTouchInput { down(center); advanceEventTime(1_000); repeat(6) { moveBy(Offset(0f, 10.dp.toPx())) }; up() }
        until { TradeSingleton.instance.selectedSelectedWatchlist.subscribe!!.take(3) == listOf("GBPUSD", "EURUSD", "XAUUSD") }
        // With GBPUSD now first, the first close icon removes GBPUSD, which is why the server list
        // is then polled for its absence.
        compose.onAllNodesWithContentDescription("close", useUnmergedTree = true)[0].performClick()
        val list = trader.accounts.first().watchlists.first()
        until { "GBPUSD" !in list.symbols }
        compose.onAllNodesWithContentDescription("edit", useUnmergedTree = true).onFirst().performClick()
        type("Rename to", "Majors")
        click("Rename")
        until { list.name == "Majors" }
        click("Clear list")
        click("Proceed")
        until { list.symbols.isEmpty() }
        compose.onAllNodesWithContentDescription("back", useUnmergedTree = true).onFirst().performClick()
        waitFor("No favourites yet")
    }
}
