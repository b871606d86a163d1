/*
 * Shows one video card centred on a full-screen background, built from data held in the shared
 * SocialSingleton. VideoPlayerScreen hands the nav controller to VideoPlayerScreenView. That view
 * wraps the singleton's internalData in a VideoResultEntity and a VideoEntity, then passes the
 * result entity to VideoCard together with a remembered index state.
 */
package com.community.view.authorized.social.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.community.application.SocialSingleton
import com.community.application.SocialViewModel
import com.community.components.colors.AppColors
import com.community.components.video.VideoCard
import com.community.components.video.VideoEntity
import com.community.components.video.VideoResultEntity
import com.community.ui.theme.dimen_16dp

@Composable
fun VideoPlayerScreen(
    navController: NavController,
    appViewModel: SocialViewModel
) {

    VideoPlayerScreenView(navController)
}

@Composable
fun VideoPlayerScreenView(
    navController: NavController
) {
    // Remembered so the index survives recomposition; it starts at 0 and VideoCard receives the
    // state object itself, so it can read or change it.
    val currentlyPlaying = remember {
        mutableIntStateOf(0)
    }
    val singleton = SocialSingleton.instance
    val internalData = singleton.internalData
    // Not remembered, so this entity is rebuilt from the singleton on every recomposition.
    val videoResult = VideoResultEntity(
        1,
        internalData,
        "", internalData
    )
    // Only the videoResultEntity of this wrapper is read below.
    val videoData = VideoEntity(
        "",
        "",
        "",
        videoResultEntity = videoResult
    )
    Column(
        modifier = Modifier
            .background(AppColors.Factory.background)
            .fillMaxSize()
            .padding(horizontal = dimen_16dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Both callbacks are empty, so threshold and play/pause events cause no action on this
        // screen.
        VideoCard(
            item = videoData.videoResultEntity,
            index = currentlyPlaying,
            onThresholdReached = {},
            onPlayPause = {}
        )
    }
}
