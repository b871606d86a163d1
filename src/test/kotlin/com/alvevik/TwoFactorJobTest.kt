package com.alvevik

import stubs.server.Totp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job S18: two-factor authentication set up with the shown key, then disabled. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorJobTest : AppJobTest() {
    @Test
    fun twoFactorIsEnabledWithTheShownKeyThenDisabled() {
        mainScreen()
        openRoutes("settings")
        click("Authenticator app")
        waitFor("issuer=Broker")
        click("Scan the QR code")
        click("Proceed")
        type(null, Totp.code(trader.pendingTotp!!))
        click(str(R.string.verify_code))
        until { trader.totp != null }
        // Settings reads the 2FA flag from the profile it fetches on opening: a second of the main looper after that request.
        val fetches = server.log.count { it.endsWith("/get/fresh/user/data") }
        var polls = 0
        openRoutes("settings")
        until { server.log.count { it.endsWith("/get/fresh/user/data") } > fetches && ++polls > 20 }
        click("Authenticator app")
        click(str(R.string.disable_2fa_auth))
        type(null, Totp.code(trader.totp!!))
        click(str(R.string.verify_code))
        until { trader.totp == null }
    }
}
