/*
 * Shows the confirmation screen that ends the username creation flow. It greets the user with the
 * name held in the shared SocialSingleton and offers one bottom button. That button pops the back
 * stack to the route the singleton recorded in fromRouteToUserName. Both values are read from the
 * singleton rather than passed in, so the flow must set them before navigating here.
 */
package com.community.view.authorized.social.create_username

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.button.SolidButton
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_100dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_20dp
import com.community.ui.theme.dimen_24dp
import com.community.ui.theme.dimen_24sp
import com.community.ui.theme.dimen_50dp
import com.community.ui.theme.dimen_8dp

/**
 * Navigation entry point that hands only the local nav controller to the view; the global
 * controller and view model are not passed on.
 */
@Composable
fun UsernameSuccessScreen(
    navController: NavController, globalNavController: NavController,
    appViewModel: SocialViewModel,
) {
    UsernameSuccessView(navController)
}

@Composable
fun UsernameSuccessView(navController: NavController) {
    val painter = painterResource(R.mipmap.recovered_icon)
    // Read from the singleton while composing, so the greeting shows whatever name the creation
    // step stored before navigating here.
    val username = SocialSingleton.instance.username
    // The Box stacks the centred column and the button, so the button can align to the bottom edge
    // independently of the column's centring.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(AppColors.background)
            .padding(dimen_16dp), contentAlignment = Alignment.TopStart
    ) {
        // Filling the whole Box with Arrangement.Center places the icon and texts in the vertical
        // middle, while the button overlays the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painter, contentDescription = "back",
                modifier = Modifier.padding(top = dimen_24dp)
                    .size(dimen_100dp)
            )
            // The heading joins the localized welcome string, a space and the username, so
            // "Welcome" plus "sam" renders as "Welcome sam".
            ZuluText(
                stringResource(R.string.welcome) + " $username",
                modifier = Modifier.padding(top = dimen_24dp)
                    .fillMaxWidth(),
                color = AppColors.text_heading,
                fontSize = dimen_24sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                textAlign = TextAlign.Center
            )
            ZuluText(
                stringResource(R.string.username_created_community),
                modifier = Modifier.padding(top = dimen_8dp).fillMaxWidth(),
                color = AppColors.text_subheading,
                fontSize = dimen_16sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                textAlign = TextAlign.Center
            )
        }
        // With inclusive false the stored route stays on top after popping; if that route is not
        // on the back stack, NavController pops nothing and returns false.
        SolidButton(modifier = Modifier
            .padding(top = dimen_20dp).fillMaxWidth().height(dimen_50dp).align(Alignment.BottomCenter), true, title = stringResource(
            R.string.explore_community
        ), onClick = {
            // Return to the screen that opened the username flow
            navController.popBackStack(SocialSingleton.instance.fromRouteToUserName, false)
        })
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewUsernameSuccessScreen() {
}
