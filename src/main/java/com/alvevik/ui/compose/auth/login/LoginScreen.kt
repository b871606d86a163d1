/*
 * Renders an email-and-password login form in Jetpack Compose and hands a filled-in request to
 * LoginViewModel. LoginScreen only forwards to LoginView. LoginView keeps the field text, the
 * error, the loading flag and the button state in remembered Compose state, checks the input
 * locally, saves the request through Utils and then calls loginViewModel.login. Results come back
 * through three streams observed inside a DisposableEffect. Each observer first clears the loading
 * flag and re-enables the button, then passes the value to a handler that also gets the shared
 * enableState and loadingState holders.
 */
package com.alvevik.ui.compose.auth.login

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.text.CustomText
import com.alvevik.components.text.ErrorText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.payload.LoginRequest
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_24sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_40dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.LoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.brilaria.application.TradeViewModal

/**
 * Passes its three arguments unchanged to LoginView and adds no state of its own.
 */
@Composable
fun LoginScreen(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal
) {
    LoginView(
        navController,
        appViewModel,
        tradeViewModal
    )
}

@Composable
fun LoginView(
    navController: NavController,
    appViewModel: AppViewModel,
    tradeViewModal: TradeViewModal
) {
    val context = LocalContext.current
    // Reads the last saved LoginRequest so the fields can start filled in; a null result leaves
    // both fields as empty strings.
    val loginRequest = Utils.getLoginRequest(context)
    // Because the initial value sits inside remember, the prefill is used only on first
    // composition, and later recompositions keep whatever the user has typed.
    var username by remember { mutableStateOf(loginRequest?.email ?: "") }
    var password by remember { mutableStateOf(loginRequest?.password ?: "") }
    // errorField holds "email", "password" or an empty string, and it picks which field shows
    // errorMessage beneath it.
    var errorField by remember { mutableStateOf("") }
    var errorMessage by remember { mutableStateOf("") }
    // The holder itself is kept, not just the delegated var, so the handler objects built in the
    // observers can change the button and loader state from outside this function.
    val enableState = remember { mutableStateOf(true) }
    var loginButtonEnable by enableState
    val loadingState = remember { mutableStateOf(false) }
    var loading by loadingState
    // forgotPassword and loginNav set the filled background of the email field and the password
    // field respectively.
    var forgotPassword by remember { mutableStateOf(false) }
    var loginNav by remember { mutableStateOf(false) }
    val loginViewModel: LoginViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Google Sign-In setup
    val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestIdToken(ContextCompat.getString(context, R.string.client_id))
        .build()
    val googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { }
    )

    fun googleSignIn(googleSignInClient: GoogleSignInClient, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        val signInIntent = googleSignInClient.signInIntent
        launcher.launch(signInIntent)
    }

    // Called on every edit of either field, so a shown error disappears as soon as the user types.
    fun reset() {
        errorField = ""
        errorMessage = ""
    }

    // The email is checked before the password, so with both empty only the email error appears.
    // With both present, the loader starts and the button is disabled before the call, so a second
    // tap cannot send another request. The request is saved through Utils.setLoginRequest before
    // loginViewModel.login runs, whatever the login's outcome.
    fun login() {
        if (username.isEmpty()) {
            errorField = "email"
            errorMessage = context.resources.getText(R.string.error_empty_username).toString()
        } else if (password.isEmpty()) {
            errorField = "password"
            errorMessage = context.resources.getText(R.string.error_empty_password).toString()
        } else {
            loading = true
            loginButtonEnable = false
            val loginRequest = LoginRequest()
            loginRequest.email = username
            loginRequest.password = password
            Utils.setLoginRequest(context, loginRequest)
            loginViewModel.login(loginRequest)
        }
    }

    // Prefilled fields start in the focused style
    LaunchedEffect(key1 = Unit) {
      // Keyed on Unit, so this runs once each time the screen enters composition and not after
      // edits.
      if (username.isNotEmpty()) {
          forgotPassword = true
      }
      if (password.isNotEmpty()) {
          loginNav = true
      }
    }

    LaunchedEffect(key1 = Unit) {
        // Also keyed on Unit, so Utils.setEU is called with false on the application context once
        // per entry into composition.
        Utils.setEU(DealApp.instance.applicationContext, false)
    }
    // The observers are removed when the screen leaves composition, so a return to it adds no
    // second set.
    DisposableEffect(key1 = loginViewModel) {
        // Each observer restores the button and hides the loader before delegating, so the form is
        // usable again even if the handler changes nothing. The handler can still change both
        // through the holders it receives.
        loginViewModel.loginLiveData.observe(lifecycleOwner, Observer {
            loading = false
            loginButtonEnable = true
            // A new handler is built for each emitted value and invoked at once with that value.
            LoginResponseHandler(appViewModel, navController, loginViewModel, context, tradeViewModal, enableState, loadingState)(it)
        })
        loginViewModel.configLiveData.observe(lifecycleOwner, Observer {
            loading = false
            loginButtonEnable = true
            ConfigResponseHandler(loadingState, enableState, context, appViewModel, navController)(it)
        })
        loginViewModel.apiError.observe(lifecycleOwner, Observer {
            loginButtonEnable = true
            loading = false
            LoginErrorHandler(enableState, loadingState, context, loginViewModel)(it)
        })
        // removeObservers drops every observer tied to lifecycleOwner on that stream, including
        // any registered elsewhere with the same owner.
        onDispose {
            loginViewModel.loginLiveData.removeObservers(lifecycleOwner)
            loginViewModel.configLiveData.removeObservers(lifecycleOwner)
            loginViewModel.apiError.removeObservers(lifecycleOwner)
        }
    }

    Column(Modifier.background(AppColors.background), Arrangement.Top, Alignment.Start) {
        // weight(1f) gives this column the space left in the outer column. It scrolls vertically,
        // and imePadding keeps the content above the on-screen keyboard.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimen_24dp)
                .fillMaxWidth()
                .imePadding()
        ) {
            Spacer(Modifier.height(dimen_40dp))
            Column(Modifier.weight(1f).fillMaxWidth()) {
                CustomText(text = stringResource(id = R.string.login_your_account), modifier = Modifier.fillMaxWidth(), fontSize = dimen_24sp, fontWeight = FontWeight.W600, fontFamily = FontFamily(
                    Font(R.font.inter_semibold)
                ), textAlign = TextAlign.Center, lineHeight = dimen_24sp)
                Spacer(Modifier.height(dimen_40dp))
                // The field is drawn filled while forgotPassword is true. onFocusChange updates
                // the flag only while the field is empty. For example, after typing "a" the flag
                // stays true when focus leaves, so a field holding text keeps the filled style.
                CustomTextField(
                    value = username,
                    label = stringResource(id = R.string.email),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = if(forgotPassword) AppColors.border_default else Color.Transparent,
                            shape = RoundedCornerShape(dimen_12dp)
                        )
                        .border(1.dp, AppColors.border_default, RoundedCornerShape(dimen_12dp)),
                    imeAction = ImeAction.Next,
                    onFocusChange = { if (username.isEmpty()) forgotPassword = it },
                    onValueChange = {
                        run {
                            username = it
                            reset()
                        }
                    },
                    onQueryChange = { _, _ -> }
                )
                // The email error is shown only while errorField equals "email"; any edit clears
                // it through reset.
                if (errorField == "email") {
                    ErrorText(errorMessage)
                }

                Spacer(Modifier.height(dimen_24dp))
                // The password field mirrors the email field, with loginNav in place of
                // forgotPassword. It masks its input, and ImeAction.Done ends the keyboard flow
                // here.
                CustomTextField(
                    value = password,
                    label = stringResource(id = R.string.password),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = if(loginNav) AppColors.border_default else Color.Transparent,
                            shape = RoundedCornerShape(dimen_12dp)
                        )
                        .border(1.dp, AppColors.border_default, RoundedCornerShape(dimen_12dp)),
                    isPassword = true,
                    imeAction = ImeAction.Done,
                    onFocusChange = { if (password.isEmpty()) loginNav = it },
                    onValueChange = {
                        run {
                            password = it
                            reset()
                        }
                    },
                    onQueryChange = { _, _ -> }
                )
                // The password error appears only when the email passed the check and the password
                // was empty.
                if (errorField == "password") {
                    ErrorText(errorMessage)
                }

                Spacer(Modifier.height(dimen_24dp))
                // enabled and isLoaderShow follow loginButtonEnable and loading. login sets them
                // when a request starts, and the observers or handlers reset them when a result
                // arrives.
                CustomButton(text = stringResource(id = R.string.login), enabled = loginButtonEnable, isLoaderShow = loading) {
                    login()
                }
                Spacer(Modifier.height(dimen_24dp))
                // indication = null removes the press ripple, so the text link gives no visual
                // feedback when tapped.
                CustomText(text = stringResource(id = R.string.forgot_your_password), modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        navController.navigate("forgotPassword")
                    }, color = AppColors.text_brand, fontSize = dimen_16sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(
                    Font(R.font.inter_medium)
                ), textAlign = TextAlign.End)
                // These two spacers add 32dp and 24dp, 56dp in all, between the forgot-password
                // link and the bottom of the weighted column.
                Spacer(Modifier.height(dimen_32dp))
                Spacer(Modifier.height(dimen_24dp))
            }
            // Builds one text from two spans: the prompt in heading colour and the sign-up word,
            // with a leading space, in the primary button colour.
            val annotatedString = buildAnnotatedString {
                withStyle(SpanStyle(color = AppColors.text_heading)) {
                    append(stringResource(id = R.string.do_not_have_account))
                }
                withStyle(SpanStyle(color = AppColors.button_primary_button)) {
                    append(" " + stringResource(id = R.string.signup))
                }
            }
            // The whole annotated text is a single click target, so tapping either span navigates.
            CustomText(
                text = annotatedString, modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        // launchSingleTop keeps a second copy of the signup destination from being
                        // pushed when it is already at the top of the back stack.
                        navController.navigate("signup") {
                            launchSingleTop = true
                        }
                    }, color = AppColors.text_heading, fontSize = dimen_16sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Center, fontFamily = FontFamily(
                    Font(R.font.inter_medium)
                )
            )
            // Bottom margin below the sign-up prompt, inside the scrolling column.
            Spacer(Modifier.height(dimen_32dp))
        }
    }
}
