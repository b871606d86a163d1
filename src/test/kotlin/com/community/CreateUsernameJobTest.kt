package com.community

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.alvevik.AppJobTest
import com.alvevik.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C9: a user without a community username creates one from the drawer; a taken name is refused first. */
@RunWith(RobolectricTestRunner::class)
class CreateUsernameJobTest : AppJobTest() {

    @Test
    fun aTakenNameIsRefusedAndAFreeOneCreated() {
        trader.fedUsername = ""
        logIn()
        waitFor("Market")
        compose.onAllNodesWithContentDescription(str(R.string.content_description))[0].performClick()
        click("Create username")
        click("Create username")
        type("Enter username", "maria_fx")
        waitFor("Use letters, numbers and underscores only")
        type("Enter username", "alex_new")
        // The button acts once the check's answer is in: tap it until the name is sent.
        for (i in 1..20) { if (server.log.contains("POST /social/account")) break
            compose.onAllNodes(hasText("Create username") and hasClickAction()).let { b -> b[b.fetchSemanticsNodes().indexOfLast { it.boundsInRoot.width > 0 }].performClick() }
            runCatching { until(500) { server.log.contains("POST /social/account") } } }
        waitFor("Welcome alex_new")
        assertTrue(trader.fedUsername == "alex_new" && server.log.contains("POST /get/fresh/user/data"))
        // back from the welcome returns to the name form, and stays there
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Enter username")
        compose.waitForIdle()
        assertFalse(shown("Welcome alex_new"))
    }
}
