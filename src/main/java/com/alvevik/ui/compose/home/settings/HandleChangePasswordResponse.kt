/*
 * When the password-change response is non-null, this passes "CHANGE PASSWORD" to
 * updateGlobalOperation and opens successOperation, dropping changePassword from the back stack.
 * It then resets the response LiveData to null. A null response does nothing.
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.NavController
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.CommonResponse
import com.alvevik.viewmodels.OperationsViewModel

internal fun handleChangePasswordResponse(
    response: CommonResponse?,
    appViewModel: AppViewModel,
    navController: NavController,
    operationsViewModel: OperationsViewModel,
) {
    if (response != null) {
        appViewModel.updateGlobalOperation("CHANGE PASSWORD")
        navController.navigate(
            "successOperation",
            PopToChangePassword
        )
        operationsViewModel.changeCrmPasswordLiveData.postValue(null)
    }
}
