/*
 * Builds the account sign-up form in Compose and submits it through SignupViewModel. SignupView
 * keeps every field, focus flag and error as remembered state, and the field callbacks update that
 * state while also writing the same values onto the LeadRequest read from AppViewModel. The
 * register button runs verifyCaptcha, which checks the fields in a fixed order and, when all pass,
 * calls signup to fill the requests and start the call. One bottom sheet lists the countries from
 * AppViewModel for both the residence country and the phone prefix, and isMobile decides which
 * state a tap writes. Results come back through LiveData observers that re-enable the button and
 * then pass the response to SignupResponseHandler or show the error as a toast.
 */
package com.alvevik.ui.compose.auth.signup

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.alvevik.components.text.ErrorText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.di.BaseUrlProvider
import com.alvevik.payload.req.LeadRequest
import com.alvevik.payload.req.SignupRequest
import com.alvevik.payload.res.CountriesData
import com.alvevik.ui.theme.dimen_10dp
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_1dp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_20sp
import com.alvevik.ui.theme.dimen_22sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_24sp
import com.alvevik.ui.theme.dimen_25dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_40dp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_60dp
import com.alvevik.ui.theme.dimen_80dp
import com.alvevik.utils.Utils.Factory.getCurrencyDialCode
import com.alvevik.utils.Utils.Factory.getFlagEmoji
import com.alvevik.utils.Utils.Factory.getTheme
import com.alvevik.utils.Utils.Factory.isValidEmail
import com.alvevik.viewmodels.SignupViewModel
import kotlinx.coroutines.launch

/**
 * Entry point for the route; it holds no state of its own and passes its three arguments straight
 * to SignupView.
 */
@Composable
fun SignupScreen(
    appViewModel: AppViewModel, navController: NavController,
    baseUrlProvider: BaseUrlProvider
) {
    SignupView(appViewModel, navController,baseUrlProvider)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignupView(
    appViewModel: AppViewModel, navController: NavController,
    baseUrlProvider: BaseUrlProvider
) {
    // hiltViewModel scopes the instance to the current view model store owner, so the same
    // SignupViewModel and its LiveData survive recomposition, and the DisposableEffect below is
    // keyed on that instance.
    val viewModel = hiltViewModel<SignupViewModel>()
    // Read again on each recomposition. The form writes field values directly onto this
    // LeadRequest object as the user types, and verifyCaptcha hands this same object on to signup.
    val leadRequest = appViewModel.leadRequest.collectAsState().value
    var fname = remember { mutableStateOf("") }
    var mobile = remember { mutableStateOf("") }
    var email = remember { mutableStateOf("") }
    var password = remember { mutableStateOf("") }
    var isRemember = remember { mutableStateOf(false) }
    // errorMessage and error_type together form a single error slot shared by every field.
    // error_type holds a key such as "email" or "errorPhone", and each field shows errorMessage
    // only when the key is its own, so only one field error can be visible at a time.
    var errorMessage = remember { mutableStateOf("") }
    // Index into globalCountries for the phone prefix picker. It starts at 0, so before any choice
    // the prefix box shows the flag of the first country in the list once the list has loaded.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // Index into globalCountries for the residence country, where -1 means nothing has been chosen
    // yet. verifyCaptcha reports -1 as the country error, which also keeps signup from indexing
    // the list with it.
    val selectedIndexForCountry = remember { mutableIntStateOf(-1) }
    val selectedCountry = remember { mutableStateOf("") }
    val selectedCountryCode = remember { mutableStateOf("") }
    val error_type = remember { mutableStateOf("") }
    val countryCodeFocused = remember { mutableStateOf(false) }
    // Tells the shared country sheet which picker opened it: true when the phone prefix box did,
    // false when the residence country field did.
    val isMobile = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val isLoader = remember { mutableStateOf(false) }
    val isEnable = remember { mutableStateOf(true) }
    // Text placed in front of the phone number inside the phone field. A tap on a country while
    // the sheet is in phone mode replaces it with getCurrencyDialCode of that country's dialCode.
    val selectedMobile = remember { mutableStateOf(getCurrencyDialCode("91")) }
    val lifecycleOwner = LocalLifecycleOwner.current
    AppSingleton.getInstance().getDataHelper()
    getTheme(context)
    val showSheet = remember { mutableStateOf(false) }
    // Scope tied to this composition; it runs the sheet's hide animation from the row tap handler,
    // and that work is cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height; the same state is hidden
    // from the row tap handler before showSheet is cleared.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Requires an uppercase letter, a digit and a special character, 8 to 15 characters long.
    val regex =
        "^(?=.*[A-Z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).{8,15}$".toRegex()
    // Starts as true so no rule error shows on a blank form. It is recomputed on every password
    // change and is only read, not recomputed, by verifyCaptcha at submit.
    val isValidPassword = remember { mutableStateOf(true) }
    val countries = appViewModel.globalCountriesData.collectAsState()
    val globalCountries = countries.value
    // The list the country sheet actually shows, which becomes a filtered copy of globalCountries
    // while searching. It is seeded from the snapshot at first composition and refilled by the
    // effect keyed on globalCountries once the countries arrive.
    val items = remember { mutableStateListOf(*globalCountries.toTypedArray()) }
    // The focus flags pick the grey background behind each field. Each one only follows focus
    // while its field is empty, so a field that holds text keeps its highlight after it loses
    // focus.
    var isFocusedCountry = remember { mutableStateOf(false) }
    var isFocusedName = remember { mutableStateOf(false) }
    var isFocusedPassword = remember { mutableStateOf(false) }
    var isFocusedEmail = remember { mutableStateOf(false) }
    var isFocusedPhone = remember { mutableStateOf(false) }
    // Holds the email, prefixed mobile number and password. signup fills it, and the
    // signupLiveData observer passes it to SignupResponseHandler together with the response.
    val signupRequestNew = remember { mutableStateOf(SignupRequest()) }

    // The country field is disabled and opened by a tap, so choosing a country is what turns its
    // highlight on. Once a country is chosen the highlight stays on, because the focus callback on
    // that field only changes the flag while the field is empty.
    LaunchedEffect(selectedCountry.value) {
        if (selectedCountry.value.isNotEmpty())
            isFocusedCountry.value = true
    }

    // Copies the form into the LeadRequest, switches the button to its loading, disabled state and
    // fills signupRequestNew before it starts the request. The mobile number stored in
    // signupRequestNew is prefixed with the residence country's iso2 code, not with the prefix
    // picked in the phone box. For example, iso2 "AB" and mobile "912345678" give "AB912345678".
    // Call it only after verifyCaptcha has ruled out index -1, or the list lookup throws.
    fun signup(
        request: LeadRequest,
        email: MutableState<String>,
        fname: MutableState<String>,
        mobile: MutableState<String>,
        countryCode: MutableState<String>,
        password: MutableState<String>,
        isLoader: MutableState<Boolean>,
        isEnable: MutableState<Boolean>,
        signupRequestNew: MutableState<SignupRequest>,
        countries: List<CountriesData>,
        selectedIndexForCountry: MutableIntState,
        appViewModel: AppViewModel,
        viewModel: SignupViewModel,
        token: String
    ) {
        request.email = email.value
        request.fname = fname.value
        request.mobile = mobile.value
        request.captchaToken = token
        // The LeadRequest receives the residence country as the iso2 code stored in
        // selectedCountryCode when a country was picked in residence mode.
        request.residenceCountry = countryCode.value
        request.password = password.value

        // The loader and the disabled button stay in place until one of the observers in the
        // DisposableEffect below sets them back, on either a response or an error.
        isLoader.value = true
        isEnable.value = false
        signupRequestNew.value.email = email.value
        signupRequestNew.value.mobileNo =
            countries[selectedIndexForCountry.intValue].iso2 + mobile.value

        signupRequestNew.value.password = password.value
        appViewModel.updateSignupRequest(request)

        // The screen reacts to the outcome of this call only through the signupLiveData and
        // apiError observers registered below.
        viewModel.signup(request)
    }

    // Clears all error state at once. Because only one error_type exists, this hides whichever
    // field error is showing. The password keeps its rule check, so an empty field shows no rule
    // error but a weak one still fails at submit.
    fun reset(
        isValidPassword: MutableState<Boolean>,
        errorMessage: MutableState<String>,
        error_type: MutableState<String>
    ) {
        // Reads the password from the enclosing screen state, not from a parameter. An empty field
        // gives true, "abc" gives false and "Abcdef1!" gives true.
        isValidPassword.value = password.value.isEmpty() || regex.matches(password.value)
        error_type.value = ""
        errorMessage.value = ""
    }

    // Checks the fields in a fixed order and stops at the first failure: first name, residence
    // country, empty email, email format, empty mobile, empty password, then the password rule.
    // Only that one error is stored in the shared slot. When every check passes, it calls signup
    // with the current state holders and the country list passed in by the button.
    fun verifyCaptcha(
        fname: MutableState<String>,
        errorType: MutableState<String>,
        errorMessage: MutableState<String>,
        context: Context,
        selectedIndexForCountry: MutableIntState,
        email: MutableState<String>,
        mobile: MutableState<String>,
        password: MutableState<String>,
        isValidPassword: MutableState<Boolean>,
        leadRequest: LeadRequest,
        selectedCountryCode: MutableState<String>,
        isLoader: MutableState<Boolean>,
        isEnable: MutableState<Boolean>,
        signupRequestNew: MutableState<SignupRequest>,
        countries: List<CountriesData>,
        appViewModel: AppViewModel,
        viewModel: SignupViewModel
    ) {
        if (fname.value.isEmpty()) {
            errorType.value = "firstName"
            errorMessage.value =
                context.resources.getText(R.string.error_empty_first_name).toString()
        } else if (selectedIndexForCountry.intValue.equals(-1)) {
            errorType.value = "country"
            errorMessage.value = context.resources.getText(R.string.error_empty_country).toString()
        } else if (email.value.isEmpty()) {
            errorType.value = "email"
            errorMessage.value = context.resources.getText(R.string.error_empty_email).toString()
        } else if (!isValidEmail(email.value)) {
            errorType.value = "email"
            errorMessage.value = context.resources.getText(R.string.error_valid_email).toString()

        } else if (mobile.value.isEmpty()) {
            errorType.value = "errorPhone"
            errorMessage.value = context.resources.getText(R.string.error_empty_phone).toString()
        } else if (password.value.isEmpty()) {
            // This is the only branch that also forces the rule text under the password field to
            // show, because an empty field otherwise counts as valid.
            isValidPassword.value = false
            errorType.value = "password"
            errorMessage.value =
                context.resources.getText(R.string.error_empty_password).toString()
        } else if (!isValidPassword.value) {
            errorType.value = "password"
            errorMessage.value = context.resources.getText(R.string.error_valid_password).toString()
        } else {
            // Reached only when every check above has passed, so selectedIndexForCountry is a
            // valid index into the country list at this point.
            signup(
                leadRequest,
                email,
                fname,
                mobile,
                selectedCountryCode,
                password,
                isLoader,
                isEnable,
                signupRequestNew,
                countries,
                selectedIndexForCountry,
                appViewModel,
                viewModel, ""
            )
        }
    }


    // Keyed on Unit, so the countries are requested once each time the screen enters composition.
    // The call receives appViewModel, and the list this screen shows is read back from
    // appViewModel.globalCountriesData.
    LaunchedEffect(Unit) {
        viewModel.getCountriesList(appViewModel)
    }

    // Reruns whenever the collected list changes and replaces the sheet's items with the full
    // list, which drops any search filter in effect at that moment.
    LaunchedEffect(globalCountries) {
        items.clear()
        items.addAll(globalCountries)
    }

    // Keyed on the view model, so the observers are registered once per SignupViewModel instance
    // and not on every recomposition. They stay bound to lifecycleOwner, and are removed when the
    // screen leaves composition, so a return to it adds no second set.
    DisposableEffect(viewModel) {
        val signupLiveData = viewModel.signupLiveData
        // The button and loader are reset before SignupResponseHandler runs, whatever the handler
        // then does with the response.
        signupLiveData.observe(lifecycleOwner) {
            isEnable.value = true
            isLoader.value = false
            SignupResponseHandler(isEnable, isLoader, signupRequestNew, navController, viewModel)(it)
        }
        val errorLiveData = viewModel.apiError
        // An error already shown before the screen came back is not shown again: its delivery on
        // attaching is skipped, and only that first delivery can be it (a later error can be the
        // same text object, as the view model keeps an equal response).
        var shownError = errorLiveData.value
        errorLiveData.observe(
            lifecycleOwner
        ) { error: String? ->
            if (error === shownError.also { shownError = null }) return@observe
            // Every error that gets past the check above, including each later one, unlocks the
            // button again and shows its text as a short toast.
            isEnable.value = true
            isLoader.value = false
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
        onDispose {
            signupLiveData.removeObservers(lifecycleOwner)
            errorLiveData.removeObservers(lifecycleOwner)
        }
    }

    // Dismissing the sheet restores the full country list, so a search left in the box does not
    // limit the list the next time the sheet opens.
    BottomSheet(
        sheetState = sheetState,
        onDismiss = {
            items.clear()
            items.addAll(globalCountries)
            showSheet.value = false
        },
        showBottomSheet = showSheet.value
    ) {
        // The search text is held inside the sheet's content, separate from items. Each keystroke
        // refilters from the full globalCountries list, not from the rows currently shown.
        val searchText = remember { mutableStateOf("") }
        Column(
            modifier = Modifier
                .background(AppColors.Factory.background)
                .wrapContentHeight()
                .windowInsetsPadding(WindowInsets.ime)
                .padding(horizontal = dimen_24dp)
        ) {
            Spacer(modifier = Modifier.height(dimen_10dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Matching is a case-insensitive substring test on the country name, with a
                // missing name treated as empty. For example, typing "an" keeps every country
                // whose name contains "an" in any letter case.
                CustomTextField(
                    placeHolder = stringResource(R.string.search),
                    fieldValue = searchText.value,
                    colors = TextFieldDefaults.colors(
                        cursorColor = AppColors.Factory.button_primary_button,
                        unfocusedPlaceholderColor = AppColors.Factory.input_default,
                        focusedPlaceholderColor = AppColors.Factory.input_default,
                        focusedContainerColor = AppColors.Factory.input_default,
                        unfocusedContainerColor = AppColors.Factory.input_default,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .height(dimen_56dp),
                    onValueChange = { text ->
                        searchText.value = text
                        items.clear()
                        items.addAll(globalCountries.filter {
                            (it.name ?: "").contains(text, ignoreCase = true)
                        })
                    },
                    isPassword = false,
                    isIcon = false, isNext = false,
                    leadingPainter = R.mipmap.search
                )
                Spacer(modifier = Modifier.width(dimen_16dp))
                CustomText(
                    text = stringResource(R.string.close),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        showSheet.value = false
                    },
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center,
                    lineHeight = dimen_24sp
                )
            }
            Spacer(modifier = Modifier.height(dimen_16dp))
            CustomText(
                text = stringResource(R.string.select_residence_country),
                fontSize = dimen_22sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                textAlign = TextAlign.Center,
                lineHeight = dimen_24sp
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            // fillMaxHeight(0.8f) caps the list at 80 percent of the height available to the
            // sheet, which leaves the search row and the title visible above it.
            LazyColumn(modifier = Modifier.fillMaxHeight(0.8f)) {
                items(items.size) { index ->
                    val country = items[index]
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // items may be a filtered subset, so the row's position is looked
                                // up in the full globalCountries list, which is the list both
                                // stored indexes point into. For example, if a search leaves a
                                // single row whose country sits at position 37 of the full list,
                                // the tap stores 37, not 0.
                                val position = globalCountries.indexOf(country)
                                // isMobile, set by whichever control opened the sheet, decides
                                // whether this tap changes the phone prefix or the residence
                                // country.
                                if (isMobile.value) {
                                    selectedIndex.intValue = position
                                    selectedMobile.value = getCurrencyDialCode(country.dialCode)
                                } else {
                                    selectedIndexForCountry.intValue = position
                                    selectedCountry.value = country.name ?: ""
                                    selectedCountryCode.value = country.iso2 ?: ""
                                }
                                // showSheet is cleared only after the hide animation completes, so
                                // the sheet slides down instead of being removed before the
                                // animation ends.
                                coroutineScope.launch { sheetState.hide() }
                                    .invokeOnCompletion { showSheet.value = false }
                            }
                            .padding(vertical = dimen_10dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CustomText(
                            text = getFlagEmoji(country.iso2),
                            fontSize = dimen_18sp
                        )
                        Spacer(modifier = Modifier.width(dimen_10dp))
                        CustomText(
                            text = country.name ?: "",
                            fontSize = dimen_16sp
                        )
                    }
                }
            }
        }
    }
    // The outer column splits the page in two. The form scrolls inside a weight(1f) column, while
    // the terms row and the bottom spacer stay fixed below the scroll area.
    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .padding(horizontal = dimen_24dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {


        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(dimen_40dp))

            CustomText(
                text = stringResource(R.string.open_an_account),
                modifier = Modifier.fillMaxWidth(),
                fontSize = dimen_24sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                textAlign = TextAlign.Center,
                lineHeight = dimen_24sp
            )

            Spacer(modifier = Modifier.height(dimen_40dp))
            // Disabled, so it takes no typed input. A tap goes through onTapWhenDisabled, which
            // opens the shared sheet in residence country mode.
            CustomTextField(
                value = selectedCountry.value,
                label = stringResource(R.string.residence_country),
                modifier = Modifier
                    .background(
                        color = if (isFocusedCountry.value) AppColors.Factory.border_default else Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        dimen_1dp,
                        AppColors.Factory.border_default,
                        RoundedCornerShape(dimen_12dp)
                    ),

                isDropDown = true,
                isPassword = false,
                imeAction = ImeAction.Next,
                enabled = false,
                onFocusChange = {
                    if (selectedCountry.value.isEmpty()) {
                        isFocusedCountry.value = it
                    }
                },
                onValueChange = {},
                onQueryChange = { _, _ -> },
                onTapWhenDisabled = {
                    showSheet.value = true
                    isMobile.value = false
                },
            )
            // A new error on any field replaces the key in the single slot, which hides the error
            // that was shown here before.
            if (error_type.value.equals("country", false)) {
                ErrorText(errorMessage.value)
            }
            Spacer(modifier = Modifier.height(dimen_24dp))
            // Typing mirrors the text onto leadRequest.fname and clears whatever error is showing,
            // including an error raised for another field.
            CustomTextField(
                value = fname.value,
                label = stringResource(R.string.enter_name),
                modifier = Modifier
                    .background(
                        color = if (isFocusedName.value) AppColors.Factory.border_default else Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        dimen_1dp,
                        AppColors.Factory.border_default,
                        RoundedCornerShape(dimen_12dp)
                    ),

                isPassword = false,
                imeAction = ImeAction.Next,
                onFocusChange = {
                    if (!fname.value.isEmpty()) {

                    } else {
                        isFocusedName.value = it
                    }
                },
                onQueryChange = { _, _ ->

                },
                onValueChange = {
                    fname.value = it
                    leadRequest.fname = it

                    reset(isValidPassword, errorMessage, error_type)
                },

                )
            if (error_type.value.equals("firstName", false) || error_type.value.equals(
                    "lastName",
                    false
                )
            ) {
                ErrorText(errorMessage.value)
            }
            Spacer(modifier = Modifier.height(dimen_24dp))
            // Unlike the name field, the email field validates while typing. An invalid address
            // sets the email error on each keystroke, and a valid address clears every error
            // through reset.
            CustomTextField(
                value = email.value,
                label = stringResource(R.string.email),
                modifier = Modifier
                    .background(
                        color = if (isFocusedEmail.value) AppColors.Factory.border_default else Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        dimen_1dp,
                        AppColors.Factory.border_default,
                        RoundedCornerShape(dimen_12dp)
                    ),

                isPassword = false,
                imeAction = ImeAction.Next,
                onFocusChange = {
                    if (!email.value.isEmpty()) {

                    } else {
                        isFocusedEmail.value = it
                    }
                },
                onQueryChange = { _, _ ->

                },
                onValueChange = {
                    email.value = it
                    leadRequest.email = it
                    if (isValidEmail(email.value)) {
                        reset(isValidPassword, errorMessage, error_type)
                    } else {
                        error_type.value = "email"
                        errorMessage.value =
                            context.resources.getText(R.string.error_valid_email).toString()
                    }

                },
            )
            if (error_type.value.equals("email", false)) {
                ErrorText(errorMessage.value)
            }
            Spacer(modifier = Modifier.height(dimen_24dp))

            // Phone row with a fixed 60dp height: a prefix picker box on the left and the number
            // field filling the rest of the width.
            Row(
                modifier = Modifier
                    .height(dimen_60dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Row(
                    modifier = Modifier
                        .width(dimen_80dp)
                        .fillMaxHeight()
                        .background(
                            AppColors.Factory.border_default,
                            RoundedCornerShape(dimen_12dp)
                        )
                        .padding(horizontal = dimen_10dp, vertical = 0.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Opens the same sheet as the country field but in phone mode, so the
                            // pick changes only selectedIndex and the prefix text.
                            showSheet.value = true
                            isMobile.value = true
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With selectedIndex at 0 or more, the flag comes from globalCountries at that
                    // index. While the list is still empty no lookup is made, and isoCode keeps
                    // its initial value.
                    if (selectedIndex.intValue > -1) {
                        var isoCode: String = ""
                        if (selectedIndex.intValue > -1 && globalCountries.isNotEmpty()) {
                            isoCode = globalCountries[selectedIndex.intValue].iso2
                        } else {
                            if (selectedIndexForCountry.intValue > -1 && globalCountries.isNotEmpty()) {
                                isoCode = globalCountries[selectedIndexForCountry.intValue].iso2
                            }
                        }

                        val countryEmoji = getFlagEmoji(isoCode)
                        CustomText(
                            text = countryEmoji, modifier = Modifier
                                .width(dimen_20dp)
                                .height(dimen_20dp),
                            fontSize = dimen_18sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.inter_light))
                        )
                    } else {
                        Image(
                            painter = painterResource(R.mipmap.country),
                            contentDescription = "leadingPainter",
                            modifier = Modifier
                                .width(dimen_20dp)
                                .height(dimen_20dp)
                        )
                    }
                    Image(
                        painter = painterResource(R.mipmap.down_arrow),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = dimen_5dp)
                            .width(dimen_25dp)
                            .height(dimen_25dp),
                        colorFilter = ColorFilter.tint(
                            AppColors.Factory.icons_faded
                        )
                    )
                }
                Spacer(
                    modifier = Modifier
                        .width(dimen_16dp)
                        .fillMaxHeight()
                )
                // Opens a number keyboard. The prefix text is passed as leading with a space in
                // front of it.
                CustomTextField(
                    value = mobile.value,
                    label = stringResource(R.string.enter_phone_number),
                    modifier = Modifier
                        .background(
                            color = if (isFocusedPhone.value) AppColors.Factory.border_default else Color.Transparent,
                            shape = RoundedCornerShape(dimen_12dp)
                        )
                        .fillMaxWidth()
                        .height(dimen_60dp)
                        .border(
                            dimen_1dp,
                            AppColors.Factory.border_default,
                            RoundedCornerShape(dimen_12dp)
                        ),
                    isPassword = false,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                    leading = " " + selectedMobile.value,
                    onFocusChange = {
                        if (!mobile.value.isEmpty()) {

                        } else {
                            isFocusedPhone.value = it
                        }
                    },
                    onQueryChange = { _, _ ->

                    },
                    onValueChange = {
                        mobile.value = it
                        leadRequest.mobile = it
                        reset(isValidPassword, errorMessage, error_type)
                        if (it.isEmpty()) {
                            // reset runs first, so errors from other fields are cleared before the
                            // phone checks. A number shorter than 9 characters gets the format
                            // error, so "12345678" (8 characters) shows it and "123456789" (9
                            // characters) clears it.
                            error_type.value = "errorPhone"
                            errorMessage.value =
                                context.resources.getText(R.string.error_empty_phone).toString()
                        } else if (it.length < 9) {
                            error_type.value = "errorPhone"
                            errorMessage.value =
                                context.resources.getText(R.string.error_valid_phone).toString()
                        }
                    }
                )
            }
            if (error_type.value.equals("errorPhone", false)) {
                ErrorText(errorMessage.value)
            }

            Spacer(modifier = Modifier.height(dimen_24dp))
            // While the field is typed into, the password is mirrored onto leadRequest.password
            // and checked against the regex on every change.
            CustomTextField(
                value = password.value,
                label = stringResource(R.string.create_password),
                modifier = Modifier
                    .background(
                        color = if (isFocusedPassword.value) AppColors.Factory.border_default else Color.Transparent,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        dimen_1dp,
                        AppColors.Factory.border_default,
                        RoundedCornerShape(dimen_12dp)
                    ),
                isPassword = true,
                imeAction = ImeAction.Next,
                onFocusChange = {
                    if (!password.value.isEmpty()) {

                    } else {
                        isFocusedPassword.value = it
                    }
                },
                onQueryChange = { _, _ -> },
                onValueChange = {

                    password.value = it
                    leadRequest.password = it
                    reset(isValidPassword, errorMessage, error_type)

                    isValidPassword.value = regex.matches(it)
                    if (it.isEmpty()) {
                        // After the rule check, an empty field runs reset once more, which sets
                        // isValidPassword back to true, so clearing the password hides the rule
                        // text. For example, "Abcdef1!" matches, "Abcdefgh" fails because it has
                        // no digit, and any 16-character value fails on length.
                        reset(isValidPassword, errorMessage, error_type)
                    }
                },
            )
            // The rule text follows isValidPassword alone, not error_type, so it can be visible at
            // the same time as another field's error.
            if (!isValidPassword.value) {
                Spacer(modifier = Modifier.height(dimen_5dp))
                ErrorText(stringResource(R.string.password_error))
            }
            if (error_type.value.equals("privacy", false)) {
                CustomText(
                    text = errorMessage.value,
                )

            }

            Spacer(modifier = Modifier.height(dimen_24dp))
            // signup sets isEnable to false and isLoader to true before the request starts. The
            // LiveData observers set both back, and this button reads them for its enabled and
            // loading state.
            CustomButton(
                text = stringResource(R.string.register_now),
                isLoaderShow = isLoader.value,
                enabled = isEnable.value,
                onClick = {

                    verifyCaptcha(
                        fname,
                        error_type,
                        errorMessage,
                        context,
                        selectedIndexForCountry,
                        email,
                        mobile,
                        password,
                        isValidPassword,
                        leadRequest,
                        selectedCountryCode,
                        isLoader,
                        isEnable,
                        signupRequestNew,
                        globalCountries,
                        appViewModel,
                        viewModel
                    )

                }
            )
            Spacer(modifier = Modifier.height(dimen_24dp))

            // Two differently coloured spans in one string. The whole text is a single click
            // target, not just the login word.
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = AppColors.Factory.text_heading)) {
                    append(stringResource(R.string.already_have_account))
                }
                withStyle(style = SpanStyle(color = AppColors.Factory.button_primary_button)) {
                    append(" " + stringResource(R.string.login))
                }
            }

            CustomText(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Navigates to the "login" route with an empty options block, so no back
                        // stack entries are popped on the way.
                        navController.navigate("login") {}
                    },
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontSize = dimen_16sp,
                fontWeight = FontWeight.Medium,
                color = AppColors.Factory.text_heading
            )
        }
        // Tapping this row toggles isRemember and clears any error that is showing. The text
        // inside it has its own click handler, which opens the document instead.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    reset(isValidPassword, errorMessage, error_type)
                    isRemember.value = !isRemember.value
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(color = AppColors.Factory.text_faded)) {
                    append(stringResource(R.string.term_condition_txt))
                }
                withStyle(style = SpanStyle(color = AppColors.Factory.border_primary_main)) {
                    append(" " + stringResource(R.string.term_condition))
                }
            }
            CustomText(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Opens a fixed document address in a Custom Tab, launched with the
                        // screen's context.
                        val customTabsIntent = CustomTabsIntent.Builder().build()

                        customTabsIntent.launchUrl(
                            context, Uri.parse(
                                "https://invest.company.example//assets/documents/Privacy%20Policy_global.pdf"
                            )
                        )
                    },
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontSize = dimen_14sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = dimen_20sp
            )

        }
        // Bottom spacing under the terms row; it sits outside the scrolling column, so it stays
        // fixed.
        Spacer(modifier = Modifier.height(dimen_32dp))
    }
}
