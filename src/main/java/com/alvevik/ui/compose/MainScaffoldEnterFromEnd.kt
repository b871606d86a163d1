/*
 * Builds a 400 ms horizontal slide-in for navigation destinations, in the shape of an
 * enter-transition lambda.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object MainScaffoldEnterFromEnd :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // Sliding towards End, the content enters from the start edge, which is the left edge in
        // left-to-right layouts, and moves into place.
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(400),
        )
    }
}
