/*
 * Shows a six-digit authenticator code screen and, on confirm, sends the code to one of four
 * requests chosen by the pending operation string in appViewModel.globalOperation. Responses and
 * errors from the operations and two-factor view models are routed to handler objects built here,
 * which share this screen's showLoader state and, for some, enable, the coroutine scope and the
 * navController. Each observer is wrapped by freshObserver, registered inside a DisposableEffect
 * and removed again on dispose, so a result left over from an earlier request is not handled when
 * the screen starts observing.
 */
package com.alvevik.ui.compose.home.operation

import androidx.lifecycle.Observer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.headers.CommonHeader
import com.alvevik.components.text.CustomText
import com.alvevik.components.text.ErrorText
import com.alvevik.components.textfield.OtpTextField
import com.alvevik.payload.req.ChangeLeverageTwoFaRequest
import com.alvevik.payload.req.LoginTwoFaRequest
import com.alvevik.payload.req.Verify2FARequest
import com.alvevik.payload.res.Verify2FaResponse
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.OperationsViewModel
import com.alvevik.viewmodels.OtpViewModel
import com.alvevik.viewmodels.TwoFaViewModel
import com.brilaria.application.TradeViewModal
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.ui.theme.dimen_24dp as tradeDimen24dp

// Wraps a handler so a value already held by the LiveData when observing starts is not handled again.
private fun <T> freshObserver(liveData: LiveData<T>, handler: (T) -> Unit): Observer<T> {
    // Captured when the wrapper is built, before observe is called. LiveData hands its current
    // value to a newly active observer, so this is the value that first delivery would repeat.
    val stale = liveData.value
    var first = true
    return Observer { value ->
        val skip = first && stale != null && value === stale
        // Cleared after any delivery, handled or skipped, so the stale check never applies twice.
        first = false
        if (!skip) handler(value)
    }
}

/**
 * Entry point that passes its arguments straight to OperationsScreenView.
 */
@Composable
fun OperationsScreen(navController: NavController, appViewModel: AppViewModel, tradeViewModal: TradeViewModal) {
    OperationsScreenView(navController, appViewModel, tradeViewModal)
}

@Composable
fun OperationsScreenView(navController: NavController, appViewModel: AppViewModel, tradeViewModal: TradeViewModal) {
    val mContext = LocalContext.current
    // Entered digits. The verify button exists only while this holds exactly six characters.
    val code = remember { mutableStateOf("") }
    // Set true just before each request is sent. It is also passed to every response and error
    // handler below, and it drives the button's loader.
    val showLoader = remember { mutableStateOf(false) }
    val twoFaViewModal: TwoFaViewModel = hiltViewModel()
    val optViewModel = hiltViewModel<OtpViewModel>()
    val dataHelper = AppSingleton.getInstance().dataHelper
    val owner = LocalLifecycleOwner.current
    val viewModal: OperationsViewModel = hiltViewModel()
    // Read on each composition. The LOGIN_TWO_FA branch dereferences it with !!, so that path
    // needs a stored login request; a null value there throws on click.
    val initialLoginRequest = Utils.getLoginRequest(mContext)
    // Collected as state so the click lambda reads the operation current at click time, not at
    // first composition.
    val operationType = appViewModel.globalOperation.collectAsState()
    // Holder passed to the verify handler; it starts as an empty Verify2FaResponse.
    val verify2FAResponse: MutableState<Verify2FaResponse> = remember { mutableStateOf(Verify2FaResponse()) }
    // Scope tied to this composition, given to the two-factor handlers.
    val toolEffectScope = rememberCoroutineScope()
    // Reads the same composition local as owner, so both name one lifecycle owner.
    val lifecycleOwner = LocalLifecycleOwner.current
    val globalSelectedAccount = appViewModel.globalSelectedAccount.collectAsState()
    // Both error fields are cleared on every change to the code; the message shows only while
    // errorType is "otp".
    var errorMessage = remember {
        mutableStateOf("")
    }

    var errorType = remember {
        mutableStateOf("")
    }

    // Starts true and is shared with the login and config handlers.
    var enable = remember {
        mutableStateOf(true)
    }

    // Keyed on the view model, so the observers are added once per view-model instance rather than
    // on every recomposition. They are removed when this screen leaves composition.
    DisposableEffect(viewModal, lifecycleOwner) {
        // Each handler is wrapped once per effect run, and the same wrapped instance must be kept
        // so onDispose can remove exactly it.
        val loginObserver = freshObserver(viewModal.loginResponseLiveData, OperationLoginResponseHandler(mContext, appViewModel, tradeViewModal,viewModal,enable,showLoader))
        val leverageObserver = freshObserver(viewModal.changeLeverageLiveData, OperationLoaderHandler(showLoader))
        val configObserver = freshObserver(viewModal.configLiveData, OperationConfigHandler(showLoader,enable,mContext,globalSelectedAccount,navController,appViewModel))
        val errorObserver = freshObserver(viewModal.apiError, OperationErrorHandler(showLoader,mContext))
        viewModal.loginResponseLiveData.observe(
            lifecycleOwner,
            loginObserver
        )
        viewModal.changeLeverageLiveData.observe(
            lifecycleOwner,
            leverageObserver
        )
        viewModal.configLiveData.observe(
            lifecycleOwner,
            configObserver
        )
        // Registered with owner, which is the same owner used for the three observers above.
        viewModal.apiError.observe(owner, errorObserver)
        // removeObserver matches by instance, which is why the wrapped observers are held in
        // locals rather than rebuilt here.
        onDispose {
            viewModal.loginResponseLiveData.removeObserver(loginObserver)
            viewModal.changeLeverageLiveData.removeObserver(leverageObserver)
            viewModal.configLiveData.removeObserver(configObserver)
            viewModal.apiError.removeObserver(errorObserver)
        }
    }

    // A separate effect keyed on the two-factor view model, so its observers are added and removed
    // independently of the operations view model's.
    DisposableEffect(twoFaViewModal, owner){
        val verifyObserver = freshObserver(twoFaViewModal.verify2FaResponseLiveData, OperationVerifyHandler(showLoader,verify2FAResponse, toolEffectScope,navController))
        val disableObserver = freshObserver(twoFaViewModal.disable2FaResponseLiveData, OperationAccountSelectionHandler(showLoader,toolEffectScope,navController))
        // Errors from the two-factor view model go to their own OperationErrorHandler instance,
        // built with the same loader and context.
        val twoFaErrorObserver = freshObserver(twoFaViewModal.apiError, OperationErrorHandler(showLoader,mContext))
        twoFaViewModal.verify2FaResponseLiveData.observe(
            owner,
            verifyObserver
        )
        twoFaViewModal.disable2FaResponseLiveData.observe(
            owner,
            disableObserver
        )
        twoFaViewModal.apiError.observe(owner, twoFaErrorObserver)
        onDispose {
            twoFaViewModal.verify2FaResponseLiveData.removeObserver(verifyObserver)
            twoFaViewModal.disable2FaResponseLiveData.removeObserver(disableObserver)
            twoFaViewModal.apiError.removeObserver(twoFaErrorObserver)
        }
    }



    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonHeader(navController, appViewModel)
        Column(
            Modifier
                .padding(horizontal = dimen_24dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomText(
                text = stringResource(id = R.string.two_factor_authentication),
                modifier = Modifier.padding(top = dimen_8dp),
                color = AppColors.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            CustomText(
                modifier = Modifier.padding(top = dimen_8dp),
                text = stringResource(id = R.string.two_factor_authentication_desc),
                color = AppColors.text_subheading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )

            Spacer(Modifier.height(dimen_32dp))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Any edit clears a shown error; the second callback argument is ignored.
                    OtpTextField(value = code.value,
                        onValueChange = { value, _ ->
                            code.value = value
                            errorType.value =""
                            errorMessage.value =""
                        }
                    )
                }
                if (errorType.value == "otp") { ErrorText(text = errorMessage.value, textAlign = TextAlign.Center) }
                Spacer(modifier = Modifier.height(tradeDimen24dp))
                // The button is built only at exactly six characters, so a shorter or longer code
                // offers no way to submit.
                if(code.value.length==6) {
                    CustomButton(text = stringResource(id = R.string.verify_code), enabled = true, isLoaderShow = showLoader.value) {
                        // Repeats the length check at click time. If operationType matches none of
                        // the four strings, no branch runs and neither a request nor the loader is
                        // started.
                        if (code.value.isNotEmpty() && code.value.length == 6) {
                            // Sends the code to the request matching the pending operation
                            when(operationType.value){
                                "LOGIN_TWO_FA" -> {
                                    // The login retry reuses the email and password stored from
                                    // the first login step and sends the password with
                                    // encryptPassword set to false.
                                    val loginTwoFaRequest = LoginTwoFaRequest()
                                    loginTwoFaRequest.googleToken = code.value
                                    loginTwoFaRequest.email = initialLoginRequest!!.email
                                    loginTwoFaRequest.password = initialLoginRequest.password
                                    loginTwoFaRequest.encryptPassword = false
                                    showLoader.value = true
                                    viewModal.loginTwoFa(loginTwoFaRequest)
                                }

                                "TWO FACTOR AUTH" -> {
                                    // The loader is switched on before the request, so the button
                                    // shows loading even if the response arrives quickly.
                                    showLoader.value = true
                                    val verifyRequest = Verify2FARequest()
                                    verifyRequest.googleToken = code.value
                                    twoFaViewModal.verify2FA(verifyRequest)
                                }

                                "changeLeverage" -> {
                                    val changeLeverageTwoFaRequest = ChangeLeverageTwoFaRequest()
                                    changeLeverageTwoFaRequest.googleToken = code.value
                                    // Sends whatever transId the shared data helper holds when the
                                    // button is pressed; this branch carries no other identifier.
                                    changeLeverageTwoFaRequest.transId = dataHelper.transId
                                    showLoader.value = true
                                    viewModal.changeLeverageTwoFa(changeLeverageTwoFaRequest)
                                }

                                "DISABLE TWO-FA" -> {
                                    showLoader.value = true
                                    // Disabling two-factor reuses Verify2FARequest, setting only
                                    // its googleToken field, but sends it through disable2Fa.
                                    val disableRequest = Verify2FARequest()
                                    disableRequest.googleToken = code.value
                                    twoFaViewModal.disable2Fa(disableRequest)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
