package com.community

import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C2 (reply): the reply box of a post's detail opens the editor on a reply to it. */
@RunWith(RobolectricTestRunner::class)
class ReplyPostJobTest : AppJobTest() {

    @Test
    fun aReplyIsSentFromThePostDetail() {
        val post = server.social.posts.first { it.content.startsWith("First trade of the week") }
        logIn()
        click("Community")
        click(post.content)
        click("Replying to alex_trades")
        waitFor("New post")
        type(null, "Adding on the dip")
        click("Post")
        until { server.social.posts.any { it.content == "Adding on the dip" && it.replyTo === post } }
    }
}
