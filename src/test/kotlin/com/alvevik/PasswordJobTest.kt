/*
 * Changes the password from the change-password route. The test passes only once the server's
 * trader record holds the new password, which it polls for. The current password typed must be the
 * one the trader already has.
 */
package com.alvevik

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job S19: a password change, which takes the current password. */
@RunWith(RobolectricTestRunner::class)
class PasswordJobTest : AppJobTest() {
    @Test
    fun changePasswordTakesTheCurrentOne() {
        mainScreen()
        openRoutes("changePassword")
        type("Current password", "Trader#123")
        type("New password", "Fresh@2025")
        type("Confirm password", "Fresh@2025")
        click("Set this password")
        until { trader.password == "Fresh@2025" }
    }
}
