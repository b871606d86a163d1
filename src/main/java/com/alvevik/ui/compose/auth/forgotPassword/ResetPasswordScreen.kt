/*
 * Renders the "set new password" form reached from a forgot-password flow, checks the entered
 * password live against six rules, and submits it with a hash taken from a deep link. All input
 * lives in remembered state, and the rule list and `allRulesValid` are rebuilt on every
 * recomposition. The submit tap builds a `ChangePasswordViaForgotRequest` and calls
 * `loginViewModel.changePasswordViaForgot`. The response and error LiveData are observed while the
 * screen is composed and passed to `ChangePasswordResponseHandler` and
 * `ResetPasswordErrorHandler`. `RowWithImage` draws one rule line, tinted to show pass or fail.
 */
package com.alvevik.ui.compose.auth.forgotPassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.headers.CommonHeader
import com.alvevik.components.text.CustomText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.payload.req.ChangePasswordViaForgotRequest
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_15dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_30dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.DeepLinkManager
import com.alvevik.viewmodels.LoginViewModel
import kotlinx.coroutines.launch

/**
 * Entry point for this screen; it passes both arguments on unchanged to `ResetPasswordView`.
 */
@Composable
fun ResetPasswordScreen(navController: NavHostController, appViewModel: AppViewModel) {
    ResetPasswordView(navController, appViewModel)
}

/**
 * Owns every piece of state for the form; each value is read directly by the composables below, so
 * each edit triggers a recomposition that re-checks the rules.
 */
@Composable
fun ResetPasswordView(navController: NavHostController, appViewModel: AppViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    // `type` and `hash` start empty and, in this code, are written only by `collectDeepLink`.
    // `hash.value` is read at the moment of submit, so whatever the deep link has supplied by then
    // goes into the request.
    val type = remember { mutableStateOf("") }
    val hash = remember { mutableStateOf("") }
    // Set to true when a request is sent, and handed to both response handlers along with the
    // button's loader flag.
    val loaderView = remember { mutableStateOf(false) }
    val showPassword = remember { mutableStateOf(false) }
    val coroutine = rememberCoroutineScope()
    val loginViewModel: LoginViewModel = hiltViewModel()
    // Each password rule paired with whether the current input satisfies it
    val rules = listOf(
        stringResource(R.string.change_password_1) to (6 <= password.value.length && password.value.length < 31),
        stringResource(R.string.change_password_2) to password.value.any { it.isLowerCase() },
        stringResource(R.string.change_password_3) to password.value.any { it.isUpperCase() },
        stringResource(R.string.change_password_4) to password.value.any { it.isDigit() },
        stringResource(R.string.change_password_5) to password.value.any { it in "@\$!%*?&" },
        stringResource(R.string.change_password_6) to (password.value == confirmPassword.value)
    )
    // These flags only colour the field backgrounds. They change only while the matching field is
    // empty, so the background keeps whatever state it had when the first character was typed.
    val isPasswordFieldActive = remember { mutableStateOf(false) }
    val isConfirmPasswordFieldActive = remember { mutableStateOf(false) }
    // Drives both the button's faded look and the guard inside its click handler. The length rule
    // accepts 6 to 30 characters: 30 passes and 31 fails. Two empty fields satisfy the match rule
    // but fail the length rule, so the result is still false.
    val allRulesValid = rules.all { it.second }

    // This effect restarts whenever the value of `DeepLinkManager.deepLink` differs between
    // recompositions. The inner launch runs in the screen's remembered scope rather than the
    // effect's own, so a restart does not cancel an earlier collection; that collection ends only
    // when the screen leaves composition.
    LaunchedEffect(DeepLinkManager.deepLink) {
        coroutine.launch {
            collectDeepLink(type, hash)
        }
    }

    // Keyed on the view model, so both observers are registered while this screen is composed. They
    // are removed when the screen leaves composition or when lifecycleOwner is destroyed.
    DisposableEffect(loginViewModel) {
        // A new `ChangePasswordResponseHandler` is built for each emission and invoked with the
        // value. It gets the loader flag, the scope, the app view model and the nav controller to
        // act on.
        loginViewModel.changePasswordViaForgotLiveData.observe(lifecycleOwner) {
            ChangePasswordResponseHandler(loaderView, coroutine, appViewModel, navController)(it)
        }

        // API errors go to `ResetPasswordErrorHandler`, which receives the loader flag and the
        // Android context.
        loginViewModel.apiError.observe(lifecycleOwner) {
            ResetPasswordErrorHandler(loaderView, context)(it)
        }
        // `removeObservers` drops every observer tied to this lifecycle owner on these two
        // LiveData, not just the two added above.
        onDispose {
            loginViewModel.changePasswordViaForgotLiveData.removeObservers(lifecycleOwner)
            loginViewModel.apiError.removeObservers(lifecycleOwner)
        }
    }

    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize()
    ) {
        CommonHeader(navController, appViewModel)
        Column(
            modifier = Modifier
                .background(AppColors.Factory.background)
                .fillMaxSize()
                .padding(horizontal = dimen_24dp),
            verticalArrangement = Arrangement.Center
        ) {
            // `weight(1f)` lets the form fill the height left over, which keeps the button and the
            // bottom spacer at the foot of the column.
            Column(modifier = Modifier.weight(1f)) {
                CustomText(
                    stringResource(R.string.set_new_password),
                    Modifier.padding(top = dimen_8dp),
                    AppColors.Factory.text_heading,
                    dimen_28sp,
                    FontWeight.W600,
                    FontFamily(Font(R.font.inter_semibold)),
                    TextAlign.Center,
                )
                Spacer(Modifier.height(dimen_8dp))

                CustomText(
                    stringResource(R.string.password_inst), Modifier.fillMaxWidth(),
                    AppColors.Factory.text_subheading,
                    dimen_18sp,
                    FontWeight.W400,
                    FontFamily(Font(R.font.inter_regular))
                )

                Spacer(Modifier.height(dimen_24dp))
                // The new-password field is masked, and the Done IME action is set.
                // `onQueryChange` is a no-op here.
                CustomTextField(
                    value = password.value,
                    label = stringResource(R.string.new_password),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            if (isPasswordFieldActive.value)
                                AppColors.Factory.border_default
                            else Color.Transparent,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .border(
                            width = 1.dp,
                            color = AppColors.Factory.border_default,
                            shape = RoundedCornerShape(dimen_12dp)
                        ),
                    isPassword = true,
                    imeAction = ImeAction.Done,
                    onValueChange = { password.value = it },
                    onFocusChange = {
                        if (password.value.isEmpty())
                            isPasswordFieldActive.value = it
                    },
                    onQueryChange = { _, _ -> }
                )

                Spacer(Modifier.height(dimen_24dp))

                // The confirm field is built the same way as the password field; its value feeds
                // only the sixth rule and the request's `cPassword`.
                CustomTextField(
                    value = confirmPassword.value,
                    label = stringResource(R.string.confirm_password),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            if (isConfirmPasswordFieldActive.value)
                                AppColors.Factory.border_default
                            else Color.Transparent,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .border(
                            width = 1.dp,
                            color = AppColors.Factory.border_default,
                            shape = RoundedCornerShape(dimen_12dp)
                        ),
                    isPassword = true,
                    imeAction = ImeAction.Done,
                    onValueChange = { confirmPassword.value = it },
                    onFocusChange = {
                        if (confirmPassword.value.isEmpty())
                            isConfirmPasswordFieldActive.value = it
                    },
                    onQueryChange = { _, _ -> }
                )

                Spacer(Modifier.height(dimen_30dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        // Outline drawn behind the rule list
                        .drawBehind {
                            // The stroke is centred on the column's outer edge, so half of the 1dp
                            // line falls outside the measured bounds.
                            drawRoundRect(
                                color = AppColors.Factory.border_default,
                                cornerRadius = CornerRadius(dimen_12dp.toPx()),
                                style = Stroke(width = 1.dp.toPx())
                            )
                        }
                        .padding(horizontal = dimen_10dp)
                        .padding(top = dimen_8dp)
                ) {
                    // Each pair picks the tick icon and `text_profit` colour when its check
                    // passes, and the cross icon and subheading colour otherwise. For example,
                    // typing "abc" turns only the lowercase rule green.
                    rules.forEach { (text, isValid) ->
                        val color = if (isValid) AppColors.Factory.text_profit else AppColors.Factory.text_subheading
                        val painter = painterResource(
                            id = if (isValid) R.mipmap.validate_tick
                            else R.mipmap.validate_cross
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RowWithImage(
                                title = text,
                                color = color,
                                painter = painter
                            )
                        }
                    }
                }

                Spacer(Modifier.height(dimen_8dp))
            }


            // The button stays clickable whatever the rule state; the 0.5 alpha only changes its
            // look. The lambda itself ignores taps until every rule passes.
            CustomButton(
                text = stringResource(R.string.set_this_password),
                color = if (allRulesValid) AppColors.Factory.button_primary_button
                else AppColors.Factory.button_primary_button.copy(alpha = 0.5f),
                txtColor = if (allRulesValid) AppColors.Factory.text_heading
                else AppColors.Factory.text_heading.copy(alpha = 0.5f),
                isLoaderShow = loaderView.value,
            ) {
                if (allRulesValid) {
                    loaderView.value = true
                    // At this point every rule has passed, so `cPassword` equals `password`, and
                    // the password is 6 to 30 characters long. It also contains at least one
                    // lowercase letter, one uppercase letter, one digit and one of @$!%*?&.
                    val rq = ChangePasswordViaForgotRequest()
                    rq.password = password.value
                    rq.cPassword = confirmPassword.value
                    rq.hash = hash.value
                    loginViewModel.changePasswordViaForgot(rq)
                }
            }

            Spacer(Modifier.height(dimen_32dp))
        }
    }

}

/**
 * The rule text doubles as the icon's content description, and the same colour tints both icon and
 * text. `lineHeight` of 35sp sets the vertical spacing between rule rows.
 */
@Composable
fun RowWithImage(title: String, color: Color, painter: Painter) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painter,
                contentDescription = title,
                colorFilter = ColorFilter.tint(color),
                modifier = Modifier.size(dimen_15dp)
            )
            Spacer(Modifier.width(dimen_10dp))
            CustomText(
                title,
                Modifier.fillMaxWidth(),
                color,
                dimen_12sp,
                FontWeight.W500,
                FontFamily(Font(R.font.inter_regular)),
                lineHeight = 35.sp
            )
        }
    }
}
