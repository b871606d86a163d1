package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs C1–C11: the social feed, posts, profiles, search and hashtags. */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest : AppJobTest() {

    @Test
    fun communityTabShowsTheFeedAndTheFollowingTab() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        click("Following")
        waitFor("Watching #EURUSD")
        assertFalse(shown("Gold keeps climbing"))
    }
}
