/*
 * Suspends until the given drawer state finishes opening its drawer.
 */
package com.alvevik.components.headers

import androidx.compose.material3.DrawerState

private suspend fun openCommunityDrawer(drawerState: DrawerState) {
    drawerState.open()
}
