/*
 * Two tests open a profile from the feed through the author's content description. The first
 * visits Ken's profile and checks that his posts were requested. It then follows him and uses the
 * menu to copy the link, mute and block. The second opens the trader's own profile and copies the
 * link of one of their posts, then deletes it. Both end by comparing the stub server's state and
 * the clipboard text.
 */
package com.community

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import android.app.Application
import android.content.ClipboardManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C5: a post's author opens their profile with their posts and replies; follow, copy its link, mute and block from it; one's own post copied and deleted from one's profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest : AppJobTest() {

    @Test
    fun anAuthorsProfileShowsTheirPostsAndIsFollowedMutedAndBlocked() {
        val ken = server.crm.users["ken@example.com"]!!
        logIn()
        click("Community")
        waitFor("Gold keeps climbing")
        compose.onAllNodesWithContentDescription("ken_charts")[0].performClick()
        until { shown("#NVDA breaking out") && !shown("Maria Lopez") }
        assertTrue(server.log.contains("GET /social/users/${ken.id}/posts"))
        click("Replies")
        waitFor("No Posts")
        click("Follow")
        waitFor("Unfollow")
        // The menu is reopened for every item. Mute and Block are each followed by Confirm; Copy
        // link is not.
        listOf("Copy link", "Mute", "Block").forEach { compose.onNodeWithContentDescription("morePainter").performClick(); click(it); if (it != "Copy link") click("Confirm") }
        // The follow made above must be gone by the end, so this waits until blocking has also
        // taken Ken out of the trader's follows.
        until { ken.id in server.social.mutes[trader.id]!! && ken.id in server.social.blocks[trader.id]!! && ken.id !in server.social.follows[trader.id]!! }
        assertEquals("${server.url}/@ken_charts", clip())
    }

    @Test
    fun ownPostsLinkIsCopiedAndThePostDeletedFromTheProfile() {
        val post = server.social.posts.first { it.author === trader }
        logIn()
        click("Community")
        waitFor(post.content)
        compose.onAllNodesWithContentDescription("alex_trades")[0].performClick()
        until { shown(post.content) && !shown("Maria Lopez") }
        listOf("Copy link", "Delete", "Confirm").forEach { if (it != "Confirm") postRow(post.content, false).last().performClick(); click(it) }
        until { post !in server.social.posts }
        assertEquals("${server.url}/posts/${post.id}", clip())
    }

    /**
     * Returns the text of the first item of the clipboard's primary clip, and the !! throws if
     * nothing was copied.
     */
    private fun clip() = ApplicationProvider.getApplicationContext<Application>().getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
}
