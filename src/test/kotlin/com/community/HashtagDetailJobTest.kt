package com.community

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C8: a hashtag followed from its detail (opened from search) shows in the feed's Hashtags tab and opens its detail: its posts and its stats. */
@RunWith(RobolectricTestRunner::class)
class HashtagDetailJobTest : AppJobTest() {

    @Test
    fun aFollowedHashtagOpensItsPostsAndStats() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        compose.onAllNodesWithContentDescription(str(R.string.content_description))[1].performClick()
        click("#stocks")
        click(str(R.string.follow))
        waitFor(str(R.string.unfollow))
        repeat(2) { compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }; compose.waitForIdle() }
        waitFor(str(R.string.live_feed))
        click("Hashtags")
        click("#stocks")
        waitFor("#NVDA breaking out again")
        waitFor("First trade of the week")
        assertTrue(!shown("Gold keeps climbing") && server.log.containsAll(listOf("POST /social/get/hashtag-timeline", "GET /social/hashtags/stocks/stats")))
    }
}
