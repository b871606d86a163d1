/*
 * Seeds one mute and one block on the stub server before login. It opens each list from the own
 * profile's menu and flips the listed user's toggle. The last check reads the server's sets, so
 * both releases must have reached the server.
 */
package com.community

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C6: the user's own profile lists the muted and the blocked users; their toggles unmute and unblock. */
@RunWith(RobolectricTestRunner::class)
class MutedBlockedJobTest : AppJobTest() {

    @Test
    fun mutedAndBlockedUsersAreListedAndReleased() {
        val ken = server.crm.users["ken@example.com"]!!; val maria = server.crm.users["maria@example.com"]!!
        // getOrPut creates a concurrent set if the trader has none yet, so the !! reads in the
        // last until have a set to look in.
        server.social.mutes.getOrPut(trader.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += ken.id
        server.social.blocks.getOrPut(trader.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += maria.id
        logIn()
        click("Community")
        waitFor("First trade of the week")
        compose.onAllNodesWithContentDescription("alex_trades")[0].performClick()
        listOf("Muted users" to "@ken_charts", "Blocked users" to "@maria_fx").forEach { (menu, user) ->
            compose.onNodeWithContentDescription("morePainter").performClick(); click(menu); waitFor(user)
            // Going back returns to the profile, so that the next item's menu can be opened again
            // from there.
            compose.onNodeWithContentDescription("onOff").performClick(); compose.onNodeWithContentDescription("back").performClick() }
        until { ken.id !in server.social.mutes[trader.id]!! && maria.id !in server.social.blocks[trader.id]!! }
    }
}
