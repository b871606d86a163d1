/*
 * Handles a completed password change in the forgot-password flow. It hides the loader, then, in a
 * coroutine, records the operation and opens the success screen. The response is never read, so a
 * null response takes the same path.
 */
package com.alvevik.ui.compose.auth.forgotPassword

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.ChangePasswordViaForgotResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChangePasswordResponseHandler(
    private val isShowLoader: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val navController: NavHostController
) : Function1<ChangePasswordViaForgotResponse?, Unit> {

    override fun invoke(response: ChangePasswordViaForgotResponse?) {

        isShowLoader.value = false

        scope.launch {
            appViewModel.updateGlobalOperation("reset-password")
            navController.navigate("successOperation") {
                // Removes resetPassword and everything above it from the back stack, so going back
                // from the success screen cannot return to the reset form.
                popUpTo("resetPassword") { inclusive = true }
            }
        }
    }
}
