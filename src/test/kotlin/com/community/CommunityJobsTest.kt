package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C1: the feed and its tabs (one test a class: the app's price socket and statics live per process). */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest : AppJobTest() {

    @Test
    fun communityTabShowsTheFeedAndTheFollowingTab() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        // the post's age after its author's handle
        until { texts().any { it.startsWith("@alex_trades · ") && it.endsWith(" ago") } }
        click("Following")
        until { shown("Watching #EURUSD") && !shown("Gold keeps climbing") }
        assertTrue(server.log.contains("GET /social/get/home-timeline"))
    }
}
