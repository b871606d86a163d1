package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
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
        until { shown("Watching #EURUSD") && !shown("Gold keeps climbing") }
        assertTrue(server.log.contains("GET /social/get/home-timeline"))
    }

    @Test
    fun everyCommunityRouteOfTheMainScreenOpens() {
        logIn()
        click("Market")
        waitFor("EURUSD")
        openRoutes("social_d", "CreateUserNameOne", "CreateUserNameTwo", "CreateUserNameSuccess", "blocked", "muted", "followings/101/Alex Trader",
            "followers/101/Alex Trader", "create_post", "profile/101", "search", "hashtag_details", "post_details", "editProfile", "fullImage", "videoPlayer")
    }

    @Test
    fun aNewPostReachesTheServer() {
        logIn()
        click("Market")
        waitFor("EURUSD")
        openRoutes("create_post")
        type(null, "Testing the #stubfeed today")
        click("Post")
        until { server.social.posts.any { it.content.contains("Testing the #stubfeed today") && it.author.email == "trader@example.com" } }
    }

    @Test
    fun searchOpensOnTheTrendingHashtagsOfThePosts() {
        logIn()
        click("Market")
        waitFor("EURUSD")
        openRoutes("search")
        listOf("#stocks", "#eurusd", "#forex", "#nvda", "#xauusd", "#aapl").forEach { waitFor(it) }
        assertTrue(texts().indexOf("#stocks") < texts().indexOf("#forex"))
    }
}
