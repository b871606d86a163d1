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

@Composable
fun OperationsScreen(navController: NavController, appViewModel: AppViewModel, tradeViewModal: TradeViewModal) {
    OperationsScreenView(navController, appViewModel, tradeViewModal)
}

@Composable
fun OperationsScreenView(navController: NavController, appViewModel: AppViewModel, tradeViewModal: TradeViewModal) {
    val mContext = LocalContext.current
    // Holds the typed code across recompositions and starts empty, so the button is hidden at
    // first.
    val code = remember { mutableStateOf("") }
    val showLoader = remember { mutableStateOf(false) }
    val twoFaViewModal: TwoFaViewModel = hiltViewModel()
    val optViewModel = hiltViewModel<OtpViewModel>()
    val dataHelper = AppSingleton.getInstance().dataHelper
    val owner = LocalLifecycleOwner.current
    val viewModal: OperationsViewModel = hiltViewModel()
    val initialLoginRequest = Utils.getLoginRequest(mContext)
    val operationType = appViewModel.globalOperation.collectAsState()
    // Holds the latest verify result and is handed to the verify handler, so it survives
    // recomposition.
    val verify2FAResponse: MutableState<Verify2FaResponse> = remember { mutableStateOf(Verify2FaResponse()) }
    // This scope is tied to this composition and is passed to the verify and disable handlers for
    // work they launch.
    val toolEffectScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val globalSelectedAccount = appViewModel.globalSelectedAccount.collectAsState()
    var errorMessage = remember {
        mutableStateOf("")
    }

    var errorType = remember {
        mutableStateOf("")
    }

    // Shared with the login and config handlers, which receive it along with the loader state.
    var enable = remember {
        mutableStateOf(true)
    }

    // Keyed on the view model, so the observers are added once per view-model instance rather than
    // on every recomposition. LiveData drops each observer when the lifecycle owner is destroyed.
    LaunchedEffect(key1=viewModal) {
        viewModal.loginResponseLiveData.observe(
            lifecycleOwner,
            Observer(OperationLoginResponseHandler(mContext, appViewModel, tradeViewModal,viewModal,enable,showLoader))
        )
        viewModal.changeLeverageLiveData.observe(
            lifecycleOwner,
            Observer(OperationLoaderHandler(showLoader))
        )
        viewModal.configLiveData.observe(
            lifecycleOwner,
            Observer(OperationConfigHandler(showLoader,enable,mContext,globalSelectedAccount,navController,appViewModel))
        )
        // API errors from the operations view model go through their own observer, separate from
        // the two-factor errors below.
        viewModal.apiError.observe(owner, Observer(OperationErrorHandler(showLoader,mContext)))
    }

    // Same single registration for the two-factor view model. Verify, disable and error results
    // each have their own observer.
    LaunchedEffect(twoFaViewModal){
        twoFaViewModal.verify2FaResponseLiveData.observe(
            owner,
            Observer(OperationVerifyHandler(showLoader,verify2FAResponse, toolEffectScope,navController))
        )
        twoFaViewModal.disable2FaResponseLiveData.observe(
            owner,
            Observer(OperationAccountSelectionHandler(showLoader,toolEffectScope,navController))
        )
        twoFaViewModal.apiError.observe(owner, Observer(OperationErrorHandler(showLoader,mContext)))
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
                    // Any edit clears the error, so a message from a rejected code vanishes as
                    // soon as the user types.
                    OtpTextField(value = code.value,
                        onValueChange = { value, _ ->
                            code.value = value
                            errorType.value =""
                            errorMessage.value =""
                        }
                    )
                }
                // Only errors tagged "otp" are shown under the field. Other error types set here
                // stay hidden.
                if (errorType.value == "otp") { ErrorText(text = errorMessage.value, textAlign = TextAlign.Center) }
                Spacer(modifier = Modifier.height(tradeDimen24dp))
                // The verify button exists only while exactly six characters are entered. Deleting
                // one removes it again.
                if(code.value.length==6) {
                    CustomButton(text = stringResource(id = R.string.verify_code), enabled = true, isLoaderShow = showLoader.value) {
                        if (code.value.isNotEmpty() && code.value.length == 6) {
                            // Sends the code to the request matching the pending operation
                            when(operationType.value){
                                "LOGIN_TWO_FA" -> {
                                    val loginTwoFaRequest = LoginTwoFaRequest()
                                    loginTwoFaRequest.googleToken = code.value
                                    // Email and password come from the login request read from the
                                    // context when the screen was composed, not from anything
                                    // typed here.
                                    loginTwoFaRequest.email = initialLoginRequest!!.email
                                    loginTwoFaRequest.password = initialLoginRequest.password
                                    loginTwoFaRequest.encryptPassword = false
                                    // The loader is set before the request goes out. The response
                                    // and error handlers receive this same state object.
                                    showLoader.value = true
                                    viewModal.loginTwoFa(loginTwoFaRequest)
                                }

                                "TWO FACTOR AUTH" -> {
                                    showLoader.value = true
                                    val verifyRequest = Verify2FARequest()
                                    verifyRequest.googleToken = code.value
                                    twoFaViewModal.verify2FA(verifyRequest)
                                }

                                "changeLeverage" -> {
                                    val changeLeverageTwoFaRequest = ChangeLeverageTwoFaRequest()
                                    changeLeverageTwoFaRequest.googleToken = code.value
                                    // The transaction id comes from the app-wide data helper, read
                                    // when the button is pressed.
                                    changeLeverageTwoFaRequest.transId = dataHelper.transId
                                    showLoader.value = true
                                    viewModal.changeLeverageTwoFa(changeLeverageTwoFaRequest)
                                }

                                "DISABLE TWO-FA" -> {
                                    showLoader.value = true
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
