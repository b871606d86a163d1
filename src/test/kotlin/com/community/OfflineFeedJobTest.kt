package com.community

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job C1 (offline): the feed's first page is saved; started again with no validated network, the feed shows it although the server has no posts left. */
@RunWith(RobolectricTestRunner::class)
class OfflineFeedJobTest : AppJobTest() {

    @Test
    fun withoutANetworkTheFeedShowsTheSavedPosts() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        // The feed saves the page it shows in the background; the restart below would cancel what is not yet saved.
        until { SQLiteDatabase.openDatabase(ApplicationProvider.getApplicationContext<Context>().getDatabasePath("SocialDatabase").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.longForQuery(it, "SELECT count(*) FROM cached_post_table WHERE data LIKE ?", arrayOf("%First trade of the week%")) } > 0 }
        server.social.posts.clear()
        ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!.let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, ShadowNetworkCapabilities.newInstance()) }
        // The app starts again (as StartAppTest's restart): a saved session leads to the main screen.
        compose.runOnIdle { compose.activity.navController.navigate("splash") { popUpTo(0) } }
        compose.waitForIdle()
        click("Community")
        waitFor("First trade of the week")
    }
}
