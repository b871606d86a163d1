/*
 * Opens the drawer behind the given state, suspending until it completes.
 */
package com.alvevik.components.headers

import androidx.compose.material3.DrawerState

private suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
