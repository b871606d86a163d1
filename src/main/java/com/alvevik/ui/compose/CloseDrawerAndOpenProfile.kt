/*
 * Closes the drawer, then sends users whose federation name is present but empty to name setup,
 * and everyone else to their profile.
 */
package com.alvevik.ui.compose

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.navigation.NavController
import com.alvevik.utils.Utils

internal suspend fun closeDrawerAndOpenProfile(
    drawerState: DrawerState,
    context: Context,
    navController: NavController
) {
    drawerState.close()
    val federationName = Utils.getFederationName(context)
    if (federationName != null && federationName.isEmpty()) {
        navController.navigate("CreateUserNameOne")
    } else {
        // A null name takes this branch; a user id of 42 gives "profile/42", and a null id gives
        // "profile/".
        navController.navigate(
            "profile/{federationId}".replace("{federationId}", Utils.getFederationUserId(context) ?: "")
        )
    }
}
