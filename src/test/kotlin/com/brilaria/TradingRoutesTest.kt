package com.brilaria

import com.alvevik.AppJobTest
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every trading route of the main screen opens (one test a class: the app's price socket and its statics live per process). */
@RunWith(RobolectricTestRunner::class)
class TradingRoutesTest : AppJobTest() {

    @Test
    fun everyTradingRouteOfTheMainScreenOpens() {
        mainScreen()
        click("EURUSD")
        until { mainNav().currentDestination?.route == "Charts" }
        openRoutes("Market", "Charts", "order_update", "Alerts", "create_alert_screen", "alert_created_screen", "full_charts", "success_screen",
            "edit_watchlist_screen", "deal_portfolio", "ListModeInfo", "ManageColumn", "holdings", "InstrumentsScreen", "Filter")
    }
}
