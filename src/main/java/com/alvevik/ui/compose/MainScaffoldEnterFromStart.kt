/*
 * Builds a 400 ms horizontal slide-in for navigation destinations, in the shape of an
 * enter-transition lambda.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MainScaffoldEnterFromStart :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // Sliding towards Start, the content enters from the end edge, which is the right edge in
        // left-to-right layouts, and moves into place.
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(400),
        )
    }
}
