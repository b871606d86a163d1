package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.community.application.SocialViewModel
import com.community.view.authorized.social.create_username.UsernameSuccessScreen

/**
 * Wraps UsernameSuccessScreen as destination content. The social view model may be null.
 */
internal class MainScaffoldUsernameSuccessRoute(
    private val navController: NavHostController,
    private val rootNavController: NavHostController,
    private val socialAppViewModel: SocialViewModel?
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // A null view model is forwarded unchanged, and any handling of it lies with the screen.
        UsernameSuccessScreen(navController, rootNavController, socialAppViewModel)
    }
}
