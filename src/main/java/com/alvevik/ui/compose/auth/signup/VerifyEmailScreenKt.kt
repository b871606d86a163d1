/*
 * Runs the email code step of signup. It shows a code field, a resend row with a countdown and a
 * verify button, and reacts to results that two view models publish through LiveData. A verify tap
 * builds a request from the shared signup data and turns on the loader. A successful OTP response
 * stores the CRM token and region, then asks for a demo account after 1.5 seconds; the new
 * account's token and URLs are stored and a config fetch follows. The config result sets up the
 * trading module and opens the success route. Profile responses reach the same config fetch by a
 * parallel path, and any API error hides the loader and shows its message.
 */
package com.alvevik.ui.compose.auth.signup

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.headers.CommonHeader
import com.alvevik.components.text.CustomText
import com.alvevik.components.text.ErrorText
import com.alvevik.components.textfield.OtpTextField
import com.alvevik.payload.Federation
import com.alvevik.payload.req.OtpVerificationRequest
import com.alvevik.ui.compose.home.news.NewsScreen
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_40dp
import com.alvevik.viewmodels.OtpViewModel
import com.alvevik.viewmodels.SignupViewModel
import com.alvevik.utils.Utils
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.utils.TradeUtils
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.ui.theme.dimen_24dp as tradeDimen_24dp
import com.alvevik.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes its arguments unchanged to VerifyEmailView.
 */
@Composable
fun VerifyEmailScreen(navController: NavController, appViewModel: AppViewModel,tradeViewModal: TradeViewModal) {
    VerifyEmailView(navController, appViewModel,tradeViewModal)
}
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun VerifyEmailView(navController: NavController, appViewModel: AppViewModel,tradeViewModal: TradeViewModal) {
    // Both view models come from hiltViewModel, so the same instances survive recompositions, and
    // the effects below are keyed on them.
    val otpViewModel: OtpViewModel = hiltViewModel()
    val signupViewModel: SignupViewModel = hiltViewModel()
    // Read again on each recomposition, so a resend click sends the lead request that was current
    // at the last composition.
    val leadRequest = appViewModel.leadRequest.collectAsState().value
    val remainingTime by otpViewModel.remainingTime.collectAsState()
    // Kept as a State rather than delegated, so the resend row reads canResend.value and picks its
    // label from it.
    val canResend: State<Boolean> = otpViewModel.canResend.collectAsState()
    val otpValue = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    // otpValue holds the typed code, and errorType picks which field shows errorMessage; only
    // "otp" is drawn, below the code field.
    val errorType = remember { mutableStateOf("") }
    val context = LocalContext.current
    val modifier = Modifier.background(AppColors.background)
    // Set only by verifyOtp and cleared only by the config or error observers, so the button
    // spinner lasts through the OTP, demo account and config calls.
    val showLoader = remember {mutableStateOf(false)}

    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Keyed on the view model instance, so these observers are registered once per instance rather
    // than on every recomposition. Each is tied to lifecycleOwner and removed when the screen leaves
    // composition; values held from before the screen came back were handled then, and their
    // delivery on attaching (only the first delivery can be one) is skipped.
    DisposableEffect(signupViewModel) {
        // Each snapshot is compared by identity in the first callback, and the also block then
        // nulls it, so only that first delivery can be skipped; after that a value is skipped only
        // when it is null.
        var shownConfig = signupViewModel.configLiveData.value
        var shownError = signupViewModel.apiError.value
        var shownDemoAccount = signupViewModel.demoAccountCreateLiveData.value
        // Last step of the chain. It handles the config fetched after an account is stored: it
        // hides the loader, marks account setup as done, builds the trading module and moves to
        // the success route.
        signupViewModel.configLiveData.observe(lifecycleOwner) { response ->
            if (response === shownConfig.also { shownConfig = null }) return@observe
            showLoader.value = false
            Utils.Factory.saveData(context, "account_setup","YES")
            // A null endpoint keeps the socket URL saved before.
            val ltpSocket = response.data?.priceFeedProvider?.seeders?.priceFeedSeeder?.webSocketEndPoint
                ?: Utils.Factory.getWebSocketUrl(context).orEmpty()
            // A missing host stops the trading module from being created below, but navigation
            // still happens.
            val ltpRestIP = response.data?.priceFeedProvider?.patchers?.securityMasterPatcher?.dwHost
            val ohlcSocket = response.data?.priceFeedProvider?.seeders?.priceFeedSeeder2?.webSocketEndPoint.toString()
            val fetchSecurityMaster = response.data?.priceToken ?: ""
            // True only when websocketV equals 3, so a missing version or 2 gives false.
            val isNewSocket = (response.data?.websocketV) == 3
            // Reads the account saved by the demo account or profile observer, which makes that
            // save happen before fetchConfig.
            val accountDetails: AccountData? = Utils.Factory.getSelectedAccountDetails(context)
            accountDetails?.let {
                ltpRestIP?.let { it1 ->
                    val username = Utils.Factory.getUsername(context)
                    // Passes Utils.Factory.ACT_TOKEN, CRM_TOKEN and ACT_API_BASE_URL as the
                    // earlier observers left them, along with both socket endpoints and a lambda
                    // that renders NewsScreen.
                    TradeUtils.Factory.create(context, it, Utils.Factory.ACT_TOKEN, Utils.Factory.CRM_TOKEN,
                        it1, Utils.Factory.ACT_API_BASE_URL, "https://cpapi.broker.example/", ltpSocket,ohlcSocket,
                        fetchSecurityMaster, username ?: "",isNewSocket, "file:///android_asset/loader.gif",
                        "Sample Broker", ""
                    ) {
                        NewsScreen(appViewModel, navController)
                    }
                }
            }
            // Set before navigating, so the global operation is already SIGNUP when the success
            // route is composed.
            appViewModel.updateGlobalOperation("SIGNUP")
            // popUpTo the same route with inclusive removes any earlier successOperation entry, so
            // a repeated config delivery does not stack copies; this screen stays below it.
            navController.navigate("successOperation") {
                popUpTo("successOperation") { inclusive = true }
            }

        }

        // Errors from the signup view model end the loading state, and the message is shown as it
        // arrives.
        signupViewModel.apiError.observe(lifecycleOwner) { message ->
            message?.takeIf { it !== shownError.also { shownError = null } }?.let {
                showLoader.value = false
                Utils.Factory.showMessage(context,it)
            }
        }

        // Runs after createDemoAccountAfterSignup. It replaces the shared account list with only
        // the new account and selects that account in both view models and in storage.
        signupViewModel.demoAccountCreateLiveData.observe(lifecycleOwner) { response ->
            response?.takeIf { it !== shownDemoAccount.also { shownDemoAccount = null } }?.let {
                val accountList = it.data
                accountList?.let {
                    AppSingleton.instance.accountList = listOf(it)
                    appViewModel.updateGlobalAccountID(it)
                    tradeViewModal.updateGlobalAccountID(it)
                    Utils.Factory.setSelectedAccountDetails(context, it)
                }

                // ACT_TOKEN changes only when the response carries one; otherwise the earlier
                // value is kept, and that value is what gets saved below.
                it.data?.actToken?.let {
                    Utils.Factory.ACT_TOKEN = it
                }
                // These fields are set and saved before fetchConfig, because the config observer
                // passes ACT_TOKEN and ACT_API_BASE_URL on to the trading module.
                Utils.Factory.API_BASE_CONFIG_URL = "https://livefeed.broker.example/api/ws-price-feed/config"
                Utils.Factory.ACT_API_BASE_URL = "https://tradeapi.broker.example"
                Utils.Factory.setUserToken(context, Utils.Factory.ACT_TOKEN)
                Utils.Factory.setBaseApiUrl(context, Utils.Factory.ACT_API_BASE_URL)
                signupViewModel.fetchConfig()
            }
        }
        onDispose {
            signupViewModel.configLiveData.removeObservers(lifecycleOwner)
            signupViewModel.apiError.removeObservers(lifecycleOwner)
            signupViewModel.demoAccountCreateLiveData.removeObservers(lifecycleOwner)
        }
    }
    // Observe LiveData for OTP response; as above, removed on leaving, and held values are skipped.
    DisposableEffect(otpViewModel) {
        var shownOtp = otpViewModel.otpLiveData.value
        var shownProfile = otpViewModel.userProfileLiveData.value
        var shownOtpError = otpViewModel.apiError.value
        // First success step after verifyOtp: it stores the CRM token and region, then schedules
        // demo account creation.
        otpViewModel.otpLiveData.observe(lifecycleOwner) { response ->
            response?.takeIf { it !== shownOtp.also { shownOtp = null } }?.let {
                 // A missing token is stored as an empty string.
                 Utils.Factory.CRM_TOKEN = it.data?.user?.crmToken ?: ""
                // Only isFromEu equal to 1 selects the EU base URL and flag; 0, any other number,
                // or a missing profile selects the default. The flag is saved through the
                // application context.
                if(it.data?.user?.profile?.isFromEu==1){
                    Utils.Factory.API_CRM_BASE_URL = "https://cpapi.broker.example/eu/"
                    AppSingleton.instance.isEu = true
                    Utils.Factory.setEU(DealApp.getInstance().applicationContext, true)
                }else{
                    Utils.Factory.API_CRM_BASE_URL = "https://cpapi.broker.example/"
                    AppSingleton.instance.isEu = false
                    Utils.Factory.setEU(DealApp.getInstance().applicationContext, false)
                }
                // The scope comes from rememberCoroutineScope, so leaving the screen within the
                // 1.5 seconds cancels the delay and no demo account is requested.
                scope.launch {
                    delay(1500)
                    // Call the API after delay (1.5 seconds)
                    signupViewModel.createDemoAccountAfterSignup()
                }
            }
        }
        // Alternative path for a profile response. It saves the CRM token, the username, social
        // federation details and the accounts; when a usable account exists, it repeats the demo
        // account setup and fetches config.
        otpViewModel.userProfileLiveData.observe(lifecycleOwner) { response ->
            response?.takeIf { it !== shownProfile.also { shownProfile = null } }?.let {
                val userName = it.data?.user?.username
                it.data?.user?.token?.let { token ->
                    Utils.Factory.CRM_TOKEN = token
                    Utils.Factory.saveData(context, "crmToken", Utils.Factory.CRM_TOKEN)
                }
                userName?.let {
                    Utils.Factory.saveData(context, "user_name",it)
                }
                val federations = it.data?.user?.profile?.federations
                // The any check guarantees the filtered list has an item at index 0. Only the
                // first SOCIAL entry is stored, so with two SOCIAL federations the first one's
                // name and id are kept.
                if(!federations.isNullOrEmpty() && federations.any { it.federationServer == "SOCIAL" }){
                    val filterFederation :List<Federation> = federations.filter { it.federationServer == "SOCIAL" }
                    Utils.Factory.setFederationName(context,filterFederation[0].federationUsername)
                    Utils.Factory.setFederationUserId(context,filterFederation[0].federationUserId)
                }
                // Accounts whose actToken equals "---" cannot be selected, but the shared list
                // keeps every account; with accounts A ("---") and B ("t1"), the list holds both
                // and B is selected.
                val accountList = it.data?.user?.profile?.accounts?.filter { it.actToken!="---" }
                it.data?.user?.profile?.accounts?.let {
                    AppSingleton.instance.accountList = it
                }
                // With no selectable account, nothing more is stored and fetchConfig is not
                // called, so this path ends without navigating.
                if(!accountList.isNullOrEmpty()){
                    accountList.get(0)?.let {
                        appViewModel.updateGlobalAccountID(it)
                        tradeViewModal.updateGlobalAccountID(it)
                        Utils.Factory.setSelectedAccountDetails(context, it)
                    }
                    accountList.get(0)?.actToken?.let {
                        Utils.Factory.ACT_TOKEN = it
                    }
                    Utils.Factory.API_BASE_CONFIG_URL = "https://livefeed.broker.example/api/ws-price-feed/config"
                    Utils.Factory.ACT_API_BASE_URL = "https://tradeapi.broker.example"
                    Utils.Factory.setUserToken(context, Utils.Factory.ACT_TOKEN)
                    Utils.Factory.setBaseApiUrl(context, Utils.Factory.ACT_API_BASE_URL)
                    Utils.Factory.setUsername(context, it.data?.user?.username)
                    signupViewModel.fetchConfig()
                }
            }
        }

        // Errors from the OTP view model end the loading state that verifyOtp started and show the
        // message.
        otpViewModel.apiError.observe(lifecycleOwner) { message ->
            message?.takeIf { it !== shownOtpError.also { shownOtpError = null } }?.let {
                showLoader.value = false
                Utils.Factory.showMessage(context,it)
            }
        }
        onDispose {
            otpViewModel.otpLiveData.removeObservers(lifecycleOwner)
            otpViewModel.userProfileLiveData.removeObservers(lifecycleOwner)
            otpViewModel.apiError.removeObservers(lifecycleOwner)
        }
    }
    Column(modifier = modifier) {
        CommonHeader(navController, appViewModel)
        Column(
            modifier = Modifier
                .padding(horizontal =dimen_24dp)
                .fillMaxWidth()
        ) {

            CustomText(
                text = stringResource(R.string.verify_email),
                modifier = Modifier.padding(top=dimen_8dp),
                textColor = AppColors.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )
            Spacer(modifier = Modifier.height(dimen_8dp))
            CustomText(
                text = stringResource(R.string.verify_email_info),
                textColor = AppColors.text_subheading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
            Spacer(modifier = Modifier.height(dimen_24dp))

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Row for OTP field
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each edit clears any error being shown, so the error text disappears as soon
                    // as the user types.
                    OtpTextField(
                        value = otpValue.value,
                        onValueChange = { value, _ ->
                            otpValue.value = value
                            reset(errorType, errorMessage)
                        }
                    )
                }

                // Display Error Below OTP Field
                if (errorType.value == "otp") {
                    ErrorText(
                        text = errorMessage.value,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(dimen_40dp))

                // Remembered so the clickable keeps one interaction source across recompositions;
                // indication null means the row shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Resend Code Row
                Row(
                    modifier= Modifier.fillMaxWidth()
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource,
                            onClick = {
                                otpViewModel.resendOtp(leadRequest)
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With canResend false and remainingTime 42, the label reads the resend string
                    // followed by " in 42s". The row's click calls resendOtp whatever this label
                    // shows.
                    val resendText = if (!canResend.value) {
                        "${stringResource(R.string.resend_code)} in ${remainingTime}s"
                    } else {
                        stringResource(R.string.resend_code)
                    }
                    CustomText(
                        text = resendText,
                        modifier = Modifier.padding(start = 5.dp),
                        textColor = AppColors.text_subheading,
                        fontSize = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )

                }
                Spacer(modifier = Modifier.height(tradeDimen_24dp))
                // Verify Button
                if(otpValue.value.length == 6) {
                    // Shown only when exactly six characters are entered, so adding a seventh or
                    // deleting one hides it.
                    CustomButton(
                        text = stringResource(R.string.verify_code),
                        isLoaderShow=showLoader.value,
                        onClick = {
                            verifyOtp(otpValue, errorType, errorMessage, context, showLoader, otpViewModel)
                        }
                    )
                }
            }

        }
    }

}

/**
 * Clears both fields together so that errorType never points at an old message.
 */
private fun reset(
    errorType: MutableState<String>, errorMessage: MutableState<String>
) {
    errorType.value = ""
    errorMessage.value = ""
}

/**
 * Checks the code and, if there is one, starts verification. The request copies email, mobile,
 * password and id from the shared signupRequest, so the signup step must have filled it.
 */
private fun verifyOtp(
    otpValue: MutableState<String>,
    errorType: MutableState<String>,
    errorMessage: MutableState<String>,
    context: Context,showLoader: MutableState<Boolean>,otpViewModel: OtpViewModel
) {
    // An empty code sets errorType to "otp", which draws the error text under the field, and no
    // request is sent.
    if (otpValue.value.isEmpty()) {
        errorType.value = "otp"
        errorMessage.value = context.resources.getText(R.string.error_empty_otp).toString()
    } else {
        val requestOtp = OtpVerificationRequest().apply {
            email = AppSingleton.instance.signupRequest.email
            mobile = AppSingleton.instance.signupRequest.mobileNo
            password = AppSingleton.instance.signupRequest.password
            id = AppSingleton.instance.signupRequest.id
            otp = otpValue.value
        }
        // Set before the call so the button shows progress at once.
        showLoader.value = true
        otpViewModel.verifyOtp(requestOtp)
    }
}
