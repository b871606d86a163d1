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
        openRoutes("settings")
        click("Authenticator app")
        click(str(R.string.disable_2fa_auth))
        type(null, Totp.code(trader.totp!!))
        click(str(R.string.verify_code))
        until { trader.totp == null }
    }
}
