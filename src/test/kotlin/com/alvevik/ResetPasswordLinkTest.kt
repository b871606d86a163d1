/*
 * Starts MainActivity from a reset-password link, not from the launcher, and sets a new password
 * through it. The overriding start intent carries a token, which the test maps to the trader's
 * e-mail on the server so the screen can complete the reset. Success is checked both on screen and
 * on the server's trader record.
 */
package com.alvevik

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job S8: the CRM's reset link opens MainActivity on the reset-password screen, and the new password takes. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordLinkTest : AppJobTest() {
    /**
     * The link's last path segment, link-token, is the key the test puts into server.crm.resets.
     */
    override val start: Intent get() = Intent(Intent.ACTION_VIEW, Uri.parse("https://crm.example/reset-password/link-token"))
        .setClassName("com.alvevik", MainActivity::class.java.name)

    @Test
    fun theResetLinkSetsANewPassword() {
        server.crm.resets["link-token"] = "trader@example.com"
        waitFor(str(R.string.confirm_password))
        type(str(R.string.new_password), "Fresh@2025")
        type(str(R.string.confirm_password), "Fresh@2025")
        click(str(R.string.set_this_password))
        waitFor(str(R.string.password_changed))
        assertEquals("Fresh@2025", trader.password)
    }
}
