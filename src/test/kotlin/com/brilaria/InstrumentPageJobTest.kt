/*
 * Opens EURUSD's instrument page and walks its tabs, checking the web tabs through the URLs that
 * Robolectric's WebView shadows last loaded rather than through rendered content.
 */
package com.brilaria

import com.alvevik.AppJobTest
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job T6: the instrument page's tabs: the order form, then the instrument's web pages. */
@RunWith(RobolectricTestRunner::class)
class InstrumentPageJobTest : AppJobTest() {

    /**
     * Walks the view tree depth-first from the window's decor view and collects each WebView's
     * last loaded URL, skipping WebViews that loaded none; views that are neither add nothing.
     */
    private fun urls(v: View = compose.activity.window.decorView): List<String> = if (v is WebView) listOfNotNull(shadowOf(v).lastLoadedUrl)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { urls(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theInstrumentPageShowsItsTabs() {
        mainScreen()
        click("EURUSD")
        waitFor("Buy:")
        waitFor("Euro vs US Dollar")
        click("Overview")
        until { urls().any { it.startsWith("https://markets.example/en-IN/Forex/EURUSD?platform=mobile&theme=") && it.endsWith("&tab=overview") } }
        click("Profile")
        until { urls().any { it.endsWith("&tab=profile") } }
        click("Order")
        waitFor("Buy:")
    }
}
