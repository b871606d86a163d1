/*
 * Logs in, opens the drawer and checks that each web page it offers starts WebViewActivity with a
 * url carrying the CRM token. One of these intents is then run to see the WebView load it.
 */
package com.alvevik

import android.content.Intent
import android.webkit.WebView
import com.alvevik.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job S15: the drawer's deposit, withdrawal, profile and tool pages open in WebViewActivity. */
@RunWith(RobolectricTestRunner::class)
class DrawerJobTest : AppJobTest() {
    /**
     * Skips intents with no component, such as a permission request, and fails unless the first
     * explicit one targets WebViewActivity.
     */
    private fun page(item: String): Intent {
        click(item)
        return started { it.component != null }.also { assertEquals(WebViewActivity::class.java.name, it.component!!.className) }
    }

    @Test
    fun drawerPagesOpenWithTheSessionToken() {
        logIn()
        waitFor(str(R.string.live))
        menu()
        val deposit = page(str(R.string.deposit)).getStringExtra("url")!!
        // Passing the url as the message shows it whenever the check fails.
        assertTrue(deposit, deposit.contains("/fund//deposit?token=${Utils.CRM_TOKEN}&platform=mobile&account_id=${trader.accounts.first().id}"))
        assertTrue(page(str(R.string.withdrawal)).getStringExtra("url")!!.contains("/fund/withdrawal?token=${Utils.CRM_TOKEN}"))
        assertTrue(page(str(R.string.account_status)).getStringExtra("url")!!.contains("/live-account/personal?token=${Utils.CRM_TOKEN}"))
        menu()
        click(str(R.string.tools))
        val calculator = page(str(R.string.calculator))
        assertTrue(calculator.getStringExtra("url")!!.contains("&token=${Utils.CRM_TOKEN}&"))
        // Robolectric only records started intents, so the activity is built here from the
        // captured intent. Its WebView must load exactly the url extra.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, calculator).setup().get()
        assertEquals(calculator.getStringExtra("url"), shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
