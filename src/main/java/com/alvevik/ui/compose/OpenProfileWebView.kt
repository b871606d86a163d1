/*
 * Closes the drawer, then opens the profile page in WebViewActivity, passing a "Profile" title and
 * a URL that carries the stored CRM token and the user's EU flag.
 */
package com.alvevik.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import com.alvevik.WebViewActivity
import com.alvevik.application.DealApp
import com.alvevik.utils.Utils
import com.brilaria.utils.TradeUtils

internal suspend fun openProfileWebView(
    context: Context,
    drawerState: DrawerState
) {
    // Read before the drawer closes; its string form becomes the isEuUser query value.
    val isEuUser = Utils.isEu(context)
    TradeUtils.applicationContext = DealApp.getInstance().applicationContext
    drawerState.close()
    val fullUrl =
        "https://portal.example//live-account/personal?token=" +
            Utils.CRM_TOKEN +
            "&platform=mobile&isEuUser=" +
            isEuUser
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("title", "Profile")
    intent.putExtra("url", fullUrl)
    context.startActivity(intent)
}
