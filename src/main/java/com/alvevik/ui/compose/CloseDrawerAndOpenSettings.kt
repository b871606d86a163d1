/*
 * Closes the drawer, waits 200 ms, then opens settings.
 */
package com.alvevik.ui.compose

import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import kotlinx.coroutines.delay

internal suspend fun closeDrawerAndOpenSettings(
    drawerState: DrawerState,
    navController: NavController
) {
    drawerState.close()
    // Starts only after close() has suspended until the drawer finished closing.
    delay(200)
    navController.navigate("settings")
}
