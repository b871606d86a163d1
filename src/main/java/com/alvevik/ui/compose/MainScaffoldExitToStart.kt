/*
 * Builds a 400 ms horizontal slide-out for the departing navigation destination, in the shape of
 * an exit-transition lambda.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MainScaffoldExitToStart :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition {
        // Sliding towards Start, the content leaves through the start edge, which is the left edge
        // in left-to-right layouts.
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(400),
        )
    }
}
