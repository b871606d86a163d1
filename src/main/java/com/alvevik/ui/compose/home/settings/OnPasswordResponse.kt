/*
 * Handles the result of a password change. It hides the loader at once on the calling thread, then
 * launches handleChangePasswordResponse in the given scope, which acts only when the response is
 * non-null.
 */
package com.alvevik.ui.compose.home.settings

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.CommonResponse
import com.alvevik.viewmodels.OperationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnPasswordResponse(
    private val isShowLoader: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val navController: NavController,
    private val operationsViewModel: OperationsViewModel,
) : Function1<CommonResponse?, Unit> {
    override fun invoke(response: CommonResponse?) {
            // This is cleared even for a null response, in which case the launched handler does
            // nothing.
            isShowLoader.value = false
            scope.launch {
                handleChangePasswordResponse(
                    response,
                    appViewModel,
                    navController,
                    operationsViewModel
                )
            }
    }
}
