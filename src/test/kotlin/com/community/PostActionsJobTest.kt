package com.community

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.alvevik.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job C3: a post's actions (like, repost, bookmark; share, copy link, pin, delete from its more sheet). */
@RunWith(RobolectricTestRunner::class)
class PostActionsJobTest : AppJobTest() {

    /** The clickable nodes in the row of a post's card (below its text: comment, like, repost, bookmark; above it: avatar, more). */
    private fun row(text: String, below: Boolean) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot.let { t ->
        compose.onAllNodes(hasClickAction(), useUnmergedTree = true).let { all -> all.fetchSemanticsNodes().mapIndexed { i, n -> i to n.boundsInRoot }
            .filter { (_, b) -> if (below) b.top >= t.bottom else b.bottom <= t.top }.let { c -> val y = if (below) c.minOf { it.second.top } else c.maxOf { it.second.bottom }
                c.filter { (_, b) -> if (below) b.top < y + 15 else b.bottom > y - 15 } }.sortedBy { it.second.left }.map { all[it.first] } } }

    @Test
    fun aPostIsLikedRepostedBookmarkedSharedCopiedPinnedAndDeleted() {
        val post = server.social.posts.first { it.content.startsWith("First trade of the week") }
        logIn()
        click("Community")
        row(post.content, true).drop(1).forEach { it.performClick() }
        until { trader.id in post.likes && trader.id in post.reposts && trader.id in post.bookmarks }
        listOf("Share", "Copy link", "Pin to profile", "Delete", "Confirm").forEach { if (it != "Confirm") row(post.content, false).last().performClick(); click(it) }
        until { post.pinned && post !in server.social.posts }
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        assertEquals("${server.url}/posts/${post.id}", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }
}
