/*
 * Builds a 400 ms horizontal slide-out for the departing navigation destination, in the shape of
 * an exit-transition lambda.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MainScaffoldExitToEnd :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition {
        // Sliding towards End, the content leaves through the end edge, which is the right edge in
        // left-to-right layouts.
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(400),
        )
    }
}
