package com.community

import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C2 (mention): another user's post offers a mention; the editor starts with it and the post names that user. */
@RunWith(RobolectricTestRunner::class)
class MentionPostJobTest : AppJobTest() {

    @Test
    fun aMentionIsSent() {
        val post = server.social.posts.first { it.content.startsWith("Watching #EURUSD") }
        logIn()
        click("Community")
        postRow(post.content, false).last().performClick()
        click("Mention @maria_fx")
        waitFor("New post")
        waitFor("@maria_fx")
        type(null, "@maria_fx see you at 1.08")
        click("Post")
        until { server.social.posts.any { it.content == "@maria_fx see you at 1.08" && it.visibility == "public" && it.author === trader } }
    }
}
