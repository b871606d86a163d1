/*
 * Turns a tool's position in a list into one click action: each call reads the token and theme,
 * then for positions 0 to 5 launches a coroutine on the given scope that either opens a web page
 * in WebViewActivity or navigates to a route of the NavController. Every branch runs inside
 * scope.launch because DrawerState.close, used in most of them, is a suspend call. An instance is
 * a function of no arguments, so it can be passed straight to a click handler.
 */
package com.alvevik.ui.compose

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import com.alvevik.WebViewActivity
import com.alvevik.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The index is fixed at construction, so each list item needs its own instance.
 */
class ToolClickAction(
    private val context: Context,
    private val index: Int,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val navController: NavController
) : ()->Unit {

    override fun invoke() {
        performAction()
    }

    /**
     * An index outside 0 to 5 matches no branch, as the when has no else, so the click does
     * nothing.
     */
    fun performAction(){
        // Token and theme are read again on every click, so each URL carries their current values.
        val crmToken = Utils.Factory.CRM_TOKEN
        val theme = Utils.Factory.getTheme(context)
        when (index) {
            0 -> {
                scope.launch {
                    openEconomicCalendar(drawerState, crmToken, theme.toString(), context)
                }
            }

            1 -> {
                scope.launch {
                    // close suspends until the drawer has closed, so the activity starts only
                    // after that.
                    drawerState.close()

                    // Construct the URL with query parameters
                    val url =
                        "https://portal.example//corporate-calendar?platform=mobile&token=$crmToken&theme=$theme"

                    // Create an Intent for WebViewActivity
                    val intent = Intent(context, WebViewActivity::class.java).apply {
                        // Title and type get the same label, as in the other web branches.
                        putExtra("title", "Corporate Calender")
                        putExtra("type", "Corporate Calender")
                        // Pass the URL as an extra
                        putExtra("url", url)
                    }

                    // Start the WebViewActivity
                    context.startActivity(intent)
                }
            }

            2 -> {
                scope.launch {
                    drawerState.close()
                    // This route must exist in the NavController's graph, or navigate throws.
                    navController.navigate("economicCalender")
                }
            }

            3 -> {
                scope.launch {
                    drawerState.close()

                    // Construct the URL with query parameters
                    val url =
                        "https://portal.example//trading-tools/commission?platform=mobile&token=$crmToken&theme=$theme"

                    // Create an Intent for WebViewActivity
                    val intent = Intent(context, WebViewActivity::class.java).apply {
                        putExtra("title", "Calculator")
                        putExtra("type", "Calculator")
                        // Pass the URL as an extra
                        putExtra("url", url)
                    }

                    // Start the WebViewActivity
                    context.startActivity(intent)
                }
            }

            4 -> {
                scope.launch {
                    // Construct the URL with query parameters
                    val url =
                        "https://portal.example//trading-tools/trading-hours?platform=mobile&token=$crmToken&theme=$theme"

                    // Create an Intent for WebViewActivity
                    val intent = Intent(context, WebViewActivity::class.java).apply {
                        putExtra("title", "Trading Hour")
                        putExtra("type", "Trading Hour")
                        // Pass the URL as an extra
                        putExtra("url", url)
                    }

                    // Start the WebViewActivity
                    context.startActivity(intent)
                }
            }

            5 -> {
                scope.launch {
                    drawerState.close()
                    navController.navigate("marketNews")
                }
            }
        }
    }
}
