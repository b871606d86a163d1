/*
 * Holds two composable lambdas that each take an animated-content scope and a back-stack entry,
 * ignore both, and show ListModeInfoScreen. Keeping them as fields of one object means each is
 * built once and shared, not created again on every composition.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.brilaria.views.authorise.market.info.ListModeInfoScreen

object ComposableSingletonsMainScaffoldKt {

    /**
     * A plain static field, so callers read it without a getter. lambda_2 renders the same screen
     * and differs only in its key.
     */
    @JvmField
    var lambda_1: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(2129526072, false) @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            ListModeInfoScreen()
        } as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>

    @JvmField
    var lambda_2: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> =
        composableLambdaInstance(1185531254, false) @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
            ListModeInfoScreen()
        } as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
}
