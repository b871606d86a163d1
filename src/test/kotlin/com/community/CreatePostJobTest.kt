package com.community

import com.alvevik.AppJobTest
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C2: a post written online from the feed's new-post control reaches the server. */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest : AppJobTest() {

    @Test
    fun aNewPostReachesTheServer() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        compose.onNodeWithContentDescription(str(R.string.new_post)).performClick()
        type(null, "Testing the #stubfeed today")
        // text past the 500 characters is not taken: the field keeps what is posted
        type(null, "Testing the #stubfeed today" + "!".repeat(474))
        compose.waitForIdle()
        assertEquals("Testing the #stubfeed today", field().fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        click("Post")
        until { server.social.posts.any { it.content.contains("Testing the #stubfeed today") && it.author.email == "trader@example.com" } }
    }
}
