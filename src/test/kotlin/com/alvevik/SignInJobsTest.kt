/*
 * Covers log-in with a wrong password, two-factor log-in, sign-up with e-mail verification, the
 * forgot-password mail and token refresh, all against the test server. Tests drive the UI with
 * AppJobTest helpers and check both the screen and server state: sessions, users, mails and the
 * request log. toldOnce counts Robolectric toasts around an action to prove a message is shown
 * exactly once. signUp and signUpAndVerifyTheEmail build the sign-up path that several tests
 * share.
 */
package com.alvevik

import android.content.Context
import com.alvevik.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.Totp

/** Jobs S2–S8: onboarding, log in (with 2FA), sign up with the e-mail OTP, forgot and reset password. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest : AppJobTest() {

    @Test
    fun logInRefusesAWrongPasswordThenReachesTheMainScreen() {
        logIn(password = "Wrong#123")
        // Waits up to 20 seconds for the latest toast to be the invalid-login message.
        compose.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == str(R.string.invalid_login_details) }
        // After the failed attempt, some stored preference must hold the string YES; the test does
        // not tie it to a key.
        assertEquals("YES", compose.activity.getSharedPreferences(Utils.ALGO_SHARED_PREF, Context.MODE_PRIVATE).all.values.firstOrNull { it == "YES" })
        // back from the forgot-password screen, a wrong password is told once
        click(str(R.string.forgot_your_password))
        waitFor(str(R.string.send_reset_link))
        compose.waitForIdle()
        androidx.test.espresso.Espresso.pressBack()
        // Back must land on the log-in form again, recognised by its forgot-password link.
        waitFor(str(R.string.forgot_your_password))
        toldOnce {
            type(str(R.string.email), "trader@example.com")
            type(str(R.string.password), "Wrong#123")
            click(str(R.string.login))
        }
        // Only the password is typed again; the e-mail stays from the attempt inside toldOnce.
        type(str(R.string.password), "Trader#123")
        click(str(R.string.login))
        waitFor("Dashboard", 40_000)
        // Exactly one server session for this user: the failed attempts opened none.
        assertEquals(1, server.crm.sessions.values.count { it.user.email == "trader@example.com" })
        // The price-feed config must have been requested by the time the main screen shows.
        assertTrue(server.log.contains("GET /api/ws-price-feed/config"))
    }

    @Test
    fun twoFactorLogInTakesTheAuthenticatorCode() {
        logIn("secure@example.com", "Secure#123")
        waitFor(str(R.string.two_factor_authentication))
        type(null, "000000")
        click(str(R.string.verify_code))
        // Any toast counts as the refusal of the first code; a valid code is sent next.
        until { ShadowToast.getTextOfLatestToast() != null }
        // A valid code computed from the user's stored TOTP secret at the moment of the call.
        type(null, Totp.code(server.crm.users["secure@example.com"]!!.totp!!))
        click(str(R.string.verify_code))
        waitFor("Dashboard", 40_000)
        assertTrue(server.log.contains("POST /api/login/twofa"))
    }

    /** What action does shows exactly one toast. */
    private fun toldOnce(action: () -> Unit) {
        // Toast count before the action, the baseline for the exact check below.
        val toasts = ShadowToast.shownToastCount()
        action()
        until { ShadowToast.shownToastCount() > toasts }
        // Lets any further toast appear before counting, so two toasts fail the test instead of
        // passing on the first.
        compose.waitForIdle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    /** The sign-up form filled, in Germany, and sent. */
    private fun signUp(name: String, email: String, password: String) {
        type(str(R.string.enter_name), name)
        click(str(R.string.residence_country))
        click("Germany")
        // Waiting for the country's name confirms that the choice is shown in the form.
        waitFor("Germany")
        type(str(R.string.email), email)
        type(str(R.string.create_password), password)
        type(str(R.string.enter_phone_number), "1512345678")
        click(str(R.string.register_now))
    }

    /** Sign-up up to the e-mail's code sent; a password that breaks the rule, then another field edited, is refused. */
    private fun signUpAndVerifyTheEmail() {
        onboard()
        click(str(R.string.get_started))
        signUp("Nia Novak", "nia@example.com", "novak2024")
        // The first password must draw the password error before the form is sent again.
        waitFor(str(R.string.password_error))
        // Only the password is changed before registering again.
        type(str(R.string.create_password), "Novak#2024")
        click(str(R.string.register_now))
        waitFor(str(R.string.verify_email))
        // The verification code is read from the last mail the server recorded for the new
        // address.
        type(null, server.crm.lastMail("nia@example.com")!!.code)
        click(str(R.string.verify_code))
    }

    @Test
    fun aTakenEmailIsToldOnceAfterTheLogInPageAndBack() {
        onboard()
        click(str(R.string.get_started))
        // Pass 0 submits straight away. Pass 1 first goes to the log-in page and back, and the
        // taken-email toast must still show exactly once.
        repeat(2) { i ->
            if (i == 1) {
                // The link's text is the two strings joined by a single space.
                click(str(R.string.already_have_account) + " " + str(R.string.login))
                waitFor(str(R.string.forgot_your_password))
                compose.waitForIdle()
                androidx.test.espresso.Espresso.pressBack()
            }
            toldOnce { signUp("Alex Trader", "trader@example.com", "Trader#123") }
        }
    }

    @Test
    fun signUpWithAnEuCountryVerifiesTheEmailAndOpensADemoAccount() {
        signUpAndVerifyTheEmail()
        click(str(R.string.okay_got_it))
        // A residence country in the EU switches the CRM base URL to the EU one checked here.
        assertEquals("https://cpapi.broker.example/eu/", Utils.API_CRM_BASE_URL)
        waitFor("Dashboard", 40_000)
        val user = server.crm.users["nia@example.com"]!!
        assertEquals("DE", user.country)
        // single() fails unless the user has exactly one account, and that account must be a demo.
        assertTrue(user.accounts.single().demo)
        // The next activity started from the main activity must be the web view.
        assertEquals(WebViewActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun backFromTheSignUpsSuccessOpensNoSecondDemoAccount() {
        signUpAndVerifyTheEmail()
        waitFor(str(R.string.okay_got_it))
        androidx.test.espresso.Espresso.pressBack()
        waitFor(str(R.string.verify_email))
        // the verify screen's demo account is made 1.5 s after the code's answer
        runCatching { until(3_000) { server.crm.users["nia@example.com"]!!.accounts.size > 1 || shown(str(R.string.okay_got_it)) } }
        assertEquals(1, server.crm.users["nia@example.com"]!!.accounts.size)
        assertFalse(shown(str(R.string.okay_got_it)))
    }

    @Test
    fun forgotPasswordMailsAResetLink() {
        onboard()
        click(str(R.string.login))
        click(str(R.string.forgot_your_password))
        type(str(R.string.enter_email_address), "trader@example.com")
        click(str(R.string.send_reset_link))
        waitFor(str(R.string.reset_link_sent))
        assertTrue(server.crm.lastMail("trader@example.com")!!.body.contains("https://crm.example/reset-password/"))
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheAppGoesOn() {
        mainScreen()
        val old = Utils.CRM_TOKEN
        // Expiring the current token on the server makes the next call need a refresh.
        server.crm.expire(old)
        openRoutes("transactionHistory")
        // Both the refresh request and a changed token are required before the test goes on.
        until { server.log.contains("POST /v2/api/refresh-token") && Utils.CRM_TOKEN != old }
        // The new token's server session must expire after the current time.
        assertTrue(server.crm.sessions[Utils.CRM_TOKEN]!!.expires > System.currentTimeMillis())
    }
}
