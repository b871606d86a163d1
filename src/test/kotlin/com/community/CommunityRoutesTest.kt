/*
 * Opens each listed community route of the main screen in turn after mainScreen, so a single test
 * fails if any one of these routes cannot be opened.
 */
package com.community

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every community route of the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class CommunityRoutesTest : AppJobTest() {

    @Test
    fun everyCommunityRouteOfTheMainScreenOpens() {
        mainScreen()
        // The routes for followings and followers carry a user id and a name as path segments, as
        // in followings/101/Alex Trader, while the other routes are passed bare.
        openRoutes("social_d", "CreateUserNameOne", "CreateUserNameTwo", "CreateUserNameSuccess", "blocked", "muted", "followings/101/Alex Trader",
            "followers/101/Alex Trader", "create_post", "profile/101", "search", "hashtag_details", "post_details", "editProfile", "fullImage", "videoPlayer")
    }
}
