package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C7: search opens on the hashtags trending in the posts. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest : AppJobTest() {

    @Test
    fun searchOpensOnTheTrendingHashtagsOfThePosts() {
        mainScreen()
        openRoutes("search")
        listOf("#stocks", "#eurusd", "#forex", "#nvda", "#xauusd", "#aapl").forEach { waitFor(it) }
        assertTrue(texts().indexOf("#stocks") < texts().indexOf("#forex"))
    }
}
