/*
 * Sends the given NavController to the "success_screen" route from within a coroutine scope.
 */
package com.brilaria.views.authorise.portfolio

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.navigateToSuccessScreen(
    navController: NavController
) {
    navController.navigate("success_screen")
}
