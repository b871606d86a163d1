/*
 * Composable that hosts the main scaffold's navigation, starting at the dashboard route and
 * leaving every route definition to mainScaffoldNavGraph. Callers supply the shared view models,
 * both navigation controllers, the scroll connection and the dashboard flag, which are all handed
 * on unchanged.
 */
package com.alvevik.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.community.application.SocialViewModel
import com.alvevik.application.AppViewModel
import com.brilaria.application.TradeViewModal

@Suppress("FunctionName")
@Composable
fun NavHostContent(
    navController: NavHostController,
    innerPadding: PaddingValues,
    tradeAppViewModel: TradeViewModal,
    rootNavController: NavHostController,
    nestedScrollConnection: NestedScrollConnection,
    isShowDashboard: MutableState<Boolean>,
    appViewModel: AppViewModel,
    context: Context,
    socialAppViewModel: SocialViewModel
) {
    // The host sits inside the enclosing scaffold's inner padding. The enter and exit pairs set
    // transitions for forward navigation, and the pop pairs set them for going back.
    NavHost(
        navController = navController,
        startDestination = "dashboard",
        modifier = Modifier.padding(innerPadding),
        enterTransition = MainScaffoldEnterFromStart,
        exitTransition = MainScaffoldExitToStart,
        popEnterTransition = MainScaffoldEnterFromEnd,
        popExitTransition = MainScaffoldExitToEnd,
    ) {
        // Both the local and root controllers are passed, so the graph can navigate with either
        // one.
        mainScaffoldNavGraph(
            tradeAppViewModel,
            navController,
            rootNavController,
            nestedScrollConnection,
            isShowDashboard,
            appViewModel,
            context,
            socialAppViewModel
        )
    }
}
