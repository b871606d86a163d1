/*
 * Shows a password-reset form that takes an email address and asks LoginViewModel to send a reset
 * link. Form state lives in remembered MutableState values that the UI callbacks and the two
 * private helpers below change directly. The button click validates the email, then
 * triggerForgotPasswordAPI sets the loading state and calls the view model. The LiveData observers
 * clear that state again. An API error is shown as a message, while a non-null result records the
 * operation in AppViewModel and moves to the success route, dropping this screen from the back
 * stack.
 */
package com.alvevik.ui.compose.auth.forgotPassword

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.detector.KeyboardVisibilityDetector
import com.alvevik.components.headers.CommonHeader
import com.alvevik.components.text.CustomText
import com.alvevik.components.text.ErrorText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.payload.req.ForgotPasswordRequest
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_5dp
import com.brilaria.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.LoginViewModel

@Composable
fun ForgotPasswordScreen(navController: NavHostController, appViewModel: AppViewModel) {
    ForgotPasswordView(navController, appViewModel)
}

@Composable
fun ForgotPasswordView(navController: NavHostController, appViewModel: AppViewModel) {
    val context = LocalContext.current
    val username = remember {
        mutableStateOf("")
    }
    // Written by KeyboardVisibilityDetector but not read anywhere else in this screen.
    val isKeyboardOpened = remember {
        mutableStateOf(false)
    }

    val model: LoginViewModel = hiltViewModel()
    val owner = LocalLifecycleOwner.current
    val showLoader = remember { mutableStateOf(false) }
    // Starts true. It goes false while a request is in flight and true again once either observer
    // receives a value.
    val enable = remember { mutableStateOf(true) }
    val errorType = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    val isFocusedEmail = remember { mutableStateOf(false) }

    KeyboardVisibilityDetector {
        isKeyboardOpened.value = it
    }

    // Observe the reset request's result and API errors
    LaunchedEffect(model) {
        model.forgotPasswordLiveData.observe(owner) {
            // The loader is reset for any emission, including the null posted below, so the button
            // is usable again before the null check.
            showLoader.value = false
            enable.value = true
            if (it != null) {
                // Clearing the result means a later delivery of the stored value cannot navigate a
                // second time. The null emission that follows only resets the loader and button
                // flags.
                model.forgotPasswordLiveData.postValue(null)
                appViewModel.updateGlobalOperation("FORGOT_PASSWORD")
                navController.navigate("successOperation") {
                    // With inclusive set, the forgotPassword entry itself is removed too, so
                    // pressing back on the success screen skips this form.
                    popUpTo("forgotPassword") {
                        inclusive = true
                    }
                }
            }
        }

        // Null errors are ignored, so the loading state stays on until a real error or a result
        // arrives.
        model.apiError.observe(owner) {
            if (it != null) {
                showLoader.value = false
                enable.value = true
                Utils.Factory.showMessage(context, it)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Factory.background)
    ) {
        CommonHeader(navController, appViewModel)
        Column(
            modifier = Modifier.padding(horizontal = dimen_24dp)
        ) {
            CustomText(
                text = stringResource(id = R.string.forgot_password),
                modifier = Modifier.padding(top = dimen_8dp, start = 0.dp, end = 0.dp),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(com.alvevik.R.font.inter_semibold)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimen_32dp))
            // The border is always drawn, but the rounded fill appears only while isFocusedEmail
            // is true.
            val modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    if (isFocusedEmail.value) AppColors.Factory.border_default else Color.Transparent,
                    RoundedCornerShape(dimen_12dp)
                )
                .border(1.dp, AppColors.Factory.border_default, RoundedCornerShape(dimen_12dp))
            CustomTextField(
                value = username.value,
                label = stringResource(id = R.string.enter_email_address),
                modifier = modifier,
                false,
                imeAction = ImeAction.Next,
                onFocusChange = {
                    if (username.value.isEmpty()) {
                        // The focus flag only changes while the field is empty. For example,
                        // focusing gives true; typing "a" and then leaving the field keeps it
                        // true, because the field is no longer empty.
                        isFocusedEmail.value = it
                    }
                },
                onValueChange = {
                    username.value = it
                    resetErrors(errorType, errorMessage)
                },
                onQueryChange = { _, _ ->
                }
            )

            // The error text shows only for the "email" error type, and every edit clears it
            // through resetErrors.
            if (errorType.value == "email")
                ErrorText(errorMessage.value)

            Spacer(modifier = Modifier.height(dimen_24dp))
            CustomButton(
                text = stringResource(id = R.string.send_reset_link),
                enabled = enable.value,
                isLoaderShow = showLoader.value,
                onClick = {
                    if (Utils.Factory.isValidEmail(username.value)) {
                        triggerForgotPasswordAPI(showLoader, enable, username, model)
                    } else {
                        errorType.value = "email"
                        // The message comes from the error_empty_email resource even when the
                        // input is not empty but fails validation.
                        errorMessage.value =
                            context.resources.getText(R.string.error_empty_email).toString()
                    }
                }
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The whole row is the tap target, not just the login word, and tapping it pops back
            // to the previous destination.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        navController.popBackStack()
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CustomText(
                    text = stringResource(id = R.string.remember_your_account),
                    modifier = Modifier,
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(com.alvevik.R.font.inter_medium)),
                    textAlign = TextAlign.Center
                )
                CustomText(
                    text = stringResource(id = R.string.login),
                    modifier = Modifier.padding(start = dimen_5dp),
                    color = AppColors.Factory.text_brand,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(com.alvevik.R.font.inter_medium)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}

/**
 * Both fields are set to empty strings together, so the check on errorType hides the error text
 * right away.
 */
private fun resetErrors(
    errorType: MutableState<String>,
    errorMessage: MutableState<String>
) {
    errorType.value = ""
    errorMessage.value = ""
}

/**
 * Sets the loader and disables the button before the request is sent, so repeated taps cannot
 * queue duplicate requests while one is pending. The forgotPasswordLiveData or apiError observer
 * in ForgotPasswordView restores both flags.
 */
private fun triggerForgotPasswordAPI(
    showLoader: MutableState<Boolean>,
    enable: MutableState<Boolean>,
    username: MutableState<String>,
    model: LoginViewModel
) {
    showLoader.value = true
    enable.value = false
    // Only the email field of the request is filled in. The value is read from the state at call
    // time, so it matches what validation just checked.
    val request = ForgotPasswordRequest()
    request.email = username.value
    model.forgotPassword(request)
}
