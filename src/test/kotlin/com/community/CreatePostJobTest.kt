package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C2: a post written online reaches the server. */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest : AppJobTest() {

    @Test
    fun aNewPostReachesTheServer() {
        mainScreen()
        openRoutes("create_post")
        type(null, "Testing the #stubfeed today")
        click("Post")
        until { server.social.posts.any { it.content.contains("Testing the #stubfeed today") && it.author.email == "trader@example.com" } }
    }
}
