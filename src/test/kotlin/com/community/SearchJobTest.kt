package com.community

import com.alvevik.AppJobTest
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C7: search, opened from the community header, starts on the hashtags trending in the posts. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest : AppJobTest() {

    @Test
    fun searchOpensOnTheTrendingHashtagsOfThePosts() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        compose.onAllNodesWithContentDescription(str(R.string.content_description))[1].performClick()
        listOf("#stocks", "#eurusd", "#forex", "#nvda", "#xauusd", "#aapl").forEach { waitFor(it) }
        assertTrue(texts().indexOf("#stocks") < texts().indexOf("#forex"))
    }
}
