/*
 * Renders the settings page: a heading over a tappable list of eight entries, each of which either
 * navigates inside the settings graph, opens one of two bottom sheets, or raises a logout
 * confirmation. Profile data comes in from AppViewModel through collectAsState. OtpViewModel
 * fetches the profile on first composition and pushes each result back into AppViewModel, which
 * recomposes the screen. Sheet visibility lives in local remembered booleans, while the logout
 * dialog flag lives in AppViewModel. Each entry's action is chosen by its list position, so the
 * order of settingsMenuList must match the click handler's branches.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.settings

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.alerts.CustomAlertDialog
import com.alvevik.components.color.AppColors
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.brilaria.modals.local_models.BottomSheetModal
import com.alvevik.payload.LoginResponse
import com.alvevik.ui.theme.*
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.OtpViewModel
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.ui.theme.dimen_72dp

/**
 * Forwards all four arguments unchanged to SettingsView. The caller supplies both view models, and
 * this wrapper adds no state of its own.
 */
@Composable
fun SettingsScreen(rootNavController: NavController, navController: NavController, appViewModel : AppViewModel,tradeViewModal: TradeViewModal) {
    SettingsView(rootNavController, navController, appViewModel,tradeViewModal)
}

/**
 * Takes two navigation controllers. rootNavController is used only after logout, to restart at
 * splash, and navController drives every settings sub-page. Everything below is recomputed on each
 * recomposition except the remembered values.
 */
@Composable
fun SettingsView(rootNavController: NavController, navController: NavController, appViewModel : AppViewModel, tradeViewModal: TradeViewModal) {
    val context = LocalContext.current
    // Each new value emitted by globalUserProfileResponse recomposes this function. user2fa is
    // therefore re-derived every time and is null whenever any link in the data, user or profile
    // chain is null.
    val userProfileResponse by appViewModel.globalUserProfileResponse.collectAsState()
    val user2fa = userProfileResponse.data?.user?.profile?.user2fa
    // checkNotNull throws IllegalStateException with this message when no owner is present.
    // hiltViewModel then scopes OtpViewModel to that owner, so recompositions get the same
    // instance back.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val otpViewModel: OtpViewModel = hiltViewModel(viewModelStoreOwner)
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps this flag across recompositions but not across configuration changes, since
    // it is not rememberSaveable. Menu entry 7 sets it, and the delete sheet's dismiss or chat
    // button clears it.
    var showAccountDelete by remember { mutableStateOf(false) }
    // Unlike the sheet flags, this flag is held by AppViewModel. Entry 6 raises it through
    // updateLogoutSelected(true), and both dialog buttons lower it again.
    val showLogout by appViewModel.globalShowLogout.collectAsState()
    var showLanguageChangeSheet by remember {mutableStateOf(false)}
    // Display names for the language sheet, listed in this order. The rows built from them show
    // text only.
    val languageList = listOf("English","Hindi","French","Greek")
    var selectedTheme = Utils.getTheme(context)

    //API call
    LaunchedEffect(Unit) {
        // A LaunchedEffect keyed on Unit runs once when SettingsView enters composition and never
        // on recomposition. The profile is therefore refetched each time the screen is opened.
        otpViewModel.fetchUserProfile(appViewModel)
    }

    // Both observers are tied to lifecycleOwner, so LiveData delivers only while it is at least
    // STARTED and removes them when it is destroyed. Each profile response goes into AppViewModel,
    // whose flow feeds userProfileResponse above. Each error message is shown as a short toast.
    LaunchedEffect(Unit) {
        otpViewModel.userProfileLiveData.observe(lifecycleOwner) { response ->
            appViewModel.updateUserProfileResponse(response)
        }
        otpViewModel.apiError.observe(lifecycleOwner) { error ->
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
        }
    }
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
    // half-open stop. The same state object is passed to both sheets below.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The language sheet is composed only while the flag is true. Dismissing it sets the flag back
    // to false, which removes it from composition.
    if (showLanguageChangeSheet) {
        BottomSheet(
            sheetState = bottomSheetState,
            onDismiss = {
                showLanguageChangeSheet = false
            },
            showBottomSheet = showLanguageChangeSheet,
            content = {
                Column(modifier = Modifier.padding(horizontal = dimen_24dp)) {
                    Spacer(modifier = Modifier.height(dimen_16dp))
                    CustomText(
                        text = stringResource(R.string.select_language),
                        modifier = Modifier,
                        color = AppColors.text_heading,
                        fontSize = dimen_24sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        lineHeight = dimen_24sp
                    )
                    Spacer(modifier = Modifier.height(dimen_16dp))
                    LazyColumn {
                        // Each language gets a row followed by a 1dp divider, including the last
                        // one in the list.
                        items(languageList) { categoryItem ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = dimen_12dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CustomText(
                                    text = categoryItem,
                                    color = AppColors.text_heading,
                                    fontSize = dimen_16sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(dimen_1dp)
                                    .background(AppColors.border_default)
                            )
                        }
                    }
                }
            })
    }



    // Shows the confirmation while the AppViewModel flag is set. The second positional argument
    // passes an empty string.
    if(showLogout) {
        // Cancel only lowers the flag. Proceed resets in-memory globals, disconnects DealApp, and
        // clears the stored token, login response, EU flag, selected account, user type and
        // federation name. It also resets the account held by both view models and deletes the
        // instrument file. Navigation comes last, after all this state is cleared.
        CustomAlertDialog(
            title = ContextCompat.getString(context, R.string.logout_warning),
            "",
            onCancel = {
                appViewModel.updateLogoutSelected(false)
            },
            onProceed = {
                Utils.ACT_TOKEN = ""
                Utils.API_CRM_BASE_URL = "https://cpapi.example/"
                AppSingleton.getInstance().eu=false
                Utils.chatLoadvalue = 1
                DealApp.instance.disconnect()

                Utils.setUserToken(context,"")
                Utils.isTradingView = true
                appViewModel.updateLogoutSelected(false)
                Utils.saveData(context,"account_setup","")
                Utils.setLoginResponse(context, LoginResponse())

                Utils.setEU(context,false)

                Utils.setSelectedAccountDetails(context,null)
                Utils.saveData(context,"user_token","")

                appViewModel.updateGlobalAccountID(AccountData())
                tradeViewModal.updateGlobalAccountID(AccountData())
                Utils.deleteInstrumentFileLogout(context)
                Utils.saveData(context,"userType","")
                Utils.setFederationName(context,"")
                rootNavController.navigate("splash") {
                    // popUpTo(0) with inclusive = true pops every destination on the root back
                    // stack, so splash becomes the only entry and Back cannot return to settings.
                    popUpTo(0) { inclusive = true }
                }
            })
    }

    // Unlike the language sheet, this sheet is always in composition, and showBottomSheet alone
    // decides whether it is shown. Both sheets pass the same bottomSheetState.
    BottomSheet(sheetState = bottomSheetState, onDismiss = {
        showAccountDelete = false
    }, showBottomSheet = showAccountDelete, content = {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimen_24dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(dimen_32dp))
            // The loader registers GifDecoder so the asset GIF is decoded as an animation. It is
            // built here inside the sheet content, so it is created again whenever this content
            // recomposes.
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(GifDecoder.Factory())
                }
                .build()

            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context)
                        .data("file:///android_asset/delete_warning.gif")
                        .build(), imageLoader = imageLoader
                ),
                contentDescription = null,
                Modifier.size(dimen_72dp))

            Spacer(Modifier.height(dimen_16dp))

            CustomText(
                text = stringResource(R.string.delete_title),
                modifier = Modifier,
                color = AppColors.text_heading,
                fontSize = dimen_22sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )

            Spacer(Modifier.height(dimen_8dp))
            CustomText(
                text = stringResource(R.string.delete_warning),
                modifier = Modifier,
                color = AppColors.text_subheading,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
                )
            Spacer(Modifier.height(dimen_5dp))
            // The support contact is plain text with no click handler.
            CustomText(
                text = "support@example.com",
                modifier = Modifier,
                color = AppColors.text_brand,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)))

            Spacer(modifier = Modifier.height(dimen_24dp))

            // Remembering the interaction source keeps its identity across recompositions. Passing
            // it with indication = null makes the button show no ripple when pressed.
            val interactionSource = remember { MutableInteractionSource() }

            // A tap first closes the sheet, then passes the profile's mobile number and a fixed
            // message to Utils.openWhatsAppChat. The number is null if the profile has not loaded
            // yet.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = AppColors.button_primary_button,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .height(dimen_56dp)
                    .clickable(onClick = {
                        showAccountDelete = false
                        Utils.openWhatsAppChat(context, userProfileResponse?.data?.user?.mobileNumber, "Help with Delete Account Issue")
                    }, interactionSource = interactionSource, indication = null),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.live_chat),
                    contentDescription = "",
                    modifier = Modifier.size(dimen_20dp),
                    colorFilter = ColorFilter.tint(color = AppColors.icons_white)
                )

                Spacer(modifier = Modifier.width(dimen_12dp))
                CustomText(
                    stringResource(R.string.chat_with_us), color = AppColors.text_primary_button,
                    fontSize = dimen_16sp, fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))

                )
            }
            Spacer(modifier = Modifier.width(dimen_24dp))

        }
    })


    // The list position is the action key in the click handler below: 0 personal details, 1 change
    // password, 2 authenticator, 3 trade settings, 4 appearance, 5 language, 6 logout, 7 delete
    // account. Indices 4 and 5 also pick special row layouts, so reordering needs matching changes
    // in every place that tests an index.
    var settingsMenuList = listOf(
        BottomSheetModal(stringResource(R.string.personal_details),painterResource(R.mipmap.personal_details)),
        BottomSheetModal(stringResource(R.string.change_password),painterResource(R.mipmap.change_password)),
        BottomSheetModal(stringResource(R.string.authenticator_app),painterResource(R.mipmap.authenticator_app)),
        BottomSheetModal(stringResource(R.string.trade_settings),painterResource(R.mipmap.trade_settings)),
        BottomSheetModal(stringResource(R.string.appearance),painterResource(R.mipmap.appearance)),
        BottomSheetModal(stringResource(R.string.language),painterResource(R.mipmap.change_language)),
        BottomSheetModal(stringResource(R.string.logout),painterResource(R.mipmap.logout)),
        BottomSheetModal(stringResource(R.string.delete_account),painterResource(R.mipmap.delete_account))
    )


    // windowInsetsPadding(WindowInsets.ime) adds bottom padding equal to the keyboard height while
    // the keyboard is shown.
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp)
    ) {
        CustomText(text = stringResource(R.string.settings),
            modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)), textAlign = TextAlign.Center)

        Spacer(modifier = Modifier.height(dimen_32dp))

        val bottomSheetScope = rememberCoroutineScope()

        Column(modifier = Modifier.fillMaxWidth()) {
            LazyColumn() {
                // itemsIndexed passes each entry's position, which both the click handler and the
                // row layout branch on.
                itemsIndexed(settingsMenuList) { index, menuItem ->
                    val context = LocalContext.current
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The when has no else branch, so an index with no matching case
                                // does nothing on tap.
                                when (index) {
                                    0 -> {
                                        // launchSingleTop keeps repeated taps from stacking a
                                        // second copy when this route is already on top of the
                                        // back stack.
                                        navController?.navigate(route = NavRoute.PERSONAL_DETAIL.route) {
                                            launchSingleTop = true
                                        }
                                    }

                                    1 -> {
                                        navController?.navigate(route = NavRoute.CHANGE_PASSWORD.route) {
                                            launchSingleTop = true
                                        }

                                    }

                                    2 -> {
                                        // Only a value of exactly 1 leads to the manage screen. A
                                        // null value, for example while the profile has not loaded
                                        // yet, or any other value leads to setup. The operation
                                        // tells the code screen which request to send.
                                        appViewModel.updateGlobalOperation(if (user2fa == 1) "DISABLE TWO-FA" else "TWO FACTOR AUTH")
                                        if (user2fa == 1) {
                                            navController?.navigate(route = NavRoute.MANAGE_2FA.route) {
                                                launchSingleTop = true
                                            }
                                        } else {
                                            navController?.navigate(route = NavRoute.SETUP_2FA.route) {
                                                launchSingleTop = true
                                            }
                                        }


                                    }

                                    3 -> {
                                        navController?.navigate(route = NavRoute.TRADE_SETTINGS.route) {
                                            launchSingleTop = true
                                        }

                                    }

                                    4 -> {
                                        // Appearance uses a literal route string instead of a
                                        // NavRoute constant and sets no launch options.
                                        navController?.navigate("appearance")
                                    }

                                    5->{
                                        // Setting this flag composes the language sheet above.
                                        showLanguageChangeSheet = true
                                    }

                                    6 -> {
                                        // The dialog is not opened here directly. The AppViewModel
                                        // flag is raised, comes back as showLogout, and the
                                        // recomposition shows the dialog.
                                        appViewModel.updateLogoutSelected(true)

                                    }

                                    7 -> {
                                        // The delete sheet stays in composition at all times, so
                                        // flipping this flag alone makes it appear.
                                        showAccountDelete = true

                                    }

                                }
                            }
                            .padding(vertical = dimen_12dp), verticalAlignment = Alignment.CenterVertically) {
                        // Every entry is built with painterResource, so each has its icon.
                        Image(
                            painter = menuItem.painter,
                            modifier = Modifier
                                .size(dimen_24dp),
                            contentScale = ContentScale.Fit,
                            contentDescription = ""
                        )

                        // The appearance row shows its title with the current theme name at the
                        // far end and has no trailing arrow.
                        if (index == 4) {

                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = dimen_16dp, end = dimen_12dp)
                            ) {
                                CustomText(text = menuItem.title,
                                    color = AppColors.text_heading,
                                    fontSize = dimen_16sp,
                                    fontWeight = FontWeight.W500,
                                    modifier = Modifier.weight(1f),
                                    fontFamily = FontFamily(Font(R.font.inter_medium))
                                )
                                Row(verticalAlignment = Alignment.CenterVertically){
                                    // The theme is read from Utils each time this row composes,
                                    // and orEmpty shows nothing when it is null. It therefore
                                    // reflects a change made on the appearance page once the list
                                    // recomposes.
                                    val themeName = Utils.getTheme(context)
                                    CustomText(text = themeName.orEmpty(),
                                        color = AppColors.text_subheading,
                                        fontSize = dimen_14sp,
                                        fontWeight = FontWeight.W400,
                                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                                        modifier = Modifier
                                    )
                                }
                            }

                        } else {
                            // weight(1f) lets the title fill the spare width, which pushes the
                            // language label and the arrow to the row's end.
                            CustomText(text = menuItem.title,
                                color = AppColors.text_heading,
                                fontSize = dimen_16sp,
                                fontWeight = FontWeight.W500,
                                modifier = Modifier
                                    .padding(start = dimen_16dp)
                                    .weight(1f),
                                fontFamily = FontFamily(Font(R.font.inter_medium))
                            )
                            // Only the language row shows the stored language before its arrow,
                            // and orEmpty shows nothing when no language is stored.
                            if(index==5){
                                val selectType = Utils.getLanguage(context)
                                CustomText(
                                    text = selectType.orEmpty(),
                                    color = AppColors.text_heading,
                                    fontSize = dimen_14sp,
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.inter_regular))
                                )
                                Spacer(modifier = Modifier.width(dimen_2dp))
                            }
                            // Every row except appearance ends with this arrow, including the
                            // logout and delete entries, which open a dialog or sheet rather than
                            // a page.
                            Image(
                                painter = painterResource(id = R.mipmap.big_arrow_right_primary),
                                contentDescription = "",
                                Modifier.size(dimen_16dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
