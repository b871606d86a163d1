package com.alvevik

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs S9–S22: the main screen, dashboard, market content, account, settings and support. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest : AppJobTest() {

    @Test
    fun explore() {
        logIn()
        click("Market")
        waitFor("EURUSD")
        for (r in listOf("settings", "support", "trendingStocks", "economicCalender", "marketNews", "transactionHistory", "changeLeverage", "twoFaStrat", "changePassword", "personalDetails", "appearance", "tradeSettings")) {
            runCatching { openRoutes(r); until(3_000) { false } }
            println("ROUTE $r " + texts())
        }
    }
}
