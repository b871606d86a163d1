/*
 * Closes the navigation drawer, then opens the economic calendar page in WebViewActivity, passing
 * the token and theme as query parameters.
 */
package com.alvevik.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import com.alvevik.WebViewActivity

suspend fun openEconomicCalendar(
    drawerState: DrawerState,
    token: String,
    theme: String,
    context: Context,
) {
    // close suspends until the drawer has closed, so the activity starts only afterwards.
    drawerState.close()
    val url =
        "https://portal.example//trading-tools/economic-calendar?platform=mobile&token=$token&theme=$theme"

    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("title", "Earning Calender")
    intent.putExtra("type", "Earning Calender")
    intent.putExtra("url", url)
    context.startActivity(intent)
}
