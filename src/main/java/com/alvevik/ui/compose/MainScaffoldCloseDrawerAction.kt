/*
 * Closes the given drawer, suspending until its close animation ends, for callers running it in a
 * coroutine scope.
 */
package com.alvevik.ui.compose

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class MainScaffoldCloseDrawerAction(
    private val drawerState: DrawerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.close()
    }
}
