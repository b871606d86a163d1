/*
 * Shows a single image full screen, centred on the app background, with a blur hash placeholder
 * while it loads. The image URL and blur hash come from the shared singleton's data helper, so
 * they must be set there before this screen is opened. The outer composable only passes its scope
 * and controller on to the view.
 */
package com.community.view.authorized.social.image

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.community.R
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.blur.AsyncImageBlurHash
import com.community.components.blur.ImageBlurHashModel
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_16dp

@Composable
fun FullImageScreen(animatedContentScope: AnimatedContentScope, navController: NavController, appViewModel: SocialViewModel) {



    FullImageScreenView(animatedContentScope,navController)
}


@Composable
fun FullImageScreenView( animatedContentScope: AnimatedContentScope,  navController: NavController) {

    // These values are read on every composition, not passed in as arguments.
    val dataclass = SocialSingleton.getInstance().dataHelper
    val imageUrl = dataclass.imageUrl
    val blurHash = dataclass.blurHash

    // A new model is built on each composition from the hash and the URL.
    val imageWithBlurHashViewModel = ImageBlurHashModel(
        blurHash ,imageUrl )


    val modifier = Modifier.
    background(AppColors.background)
        .fillMaxSize()
        .padding(horizontal = dimen_16dp)


    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally

    ) {


        // The image is a square as wide as the padded column, with the repost mipmap given as the
        // error image.
        AsyncImageBlurHash(Modifier.aspectRatio(1f).fillMaxWidth(),imageWithBlurHashViewModel,errorImage = R.mipmap.repost)
    }
}
