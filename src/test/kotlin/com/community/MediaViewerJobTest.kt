/*
 * Seeds two posts by Maria on the stub server, one carrying an image and one a video. It taps each
 * post's media and checks the route that is reached. It also checks the URL the app hands to the
 * viewer through SocialSingleton: dataHelper.imageUrl for the image and internalData for the
 * video.
 */
package com.community

import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import com.community.application.SocialSingleton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Post
import stubs.server.jo

/** Job C11: a post's image opens full size, its video in the player. */
@RunWith(RobolectricTestRunner::class)
class MediaViewerJobTest : AppJobTest() {

    @Test
    fun anImageOpensFullSizeAndAVideoInThePlayer() {
        val maria = server.crm.users["maria@example.com"]!!
        // Each id serves as both the media key and the post id. The URL points at the stub
        // server's media file route, as in …/social/media/file/9101, and is used for both url and
        // preview_url.
        val urls = listOf("image" to 9101L, "video" to 9102L).map { (type, id) -> "${server.url}/social/media/file/$id".also { u ->
            server.social.media["$id"] = (if (type == "image") "image/png" else "video/mp4") to ByteArray(16)
            server.social.posts += Post(id, maria, "My $type of the day", "public", "", false, null, listOf(jo("id" to "$id", "type" to type, "url" to u, "preview_url" to u, "blurhash" to ""))) } }
        logIn()
        click("Community")
        postRow("My image of the day", true).first().performClick()
        until { mainNav().currentDestination?.route == "fullImage" }
        assertEquals(urls[0], SocialSingleton.instance.dataHelper.imageUrl)
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        postRow("My video of the day", true).first().performClick()
        until { mainNav().currentDestination?.route == "videoPlayer" }
        assertEquals(urls[1], SocialSingleton.instance.internalData)
    }
}
