package com.community

import android.content.Context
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
        server.social.posts.clear()
        ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!.let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, ShadowNetworkCapabilities.newInstance()) }
        // The app starts again (as StartAppTest's restart): a saved session leads to the main screen.
        compose.runOnIdle { compose.activity.navController.navigate("splash") { popUpTo(0) } }
        compose.waitForIdle()
        click("Community")
        waitFor("First trade of the week")
    }
}
