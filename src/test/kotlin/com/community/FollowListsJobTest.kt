package com.community

import com.alvevik.AppJobTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C6: a user's followers and following lists (opened by route: no screen navigates there); a row's Follow follows that user. */
@RunWith(RobolectricTestRunner::class)
class FollowListsJobTest : AppJobTest() {

    @Test
    fun followersAndFollowingAreListedAndFollowedFromARow() {
        val maria = server.crm.users["maria@example.com"]!!; val ken = server.crm.users["ken@example.com"]!!
        mainScreen()
        openRoutes("followers/${maria.id}/Maria Lopez")
        waitFor("@alex_trades")
        openRoutes("followings/${maria.id}/Maria Lopez")
        waitFor("@ken_charts")
        click("Follow")
        waitFor("Unfollow")
        until { ken.id in server.social.follows[trader.id]!! }
    }
}
