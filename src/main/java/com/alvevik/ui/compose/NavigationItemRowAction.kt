/*
 * Maps a drawer row's position to its tap action: opening the profile page, navigating to history,
 * alerts or support, or showing a tool window; any other index does nothing.
 */
package com.alvevik.ui.compose

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brilaria.application.TradeSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NavigationItemRowAction(
    private val index: Int,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val context: Context,
    private val drawerState: DrawerState,
    private val isToolWindow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                scope.launch { openProfileWebView(context, drawerState) }
            }

            // The close runs in its own coroutine, so navigation here does not wait for the drawer
            // to close.
            1 -> {
                scope.launch { drawerState.close() }
                navController.navigate("transactionHistory")
            }

            2 -> {
                scope.launch { drawerState.close() }
                // Records the drawer as the origin before alerts opens.
                TradeSingleton.getInstance().comingFrom = "Drawer"
                navController.navigate("Alerts")
            }

            3 -> {
                // Only sets the tool-window flag; the drawer stays open.
                scope.launch { isToolWindow.value = true }
            }

            4 -> {
                scope.launch {
                    // Unlike rows 1 and 2, navigation waits until close() finishes.
                    drawerState.close()
                    navController.navigate("support")
                }
            }
        }
    }
}
