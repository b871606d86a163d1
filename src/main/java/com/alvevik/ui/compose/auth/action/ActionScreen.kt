/*
 * Renders the entry screen shown before sign-in: a logo at the top, then a title, a description, a
 * get-started button that goes to the "signup" route, and a tappable login line that goes to the
 * "login" route. When the screen first enters composition, it calls Utils.setEU once with the
 * application context and false. Both button flags are kept in remembered state so they survive
 * recomposition. All navigation goes through the NavController passed in by the caller.
 */
package com.alvevik.ui.compose.auth.action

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.navigation.NavController

import com.alvevik.R
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.components.customButton.CustomButton
import com.alvevik.components.text.CustomText
import com.alvevik.ui.compose.auth.splash.Logo
import com.alvevik.ui.theme.dimen_128dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_5dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils

/**
 * Both taps push their route onto the caller's NavController, so the back stack returns here from
 * signup or login.
 */
@Composable
fun ActionScreen(navController: NavController) {
    val state = rememberCoroutineScope()
    val context = LocalContext.current
    // Passed as isLoaderShow to CustomButton below; it starts false and nothing in this screen
    // ever sets it.
    val isButtonEnabled = remember { mutableStateOf(false) }
    // Passed as enabled to the same button; it starts true and is never changed here, so the
    // button stays tappable.
    val isButtonEnabled1 = remember { mutableStateOf(true) }

    // Keyed on Unit, so the block runs once when the screen enters composition and not on each
    // recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        Utils.setEU(DealApp.instance.applicationContext, false)
    }
    Column(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxSize()
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed 128dp gap that keeps the logo clear of the top edge.
        Spacer(
            modifier = Modifier.height(dimen_128dp)
        )
        // weight(1f) gives this block all the height left over by its siblings, which pushes the
        // text and button block below it to the bottom of the column.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Logo()
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomText(
                text = stringResource(R.string.action_title),
                Modifier,
                color = AppColors.text_heading,
                fontSize = dimen_28sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_semibold)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimen_8dp))
            CustomText(
                text = stringResource(R.string.action_desc),
                Modifier,
                color = AppColors.text_subheading,
                fontSize = dimen_18sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The route string must match a route registered in the NavController's graph, or
            // navigate throws IllegalArgumentException.
            CustomButton(
                text = stringResource(R.string.get_started),
                enabled = isButtonEnabled1.value,
                isLoaderShow = isButtonEnabled.value,
                onClick = {
                    navController.navigate("signup")
                }
            )
            Spacer(modifier = Modifier.height(dimen_32dp))
            // Remembered so the same interaction source is reused across recompositions instead of
            // a new one being created each time.
            val interationSource = remember { MutableInteractionSource() }

            // The whole row, both texts included, is the tap target, and indication = null turns
            // off the press ripple on it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interationSource,
                        indication = null,
                        onClick = {
                            navController.navigate("login")
                        }
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                CustomText(
                    text = stringResource(R.string.already_have_account),
                    Modifier,
                    color = AppColors.text_heading,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center
                )
                // The 5dp start padding puts a gap between this text and the previous one, since
                // the Row adds no spacing of its own.
                CustomText(
                    text = stringResource(R.string.login),
                    Modifier.padding(start = dimen_5dp),
                    color = AppColors.text_brand,
                    fontSize = dimen_16sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center
                )
            }
            // Keeps the login line off the bottom edge, matching the 24dp used above the button.
            Spacer(modifier = Modifier.height(dimen_24dp))
        }
    }
}
