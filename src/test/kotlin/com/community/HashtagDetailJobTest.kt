package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C8: a followed hashtag of the feed's Hashtags tab opens its detail: its posts and its stats. */
@RunWith(RobolectricTestRunner::class)
class HashtagDetailJobTest : AppJobTest() {

    @Test
    fun aFollowedHashtagOpensItsPostsAndStats() {
        server.social.tagFollows.getOrPut(trader.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += "stocks"
        logIn()
        click("Community")
        click("Hashtags")
        click("#stocks")
        waitFor("#NVDA breaking out again")
        waitFor("First trade of the week")
        assertTrue(!shown("Gold keeps climbing") && server.log.containsAll(listOf("POST /social/get/hashtag-timeline", "GET /social/hashtags/stocks/stats")))
    }
}
