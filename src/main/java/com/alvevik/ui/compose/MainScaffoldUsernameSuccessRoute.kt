/*
 * Feeds UsernameSuccessScreen two NavHostController instances and a SocialViewModel held since
 * construction, and exposes the screen through the same composable two-argument function type that
 * the other destination wrappers use.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.community.application.SocialViewModel
import com.community.view.authorized.social.create_username.UsernameSuccessScreen

/**
 * Wraps UsernameSuccessScreen as destination content.
 */
internal class MainScaffoldUsernameSuccessRoute(
    private val navController: NavHostController,
    private val rootNavController: NavHostController,
    private val socialAppViewModel: SocialViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // The two controllers share a type, so their order here is checked only against the
        // parameter order of UsernameSuccessScreen.
        UsernameSuccessScreen(navController, rootNavController, socialAppViewModel)
    }
}
