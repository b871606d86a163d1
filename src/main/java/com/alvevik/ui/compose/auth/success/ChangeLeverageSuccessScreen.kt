/*
 * Shows the confirmation screen after a leverage change request: an animated success GIF, a
 * heading and subheading, the logged-in user's email, a resend prompt, an authenticator-app row
 * with an Enable pill, and a bottom confirm button. The shared global operation value from
 * AppViewModel is read as Compose state to pick the heading pair, and the email comes from the
 * stored login response. Tapping Enable writes "changeLeverage" back into that same global
 * operation and only then navigates to "twoFaStrat", so the next screen can read which flow
 * started it. The bottom button leaves by popping the back stack.
 */
package com.alvevik.ui.compose.auth.success

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.*
import com.alvevik.utils.Utils
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun ChangeLeverageSuccessScreen(
    navController: NavController,
    appViewModel: AppViewModel
) {
    val context = LocalContext.current
    // collectAsState subscribes to the view model's flow, so a later change to the global
    // operation recomposes this screen and re-evaluates the heading choice below.
    val globalOp = appViewModel.globalOperation.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    // The chain of safe calls means emailId is null whenever the stored response, its data, its
    // user or the email itself is missing.
    val sharedPreference = Utils.Factory.getLoginResponse(context)
    val emailId = sharedPreference?.data?.user?.email

    // Both branches build the same pair, so every value of the global operation, including null or
    // unknown ones, currently yields identical heading and subheading text.
    val (heading, subHeading) = when (globalOp.value) {
        "changeLeverage" -> {
            stringResource(R.string.change_request_sent) to stringResource(R.string.email_link_sent)
        }
        else -> {
            stringResource(R.string.change_request_sent) to stringResource(R.string.email_link_sent)
        }
    }

    // The outer column fills the screen with side padding; its first child takes all leftover
    // height, which pushes the confirm button and bottom spacer to the foot of the screen.
    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column the height not used by the button and spacer, and
        // Arrangement.Center then centres the GIF, texts and rows vertically inside that space.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Coil loader able to decode the animated success GIF
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(GifDecoder.Factory())
                }
                .build()

            // The request points at a file in the app's assets, and the painter loads it through
            // the GIF-capable loader above; a null contentDescription marks the image as
            // decorative for accessibility.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data("file:///android_asset/operation_success.gif")
                        .build(),
                    imageLoader
                ),
                contentDescription = null,
                modifier = Modifier.size(dimen_70dp)
            )
            Spacer(modifier = Modifier.height(dimen_20dp))
            // The heading is centred to match the column's horizontal centring, so long text wraps
            // symmetrically.
            CustomText(
                text = heading,
                modifier = Modifier,
                textColor = AppColors.Factory.text_heading,
                textSize = dimen_28sp,
                fontWeight = FontWeight.W700,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimen_8dp))
            // The email goes on its own line under the subheading; a null emailId is shown as
            // empty text.
            CustomText(
                text = "$subHeading\n${emailId.orEmpty()}",
                modifier = Modifier,
                textColor = AppColors.Factory.text_subheading,
                textSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The prompt text takes weight(1f), so it fills the row's spare width and the resend
            // text sits at the row's end.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    stringResource(R.string.email_not_received),
                    modifier = Modifier.weight(1f),
                    textColor = AppColors.Factory.text_subheading,
                    textSize = dimen_18sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
                CustomText(
                    stringResource(R.string.resend),
                    modifier = Modifier,
                    textColor = AppColors.Factory.text_brand,
                    textSize = dimen_18sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline
                )
            }
            Spacer(modifier = Modifier.height(dimen_24dp))
            // This row is drawn as a 56dp-tall card with 12dp rounded corners and 24dp inner side
            // padding, holding the icon, label and Enable pill in one line.
            Row(
                modifier = Modifier
                    .height(dimen_56dp)
                    .fillMaxWidth()
                    .background(
                        AppColors.Factory.tab_background,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .padding(horizontal = dimen_24dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.authenticator),
                    contentDescription = "",
                    modifier = Modifier
                        .height(dimen_30dp)
                        .width(dimen_30dp)
                )
                // weight(1f) lets the label absorb the space between the icon and the pill,
                // keeping the pill at the right edge.
                CustomText(
                    stringResource(R.string.authenticator_app),
                    modifier = Modifier.weight(1f),
                    textColor = AppColors.Factory.text_subheading,
                    textSize = dimen_18sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                )
                // The pill is a fixed 56dp by 24dp box; the whole box, not just its text, is the
                // tap target.
                Row(
                    modifier = Modifier
                        .height(dimen_24dp)
                        .width(dimen_56dp)
                        .background(
                            color = AppColors.Factory.button_primary_button,
                            shape = RoundedCornerShape(dimen_4dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The operation is set before navigating so the destination sees
                            // "changeLeverage" when it first reads the shared value.
                            appViewModel.updateGlobalOperation("changeLeverage")
                            navController.navigate("twoFaStrat")
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CustomText(
                        stringResource(R.string.enable),
                        modifier = Modifier,
                        textColor = AppColors.Factory.text_subheading,
                        textSize = dimen_12sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Sitting outside the weighted column, the button stays at the bottom whatever the height
        // of the centred content above.
        CustomButton(
            text = stringResource(R.string.okay_got_it),
            enabled = true,
            isLoaderShow = false,
            onClick = {
                navController.popBackStack()
            }
        )
        // Bottom margin between the confirm button and the screen edge.
        Spacer(modifier = Modifier.height(dimen_32dp))
    }
}

/**
 * The preview builds a fresh nav controller and a new AppViewModel directly, so the screen renders
 * with that view model's starting global operation value.
 */
@Preview
@Composable
fun ChangeLeverageSuccessScreenPreview() {
    val navController = rememberNavController()
    val appViewModel = AppViewModel()
    ChangeLeverageSuccessScreen(navController, appViewModel)
}
