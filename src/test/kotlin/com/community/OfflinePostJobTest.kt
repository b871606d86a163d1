package com.community

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.alvevik.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job C2 (offline): a post written without a network is queued, and the feed sends it once the network is back. */
@RunWith(RobolectricTestRunner::class)
class OfflinePostJobTest : AppJobTest() {

    private fun network(validated: Boolean) = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!.let { cm ->
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            if (validated) { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) } }) }

    @Test
    fun aPostWrittenOfflineIsSentLater() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        network(false)
        compose.onNodeWithContentDescription(str(R.string.new_post)).performClick()
        type(null, "Queued while #offline")
        click("Post")
        // the screen queues it in the app's database from a background job, which leaving the screen would cancel
        until { SQLiteDatabase.openDatabase(ApplicationProvider.getApplicationContext<Context>().getDatabasePath("SocialDatabase").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.longForQuery(it, "SELECT count(*) FROM upload_post_table WHERE post LIKE ?", arrayOf("%#offline%")) } > 0 }
        assertTrue(server.social.posts.none { it.content.contains("#offline") })
        network(true)
        // back on the feed, which the new post left: it sends the post once
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        until { server.social.posts.any { it.content == "Queued while #offline" && it.author === trader } }
        runCatching { until(3_000) { server.social.posts.count { it.content == "Queued while #offline" } > 1 } }
        assertEquals(1, server.social.posts.count { it.content == "Queued while #offline" })
    }
}
