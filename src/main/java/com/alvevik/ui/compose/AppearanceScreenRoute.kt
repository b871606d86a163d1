/*
 * Adapts the appearance settings screen to a navigation route. The controller and three view
 * models are fixed at construction. Each call of invoke draws AppearanceScreen with them, in
 * constructor order.
 */
package com.alvevik.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.community.application.SocialViewModel
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.home.settings.AppearanceScreen
import com.brilaria.application.TradeViewModal

class AppearanceScreenRoute(
    private val navController: NavHostController,
    private val appViewModel: AppViewModel,
    private val tradeAppViewModel: TradeViewModal,
    private val socialAppViewModel: SocialViewModel
) {
    /**
     * Neither scope nor entry is read, so no route arguments or animation scope reach the screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AppearanceScreen(navController, appViewModel, tradeAppViewModel, socialAppViewModel)
    }
}
