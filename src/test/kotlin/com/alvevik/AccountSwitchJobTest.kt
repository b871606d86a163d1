package com.alvevik

import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job S16: switching to the demo account from the accounts sheet re-opens the price socket with its token. */
@RunWith(RobolectricTestRunner::class)
class AccountSwitchJobTest : AppJobTest() {
    /** The sheet's tap sets the selected account, then the switch compares it with the screen's collected copy, which on a device still holds the old one. */
    override val effects get() = StandardTestDispatcher()

    @Test
    fun demoAccountIsPickedFromTheAccountsSheet() {
        mainScreen()
        click(str(R.string.live))
        click(str(R.string.demo))
        click(str(R.string.available_balance))
        val demo = trader.accounts.first { it.demo }
        until { server.prices.received.any { it.startsWith("{\"auth\"") && server.trade.tokens[it.substringAfter(":\"").substringBefore("\"")] === demo } }
        waitFor(str(R.string.demo))
        waitFor("EURUSD")
    }
}
