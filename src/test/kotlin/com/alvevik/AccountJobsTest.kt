/*
 * Walks the account screens as a user does, from mainScreen, to check settings, log out, support
 * and the delete-account request.
 */
package com.alvevik

import com.alvevik.utils.Utils
import com.alvevik.inappchat.ChatWindowActivity
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs S20–S22: settings, log out and support. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppJobTest() {
    @Test
    fun settingsShowTheDetailsAndTakeTheLightThemeAndServerTime() {
        mainScreen()
        // the drawer's settings icon: the rightmost image of the topmost row (the drawer's header)
        menu()
        waitFor(str(R.string.profile))
        // Reads every such node's bounds and keeps the indices whose top equals the smallest top.
        // It then clicks the one with the largest left. Tops must match exactly to count as one
        // row.
        compose.onAllNodesWithContentDescription(str(R.string.content_description), useUnmergedTree = true).let { all -> val b = all.fetchSemanticsNodes().map { it.boundsInRoot }
            all[b.indices.filter { b[it].top == b.minOf { r -> r.top } }.maxBy { b[it].left }] }.performClick()
        click(str(R.string.appearance))
        click(str(R.string.light_mode))
        // until moves the main looper on at each poll, so the saved theme is waited for rather
        // than read once.
        until { Utils.getTheme(compose.activity) == "light" }
        // The shared palette must follow the saved choice, not only the stored setting.
        assertEquals(Utils.lightTheme.background, com.alvevik.components.color.AppColors.background)
        openRoutes("personalDetails")
        waitFor("trader@example.com")
        field(str(R.string.firstname)).assert(hasText(trader.fname))
        openRoutes("tradeSettings")
        click(str(R.string.local))
        click(str(R.string.server))
        // After picking server time, the saved time-zone setting reads 1.
        until { Utils.getSavedTimeZone(compose.activity) == 1 }
    }

    @Test
    fun logOutReturnsToTheSignUpLogInChoice() {
        mainScreen()
        openRoutes("settings")
        click(str(R.string.logout))
        waitFor(str(R.string.logout_warning))
        // The confirmation repeats the logout text, and onLast picks its last match.
        compose.onAllNodesWithText(str(R.string.logout)).onLast().performClick()
        waitFor(str(R.string.action_title))
        // orEmpty makes a null token count as logged out, just as an empty one does.
        assertEquals("", Utils.getUserToken(compose.activity).orEmpty())
    }

    @Test
    fun supportOpensLiveChatMailAndTheFaqAndTakesADeleteAccountRequest() {
        mainScreen()
        openRoutes("support")
        click("Live chat")
        // nextStartedActivity takes intents off Robolectric's queue, so each assertion reads the
        // next one. component!! fails on an implicit intent.
        assertEquals(ChatWindowActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component!!.className)
        click("FAQ")
        assertEquals(WebViewActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component!!.className)
        click(str(R.string.email_us))
        // Robolectric's device has no mail app, so the app answers with a toast.
        assertEquals("No email app installed", ShadowToast.getTextOfLatestToast())
        openRoutes("settings")
        click(str(R.string.delete_account))
        click(str(R.string.chat_with_us))
        // started skips intents until an ACTION_VIEW one. The prefilled message is its text query
        // parameter.
        assertEquals("Help with Delete Account Issue", started { it.action == android.content.Intent.ACTION_VIEW }.data!!.getQueryParameter("text"))
    }
}
