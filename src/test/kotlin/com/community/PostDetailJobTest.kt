/*
 * Two tests on a post's detail. Each adds a reply to the seeded first post on the stub server
 * before login, then opens that post from the feed. The first test checks that the thread shows
 * Maria's reply and that the context request was made. The second deletes the trader's own reply
 * from the detail.
 */
package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.test.performClick
import stubs.server.Post
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C4: a post opens its detail with its thread. */
@RunWith(RobolectricTestRunner::class)
class PostDetailJobTest : AppJobTest() {

    @Test
    fun aPostOpensItsDetailWithItsThread() {
        val post = server.social.posts.first { it.content.startsWith("First trade of the week") }
        server.social.posts += Post(9001, server.crm.users["maria@example.com"]!!, "Nice entry, watching it too", "public", "", false, post, listOf())
        logIn()
        click("Community")
        click(post.content)
        waitFor("Replying to alex_trades")
        waitFor("Nice entry, watching it too")
        assertTrue(server.log.contains("GET /social/status/${post.id}/get/context"))
    }

    @Test
    fun ownReplyIsDeletedFromTheThreadAndThePostStays() {
        val post = server.social.posts.first { it.content.startsWith("First trade of the week") }
        val reply = Post(9002, trader, "Taking half off here", "public", "", false, post, listOf())
        server.social.posts += reply
        logIn()
        click("Community")
        click(post.content)
        postRow(reply.content, false).last().performClick()
        click("Delete")
        click("Confirm")
        // The wait ends on either removal, so a delete that hit the parent post still stops it,
        // and the next line tells the two cases apart.
        until { reply !in server.social.posts || post !in server.social.posts }
        assertTrue(post in server.social.posts)
    }
}
