/*
 * After a one-second pause, opens successOperation and pops operationScreen inclusively; it must
 * run in a coroutine.
 */
package com.alvevik.ui.compose.home.operation

import androidx.navigation.NavController
import kotlinx.coroutines.delay

suspend fun navigateToSuccessOperation(navController: NavController) {
    delay(1000L)
    navController.navigate("successOperation") {
        popUpTo("operationScreen") {
            inclusive = true
        }
    }
}
