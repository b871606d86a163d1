/*
 * Reacts to a signup response by re-enabling the form and hiding the loader. It then stores the
 * request, carrying the returned insertId, in AppSingleton and navigates to the verifyEmail route.
 * A null response does nothing.
 */
package com.alvevik.ui.compose.auth.signup

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.alvevik.application.AppSingleton
import com.alvevik.payload.req.SignupRequest
import com.alvevik.payload.res.SignupResponse
import com.alvevik.viewmodels.SignupViewModel

class SignupResponseHandler(
    private val enable: MutableState<Boolean>,
    private val showLoader: MutableState<Boolean>,
    private val signupRequest: MutableState<SignupRequest>,
    private val navController: NavController,
    private val signupViewModel: SignupViewModel
) : (SignupResponse?) -> Unit {
    override fun invoke(response: SignupResponse?) {
        if (response != null) {
            enable.value = true
            showLoader.value = false
            // The id is overwritten only when the response carries both data and an insertId.
            response.data?.insertId?.let { signupRequest.value.id = it }
            AppSingleton.getInstance().signupRequest = signupRequest.value
            navController.navigate("verifyEmail")
            // Posting null clears the LiveData value, and this handler ignores null, so the same
            // response cannot navigate a second time.
            signupViewModel.signupLiveData.postValue(null)
        }
    }
}
