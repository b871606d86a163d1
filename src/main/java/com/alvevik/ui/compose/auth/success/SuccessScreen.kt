/*
 * Shows the confirmation screen reached after an auth operation, choosing its icon, title and
 * subtitle from the operation name held in the shared app view model. For sign-up and login it
 * also loads the instrument list: from the local cache when present, otherwise through the sign-up
 * view model, whose LiveData results advance the screen or navigate to the main route. The integer
 * pager index is the shared state between the effects and the layout. The effects write it, and
 * the layout reads it to pick the GIF and texts and to decide whether the progress rows and the
 * bottom button appear.
 */
package com.alvevik.ui.compose.auth.success

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.alvevik.R
import com.alvevik.WebViewActivity
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_12sp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_40dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_70dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.SignupViewModel
import com.brilaria.application.TradeSingleton

/**
 * Renders the success screen for whatever operation name `appViewModel.globalOperation` currently
 * holds; recomposes whenever that flow emits or the pager index changes.
 */
@Composable
fun SuccessScreen(navController: NavController, appViewModel: AppViewModel) {
    val context = LocalContext.current
    // Operation name such as "SIGNUP", "login" or "FORGOT_PASSWORD"; the string comparisons below
    // are case-sensitive, so each branch only matches that exact spelling.
    val value = appViewModel.globalOperation.collectAsState()

    // Hilt supplies this view model, which is scoped to the current navigation destination, so the
    // instrument observers registered below live as long as this screen's owner.
    val signupViewModel: SignupViewModel = hiltViewModel()
    // Lifecycle owner used to observe LiveData, so callbacks stop when this screen's lifecycle is
    // destroyed.
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()

    // Indexed by pager index: 0 and 3 show the success animation, 1 and 2 the loader, matching the
    // title and description lists below entry for entry.
    val gifImages =
        listOf(
            "file:///android_asset/operation_success.gif",
            "file:///android_asset/loader.gif",
            "file:///android_asset/loader.gif",
            "file:///android_asset/operation_success.gif"
        )

    // Four entries so `pagerIndex` values 0..3 map directly; an index outside that range would
    // throw when the lists are read during sign-up.
    val successTitle = listOf(
        stringResource(R.string.email_verified),
        stringResource(R.string.setting_your_account),
        stringResource(R.string.setting_your_account),
        stringResource(R.string.setup_complete)
    )
    val successDescription = listOf(
        stringResource(R.string.email_verified_msg),
        stringResource(R.string.setting_your_account_desc),
        stringResource(R.string.setting_your_account_desc),
        stringResource(R.string.setup_complete_desc)
    )

    // Step of the sign-up flow: 0 is the starting state and 3 means instruments are loaded and
    // setup is complete.
    val pagerIndex = remember { mutableIntStateOf(0) }
    val showPopup = remember { mutableStateOf(false) }
    // Selects which GIF the progress rows show: the success GIF when true, the loader GIF when
    // false.
    val showsAnimation = remember { mutableStateOf(false) }

    // Use cached instruments when available, otherwise request them from the server
    LaunchedEffect(key1 = pagerIndex.intValue, block = {
        when (value.value) {
            "SIGNUP" -> {
                // Only step 0 triggers loading; once the index moves to 3 the effect restarts and
                // finds nothing to do.
                when (pagerIndex.intValue) {
                    0 -> {
                        val instruments = Utils.Factory.getInstruments(context)
                        if (instruments == null) signupViewModel.fetchInstruments()
                        else {
                            TradeSingleton.getInstance().setInstrumentList(instruments)
                            // Cached data skips the network call, so the screen jumps straight
                            // from step 0 to the completed step 3.
                            pagerIndex.intValue = 3
                        }
                    }
                }
            }

            "login" -> if (pagerIndex.intValue != 3) {
                // Runs on first composition for login; the `!= 3` guard stops a second load when
                // the index change below relaunches this effect.
                val instruments = Utils.Factory.getInstruments(context)
                if (instruments == null) signupViewModel.fetchInstruments()
                else {
                    TradeSingleton.getInstance().setInstrumentList(instruments)
                    // Setting 3 relaunches this effect, but the guard above then makes it a no-op.
                    pagerIndex.intValue = 3
                    // Removes the login destination and everything above it from the back stack,
                    // so Back from main does not return to the auth screens.
                    navController.navigate("main") {
                        popUpTo("login") {
                            inclusive = true
                        }
                    }
                }
            }
        }
    })
    // Keyed on the view model instance, so the observers are registered once per instance rather
    // than on every recomposition.
    LaunchedEffect(key1 = signupViewModel, block = {
        signupViewModel.instrumentLiveData.observe(owner) {
            // Null emissions are ignored, so only a delivered list advances the flow.
            if (it != null) {
                // Caches the fetched list so the next visit to this screen can take the cached
                // path in the effect above.
                Utils.Factory.setInstruments(context, it)
                // Login leaves for main directly; sign-up instead moves to step 3 so the user sees
                // "setup complete" and the button.
                if (value.value == "login") {
                    navController.navigate("main") {
                        popUpTo("login") { inclusive = true }
                    }
                } else {
                    // For sign-up this changes the GIF and texts and shows the bottom button.
                    pagerIndex.intValue = 3
                }
            }
        }

        signupViewModel.apiError.observe(owner) { if (it != null) Utils.Factory.showMessage(context, it) }
    })

    // Declared without a value; every branch of the `when` below assigns both, which Kotlin checks
    // as definite assignment.
    val mainTitle: String
    val mainSubTitle: String

    when (value.value) {
        "SIGNUP" -> {
            // During sign-up the texts follow the pager step, e.g. index 0 gives the
            // email-verified message and index 3 the setup-complete message.
            mainTitle = successTitle[pagerIndex.intValue]
            mainSubTitle = successDescription[pagerIndex.intValue]
        }

        "login" -> {
            // Login always shows the "setting your account" texts, because it navigates away
            // instead of reaching a completed step.
            mainTitle = successTitle[1]
            mainSubTitle = successDescription[1]
        }

        "FORGOT_PASSWORD" -> {
            mainTitle = stringResource(R.string.reset_link_sent)
            mainSubTitle = stringResource(R.string.password_recovery_email_sent)
        }

        "reset-password" -> {
            mainTitle = stringResource(R.string.password_changed)
            mainSubTitle = stringResource(R.string.password_changed_desc)
        }

        "CHANGE PASSWORD" -> {
            mainTitle = stringResource(R.string.new_password_set)
            mainSubTitle = stringResource(R.string.new_password_set_desc)
        }

        "TWO FACTOR AUTH" -> {
            mainTitle = stringResource(R.string.setup_success)
            mainSubTitle = stringResource(R.string.two_fa_success_desc)
        }

        "DISABLE TWO-FA" -> {
            mainTitle = stringResource(R.string.two_fa_disable)
            mainSubTitle = stringResource(R.string.two_fa_disable_desc)
        }

        else -> {
            // Unknown operation names fall back to the same texts as FORGOT_PASSWORD.
            mainTitle = stringResource(R.string.reset_link_sent)
            mainSubTitle = stringResource(R.string.password_recovery_email_sent)
        }
    }

    // Operations that get the extra success note under the subtitle; at present that is only
    // FORGOT_PASSWORD.
    val requestedOperation = listOf(
        "FORGOT_PASSWORD",
    )

    // The outer column stacks the weighted content area over the button and a bottom spacer, which
    // keeps the button pinned near the bottom edge.
    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight 1 makes this column take all height left after the button and spacer, and its
        // content is centered inside that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Adds Coil's GIF decoder so the asset GIFs animate instead of showing a static frame;
            // the loader is rebuilt on each recomposition of this block.
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(GifDecoder.Factory())
                }
                .build()
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context)
                        .data(data = gifImages[pagerIndex.intValue])
                        .build(), imageLoader = imageLoader
                ),
                contentDescription = null,
                modifier = Modifier.size(dimen_70dp)
            )

            Spacer(modifier = Modifier.height(dimen_20dp))

            CustomText(
                text = mainTitle,
                modifier = Modifier,
                color = AppColors.Factory.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W700,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(dimen_8dp))

            CustomText(
                text = mainSubTitle,
                modifier = Modifier,
                color = AppColors.Factory.text_subheading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )

            // The two progress rows appear only until setup completes (step 3), and only for login
            // or sign-up.
            if (pagerIndex.intValue != 3) {
                if (value.value == "login" || value.value == "SIGNUP") {
                    Spacer(modifier = Modifier.height(dimen_24dp))

                    Row(
                        modifier = Modifier.height(dimen_40dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each row shows the success GIF or the loader GIF depending on
                        // `showsAnimation`, shared by both rows.
                        if (showsAnimation.value) Image(
                            painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(context)
                                    .data(data = gifImages[0])
                                    .build(), imageLoader = imageLoader
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(dimen_20dp)
                        )
                        else Image(
                            painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(context)
                                    .data(data = gifImages[1])
                                    .build(), imageLoader = imageLoader
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(dimen_20dp)
                        )

                        Spacer(Modifier.width(dimen_5dp))

                        CustomText(
                            text = stringResource(id = R.string.connecting_exchange),
                            modifier = Modifier,
                            color = AppColors.Factory.text_subheading,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )
                    }
                    // Second progress row, built the same way as the first but labelled with the
                    // market-data fetch text.
                    Row(
                        modifier = Modifier.height(dimen_40dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (showsAnimation.value) Image(
                            painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(context)
                                    .data(data = gifImages[0])
                                    .build(), imageLoader = imageLoader
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(dimen_20dp)
                        )
                        else Image(
                            painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(context)
                                    .data(data = gifImages[1])
                                    .build(), imageLoader = imageLoader
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(dimen_20dp)
                        )
                        Spacer(Modifier.width(dimen_5dp))

                        CustomText(
                            text = stringResource(id = R.string.fetching_market_data),
                            modifier = Modifier,
                            color = AppColors.Factory.text_subheading,
                            fontSize = dimen_12sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // Extra note shown only for operations listed in `requestedOperation`.
            if (value.value in requestedOperation) {
                Spacer(modifier = Modifier.height(dimen_24dp))

                CustomText(
                    text = stringResource(id = R.string.message_on_success),
                    modifier = Modifier,
                    color = AppColors.Factory.text_subheading,
                    fontSize = dimen_12sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center
                )
            }
        }

        // Bottom button: sign-up shows it only at step 3, login shows none because the effects
        // navigate on their own, and every other operation always shows it.
        when (value.value) {
            "SIGNUP" -> {
                // Before step 3 the sign-up flow has no button, so the user cannot leave until the
                // instruments arrive.
                if (pagerIndex.intValue == 3) CustomButton(
                    text = stringResource(R.string.okay_got_it),
                ) {
                    if (value.value == "SIGNUP") {
                        // Builds the profile page address from the CRM token and the user's EU
                        // flag, which the WebView screen loads.
                        val url =
                            "https://crm.example//live-account/personal?token=" + Utils.Factory.CRM_TOKEN + "&platform=mobile&isEuUser=" + Utils.Factory.isEu(
                                context
                            )

                        // Starts the WebView activity with a title and the built address as extras
                        // for it to read.
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("title", "Profile")
                        intent.putExtra("url", url)
                        context.startActivity(intent)

                        // Navigating to main after starting the activity means the user lands on
                        // main when the WebView is closed, with the login stack cleared.
                        navController.navigate("main") {
                            popUpTo("login") {
                                inclusive = true
                            }
                        }
                    } else navController.popBackStack()
                }
            }

            "login" -> {
            }

            else -> {
                // For the remaining operations the handler's else branch runs, popping back to the
                // previous destination.
                CustomButton(
                    text = stringResource(R.string.okay_got_it),
                    onClick = {
                        if (value.value == "SIGNUP") {
                            val url =
                                "https://crm.example//live-account/personal?token=" + Utils.Factory.CRM_TOKEN + "&platform=mobile&isEuUser=" + Utils.Factory.isEu(
                                    context
                                )

                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("title", "Profile")
                            intent.putExtra("url", url)
                            context.startActivity(intent)

                            navController.navigate("main") {
                                popUpTo("login") {
                                    inclusive = true
                                }
                            }
                        } else navController.popBackStack()
                    }
                )
            }
        }

        // Bottom gap that keeps the button off the screen edge.
        Spacer(Modifier.height(dimen_32dp))
    }
}

/**
 * Design-time preview that builds a nav controller and an `AppViewModel` directly instead of
 * taking them from the app's navigation graph.
 */
@Preview
@Composable
fun SuccessScreenPreview() {
    val navController = rememberNavController()
    val appViewModel = AppViewModel()
    SuccessScreen(navController, appViewModel)
}
