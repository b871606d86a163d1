/*
 * Goes from the feed to the user's own profile, then to its menu and the Edit profile form. It
 * replaces the first name there and presses Update, then checks both the stub server's user record
 * and the toast.
 */
package com.community

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job C10: the own profile's menu opens Edit profile on the user's details; a changed first name is saved. */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest : AppJobTest() {

    @Test
    fun theFirstNameIsEditedAndSaved() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        compose.onAllNodesWithContentDescription("alex_trades")[0].performClick()
        compose.onNodeWithContentDescription("morePainter").performClick()
        click("Edit profile")
        // The form fills in only after it opens, so runCatching turns a field that is not there
        // yet into false, and until keeps polling instead of failing.
        until { runCatching { field("First name").fetchSemanticsNode().config.toString().contains("Alex") }.getOrDefault(false) }
        type("First name", "Alexa")
        click("Update")
        until { trader.fname == "Alexa" && ShadowToast.getTextOfLatestToast() == "Profile Updated" }
    }
}
