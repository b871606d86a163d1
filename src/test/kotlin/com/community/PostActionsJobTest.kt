package com.community

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.alvevik.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Post

/** Job C3: a post's actions (like, repost, bookmark; share, copy link, pin, delete from its more sheet); a followed user's repost liked from its row in the Following tab and opened to its original's thread. */
@RunWith(RobolectricTestRunner::class)
class PostActionsJobTest : AppJobTest() {

    @Test
    fun aPostIsLikedRepostedBookmarkedSharedCopiedPinnedAndDeleted() {
        val post = server.social.posts.first { it.content.startsWith("First trade of the week") }
        val ken = server.social.posts.first { it.content.startsWith("#NVDA") }
        server.social.repost(ken, server.crm.users["maria@example.com"]!!, false)
        server.social.posts += Post(999, ken.author, "Next stop 150, stops under 128", "public", "", false, ken, listOf())
        logIn()
        click("Community")
        postRow(post.content, true).drop(1).forEach { it.performClick() }
        until { trader.id in post.likes && trader.id in post.reposts && trader.id in post.bookmarks }
        listOf("Share", "Copy link", "Pin to profile", "Delete", "Confirm").forEach { if (it != "Confirm") postRow(post.content, false).last().performClick(); click(it) }
        until { post.pinned && post !in server.social.posts }
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        assertEquals("${server.url}/posts/${post.id}", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // Maria's repost shows Ken's post (the trader follows Maria, not Ken); its like reaches Ken's post, and the row counts it
        click("Following")
        until { shown(ken.content) && !shown("Gold keeps climbing") }
        val like = postRow(ken.content, true)[1]
        like.performClick()
        until { trader.id in ken.likes }
        until { runCatching { like.assert(hasAnyDescendant(hasText("1"))) }.isSuccess }
        // the repost row opens Ken's thread: the detail asks for the entry's context, which is Ken's post's
        assertFalse(shown("Next stop 150"))
        click(ken.content)
        waitFor("Next stop 150, stops under 128")
    }
}
