package com.community

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C6: a user's followers and following lists, opened from the counts on their profile; a row's Follow follows that user. */
@RunWith(RobolectricTestRunner::class)
class FollowListsJobTest : AppJobTest() {

    @Test
    fun followersAndFollowingAreListedAndFollowedFromARow() {
        val ken = server.crm.users["ken@example.com"]!!
        logIn()
        click("Community")
        waitFor("Watching #EURUSD")
        compose.onAllNodesWithContentDescription("maria_fx")[0].performClick()
        click("1 followers")
        waitFor("@alex_trades")
        compose.onNodeWithContentDescription("back").performClick()
        click("1 Following")
        waitFor("@ken_charts")
        click("Follow")
        waitFor("Unfollow")
        until { ken.id in server.social.follows[trader.id]!! }
    }
}
