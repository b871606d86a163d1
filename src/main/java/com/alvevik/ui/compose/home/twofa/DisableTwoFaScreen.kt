/*
 * Shows a full-screen page that lists the authenticator app as the active second factor and offers
 * a button to disable it. DisableTwoFaScreen hands its arguments to DisableTwoFaView, which builds
 * the layout. Tapping the button leaves this flow by navigating to "operationScreen" and trimming
 * the back stack.
 */
package com.alvevik.ui.compose.home.twofa

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_56dp
import com.alvevik.ui.theme.dimen_8dp

/**
 * Route-level entry point that passes the same NavController and AppViewModel straight to
 * DisableTwoFaView.
 */
@Composable
fun DisableTwoFaScreen(navController: NavController, appViewModel: AppViewModel) {
    DisableTwoFaView(navController, appViewModel)
}

@Composable
fun DisableTwoFaView(navController: NavController, appViewModel: AppViewModel) {
    // The ime insets padding shrinks the column by the soft keyboard's height while it is open, so
    // the content stays above it. The 24dp horizontal padding applies to every child, and there is
    // no vertical padding.
    Column(
        Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        CustomText(
            text = stringResource(R.string.two_factor_authentication),
            modifier = Modifier
                .padding(top = dimen_8dp),
            color = AppColors.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )
        // Fixed 32dp gap that separates the heading from the content block below it.
        Spacer(modifier = Modifier.height(dimen_32dp))

        // weight(1f) gives this inner column all the height left under the heading and spacer, so
        // the content below sits in the rest of the screen.
        Column(
            Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 56dp tile on a rounded tab background. Its children run in order: icon, 8dp
            // gap, label, tick.
            Row(
                Modifier
                    .height(dimen_56dp)
                    .background(
                        AppColors.tab_background,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .padding(horizontal = dimen_24dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Image(
                    painterResource(R.mipmap.authenticator), "",
                    Modifier.size(dimen_32dp)
                )

                Spacer(modifier = Modifier.width(dimen_8dp))

                // The weighted label takes whatever width is left after the two icons and the
                // spacer. This pushes the tick image to the row's far end.
                CustomText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.authenticator_app),
                    color = AppColors.text_heading,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    maxLine = 5
                )

                // A 24dp tick at the end of the row marks the authenticator app as the current
                // method.
                Image(
                    painterResource(R.mipmap.tick), "",
                    Modifier.size(dimen_24dp)
                )
            }

            Spacer(modifier = Modifier.height(dimen_32dp))

            // remember keeps one interaction source across recompositions. Passing it to clickable
            // with a null indication means a tap draws no press ripple.
            val source = remember {
                MutableInteractionSource()
            }

            // Full-width button row, so unlike the tile above it always spans the padded column
            // width.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(dimen_56dp)
                    .background(
                        AppColors.button_loss_market,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .clickable(source, null) {
                        // Navigates and also removes back-stack entries down to and including the
                        // destination with route "twoFaEnd". As a result, pressing back from
                        // operationScreen does not return to those removed entries.
                        navController.navigate("operationScreen") {
                            popUpTo("twoFaEnd") {
                                inclusive = true
                            }
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Button label, centered inside the row by both the row arrangement and
                // TextAlign.Center.
                CustomText(
                    modifier = Modifier,
                    text = stringResource(R.string.disable_2fa_auth),
                    color = AppColors.text_primary_button,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center,
                    maxLine = 5
                )
            }
        }
    }
}
