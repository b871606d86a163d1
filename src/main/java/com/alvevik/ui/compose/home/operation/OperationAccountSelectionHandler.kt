/*
 * Callback for an account-selection result. It hides the loader right away, then starts a
 * coroutine in the given scope that waits one second and navigates to the success route. The
 * response itself is not read, so a null result also navigates.
 */
package com.alvevik.ui.compose.home.operation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvevik.payload.res.AccountSelectionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OperationAccountSelectionHandler(
    private val isShowLoader: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val navController: NavController
) : (AccountSelectionResponse?) -> Unit {
    override fun invoke(response: AccountSelectionResponse?) {
        isShowLoader.value = false
        scope.launch {
            delay(1000)
            // Replace the operation screen with the success screen
            navController.navigate("successOperation") {
                // The inclusive pop also removes operationScreen itself, so pressing Back on the
                // success screen skips it.
                popUpTo("operationScreen") { inclusive = true }
            }
        }
    }
}
