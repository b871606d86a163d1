package com.community

import com.alvevik.AppJobTest
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C7: search, opened from the community header, starts on the hashtags trending in the posts; a name typed in its field finds the person. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest : AppJobTest() {

    @Test
    fun searchOpensOnTheTrendingHashtagsOfThePosts() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        compose.onAllNodesWithContentDescription(str(R.string.content_description))[1].performClick()
        listOf("#stocks", "#eurusd", "#forex", "#nvda", "#xauusd", "#aapl").forEach { waitFor(it) }
        assertTrue(texts().indexOf("#stocks") < texts().indexOf("#forex"))
    }

    /**
     * The keyboard's insets follow the soft input the app asks for (Robolectric records the request and has no
     * keyboard window); they are given to the window's content view. Dispatched from the decor view they stop at the
     * content root, which fits the system windows (MainActivity leaves the decor fitting them) and consumes them, so
     * WindowInsets.ime, which KeyboardVisibilityDetector reads, stays 0 (README: left as found).
     */
    private fun keyboard(up: Boolean) {
        until { shadowOf(compose.activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible == up }
        compose.runOnUiThread { compose.activity.findViewById<View>(android.R.id.content)!!.dispatchApplyWindowInsets(WindowInsets.Builder()
            .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, if (up) 800 else 0)).setVisible(WindowInsets.Type.ime(), up).build()) }
    }

    @Test
    fun aPartOfANameTypedFindsThePersonInThePeoplePage() {
        logIn()
        click("Community")
        waitFor("First trade of the week")
        compose.onAllNodesWithContentDescription(str(R.string.content_description))[1].performClick()
        waitFor("#stocks")
        keyboard(up = true)
        type(null, "ito")
        // the preview under the suggestions: the accounts found, which "People with …" hands to the People page
        waitFor("ken_charts")
        click(str(R.string.people_with) + " “@ito”")
        keyboard(up = false)
        waitFor("@ken_charts")
        assertFalse(shown(str(R.string.people_with)))
        // "Posts with" (the third row; the first, with the same title, opens the hashtag) hands to the Posts page
        field().performClick()
        keyboard(up = true)
        waitFor(str(R.string.posts_with))
        compose.onAllNodesWithText(str(R.string.posts_with) + " “#ito”", useUnmergedTree = true)[1].performClick()
        keyboard(up = false)
        waitFor(str(R.string.no_posts_found))
    }
}
