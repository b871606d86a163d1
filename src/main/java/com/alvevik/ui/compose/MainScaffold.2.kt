package com.alvevik.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

// Tracks the route of the current destination, updated through a destination-changed listener.
@Composable
private fun NavController.currentRouteAsState(): State<String?> {
    val selected = remember { mutableStateOf<String?>(null) }
    DisposableEffect(this) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            selected.value = destination.route
        }
        addOnDestinationChangedListener(listener)
        // Unregistering on dispose or controller change stops updates to a discarded state.
        onDispose { removeOnDestinationChangedListener(listener) }
    }
    return selected
}

private fun NavController.navigateToRootScreen(path: String) {
    navigate(path) {
        launchSingleTop = true
        restoreState = true
        // Pops back to the start destination and saves the popped screens' state, so root screens
        // never stack and restoreState can bring them back.
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
    }
}
