/*
 * Walks the watchlist switch sheet, opened from the Default label, through a refused create and an
 * accepted create, a switch to the new list and its deletion. Each step is checked against the
 * stub server's first account or the price socket's received subscriptions.
 */
package com.brilaria

import com.alvevik.AppJobTest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job T2: create a watchlist from the switch sheet (a one-letter name is refused), switch to it, then delete it from its edit screen. */
@RunWith(RobolectricTestRunner::class)
class WatchlistJobTest : AppJobTest() {

    @Test
    fun aNewWatchlistIsCreatedSwitchedToAndDeleted() {
        mainScreen()
        val account = trader.accounts.first()
        click("Default")
        click("Create new")
        type("Name", "T")
        click("Create")
        // The refusal shows only as a toast, read through Robolectric's toast shadow.
        until { ShadowToast.getTextOfLatestToast() == "Please enter a valid name" }
        assertEquals(1, account.watchlists.size)
        click("Default")
        click("Create new")
        type("Name", "Tech")
        click("Create")
        until { account.watchlists.any { it.name == "Tech" } }
        click("Default")
        click("Tech")
        waitFor("No favourites yet")
        // Switching to the empty Tech list resubscribes the price socket with an empty watchlist.
        until { "{\"watchlist\":[]}" in server.prices.received }
        click("Default")
        // The second clickable node with an empty description opens the edit screen; there the
        // second node described as back, confirmed by Proceed, deletes the list.
        compose.onAllNodes(hasContentDescription("") and hasClickAction(), useUnmergedTree = true)[1].performClick()
        compose.onAllNodesWithContentDescription("back", useUnmergedTree = true)[1].performClick()
        click("Proceed")
        until { account.watchlists.map { it.name } == listOf("Default") }
        // After the delete, the app returns to the Market route.
        until { mainNav().currentDestination?.route == "Market" }
    }
}
