/*
 * Renders the first step of creating a community username: a looping, theme-dependent animation,
 * three lines of welcome text and a button that moves on to the next step.
 * CreateUserNameStepOneScreen is the navigation entry point and hands only its local NavController
 * to CreateUserNameStepOneView, which builds the layout. The animation asset is chosen from the
 * theme string read through Utils during composition. The button's click is the only action, and
 * it navigates to the step-two route.
 */
package com.community.view.authorized.social.create_username

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.community.R
import com.community.application.SocialViewModel
import com.community.components.button.SolidButton
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.Dimen_16dp
import com.community.ui.theme.Dimen_16sp
import com.community.ui.theme.Dimen_200dp
import com.community.ui.theme.Dimen_20dp
import com.community.ui.theme.Dimen_24dp
import com.community.ui.theme.Dimen_28sp
import com.community.ui.theme.Dimen_40dp
import com.community.ui.theme.Dimen_50dp
import com.community.ui.theme.Dimen_8dp
import com.community.utils.Utils

/**
 * Destination entry point; only navController is passed on, since the view needs nothing else to
 * render or navigate.
 */
@Composable
fun CreateUserNameStepOneScreen(
    navController: NavController,
    globalNavController: NavController,
    appViewModel: SocialViewModel
) {
    CreateUserNameStepOneView(navController)
}

@Composable
fun CreateUserNameStepOneView(
    navController: NavController
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Only the exact string "dark" selects the dark animation; any other value, including an empty
    // or unrecognised theme, falls back to the light asset.
    val theme = Utils.getTheme(context)

    val imageResource: Painter = painterResource(R.mipmap.back_icon)
    // The composition is loaded from the app's assets asynchronously and stays null until ready,
    // so the animation area is empty during the first frames.
    val composition by rememberLottieComposition(
        if (theme == "dark")
            LottieCompositionSpec.Asset("community_dark.json")
        else
            LottieCompositionSpec.Asset("community_light.json")
    )
    // IterateForever makes progress run from 0 to 1 again and again for as long as this screen
    // stays composed.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(Dimen_16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Progress is given as a lambda so the current frame value is read by the animation
        // itself, not at this call site on every tick.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimen_24dp)
                .height(Dimen_200dp)
        )

        // weight(1f) lets this text block take all the height left after the animation and the
        // button, which pushes the button to the bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ZuluText(
                text = stringResource(R.string.welcome_to_trading_community),
                modifier = Modifier
                    .padding(top = Dimen_40dp)
                    .fillMaxWidth(),
                color = AppColors.text_heading,
                fontSize = Dimen_28sp,
                fontWeight = FontWeight.W700,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Left
            )
            ZuluText(
                text = stringResource(R.string.create_username_description),
                modifier = Modifier
                    .padding(top = Dimen_8dp)
                    .fillMaxWidth(),
                color = AppColors.text_subheading,
                fontSize = Dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),

                )
            ZuluText(
                text = stringResource(R.string.trade_smarter_together),
                modifier = Modifier
                    .padding(top = Dimen_8dp)
                    .fillMaxWidth(),
                color = AppColors.orange_primary_100,
                fontSize = Dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Left
            )
        }

        // Full width with a fixed height, placed below the weighted text block so it stays at the
        // bottom however long the texts are.
        SolidButton(
            modifier = Modifier
                .padding(top = Dimen_20dp)
                .fillMaxWidth()
                .height(height = Dimen_50dp),
            state = true,
            title = stringResource(id = R.string.create_username)
        ) {
            // The route string must match a destination registered in this controller's graph, or
            // navigate throws when clicked; step two is pushed onto the back stack, so going back
            // returns to this screen.
            navController.navigate("CreateUserNameTwo")
        }
    }
}

@Preview
@Composable
fun PreviewCreateUserNameStepOneScreen() {
}
