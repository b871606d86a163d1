package com.community

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import android.provider.MediaStore
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job C2 (media): images picked from the photo library are uploaded and the post carries them; one too big or unreadable is told and dropped. */
@RunWith(RobolectricTestRunner::class)
class MediaUploadJobTest : AppJobTest() {

    /** The photo library's one picture, as a content provider names it (its bytes: the resolver's registered stream). */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf("chart.png")) }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aPickedImageIsUploadedWithThePost() {
        val picture = Uri.parse("content://gallery.test/chart.png")
        Robolectric.setupContentProvider(Gallery::class.java, "gallery.test")
        shadowOf(ApplicationProvider.getApplicationContext<Context>().contentResolver).registerInputStreamSupplier(picture) { ByteArray(2048) { it.toByte() }.inputStream() }
        mainScreen()
        openRoutes("create_post")
        type(null, "Chart attached")
        fun pick(uri: Uri) {
            compose.onNodeWithContentDescription("Media").performClick()
            click("Photo library")
            shadowOf(compose.activity).let { it.receiveResult(it.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri)) }
        }
        pick(picture)
        until { server.social.media.values.any { it.second.size == 2048 } }
        // a picture over the 5 MB limit, then one that can't be read: each is told and dropped, and the next one uploads
        val big = Uri.parse("content://gallery.test/big.png")
        shadowOf(ApplicationProvider.getApplicationContext<Context>().contentResolver).registerInputStreamSupplier(big) { ByteArray(6 shl 20).inputStream() }
        listOf(big, Uri.parse("content://gallery.test/lost.png")).forEach { uri ->
            val toasts = ShadowToast.shownToastCount()
            pick(uri)
            until { ShadowToast.shownToastCount() > toasts }
        }
        val second = Uri.parse("content://gallery.test/second.png")
        shadowOf(ApplicationProvider.getApplicationContext<Context>().contentResolver).registerInputStreamSupplier(second) { ByteArray(1024).inputStream() }
        pick(second)
        until { server.social.media.values.any { it.second.size == 1024 } }
        click("Post")
        until { server.social.posts.any { it.content == "Chart attached" && it.media.size == 2 } }
    }
}
