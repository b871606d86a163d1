package com.community

import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C2 (edit): the user's own post opens in the editor from its more sheet and is updated. */
@RunWith(RobolectricTestRunner::class)
class EditPostJobTest : AppJobTest() {

    @Test
    fun anOwnPostIsEdited() {
        val post = server.social.posts.first { it.content.startsWith("First trade of the week") }
        logIn()
        click("Community")
        postRow(post.content, false).last().performClick()
        click("Edit")
        waitFor("Edit post")
        type(null, "First trade of the week: long #AAPL, stop at 180")
        click("Update")
        until { post.content.endsWith("stop at 180") && post.edited.isNotEmpty() }
    }
}
