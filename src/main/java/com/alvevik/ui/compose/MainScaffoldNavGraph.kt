/*
 * Registers the destinations of the main scaffold's navigation graph as an extension on
 * NavGraphBuilder, mapping each route string to one screen call. It first runs
 * TradeUtils.manipulateColumns on the trade view model, then adds destinations whose lambdas
 * capture this function's parameters. Every screen that takes tradeAppViewModel, appViewModel or
 * socialAppViewModel therefore works on the same instance passed in here, which is how state set
 * by one screen reaches another. Most routes are fixed strings; the followings, followers and
 * profile routes carry path arguments typed through navArgument. Route styles are mixed ("Market",
 * "dashboard", "order_update"), so callers must use each string exactly as registered.
 */
package com.alvevik.ui.compose

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.community.application.SocialViewModel
import com.alvevik.application.AppViewModel
import com.brilaria.application.TradeViewModal
import com.brilaria.utils.TradeUtils
import com.brilaria.views.authorise.market.alerts.AlertCreatedScreen

/**
 * Navigation graph for all MainScaffold destinations.
 */
fun NavGraphBuilder.mainScaffoldNavGraph(
    tradeAppViewModel: TradeViewModal,
    navController: NavHostController,
    rootNavController: NavHostController,
    nestedScrollConnection: NestedScrollConnection,
    isShowDashboard: MutableState<Boolean>,
    appViewModel: AppViewModel,
    context: Context,
    socialAppViewModel: SocialViewModel
) {
    // Runs each time the graph is built, before any destination is registered
    TradeUtils.manipulateColumns(tradeAppViewModel)

    // =========================================================================
    // Market and Dashboard Destinations
    // =========================================================================

    composable("Market") {
        // Market is one of only three destinations, with deal_portfolio and social_d, that receive
        // nestedScrollConnection from this graph.
        marketScreen(
            navController = navController,
            rootNavController = rootNavController,
            tradeAppViewModel = tradeAppViewModel,
            nestedScrollConnection = nestedScrollConnection
        )
    }

    composable("dashboard") {
        // This is the only destination given isShowDashboard and context; because isShowDashboard
        // is a MutableState owned by the caller, a write to it from dashboardScreen is seen by
        // anything else reading that same state object.
        dashboardScreen(
            isShowDashboard = isShowDashboard,
            navController = navController,
            appViewModel = appViewModel,
            tradeAppViewModel = tradeAppViewModel,
            context = context
        )
    }

    // =========================================================================
    // Trading Destinations
    // =========================================================================

    composable("Charts") {
        chartsScreen(
            navController = navController,
            tradeAppViewModel = tradeAppViewModel,
            rootNavController = rootNavController
        )
    }

    composable("order_update") {
        // Receives the same tradeAppViewModel instance as Charts, so data one of them stores there
        // can be read by the other.
        orderUpdateScreen(
            navController = navController,
            tradeAppViewModel = tradeAppViewModel,
            rootNavController = rootNavController
        )
    }

    composable("Alerts") {
        // Alerts and create_alert_screen get only tradeAppViewModel and navController, with no
        // rootNavController.
        alertsScreen(
            tradeAppViewModel = tradeAppViewModel,
            navController = navController
        )
    }

    composable("changeLeverage") {
        changeLeverageScreen(
            appViewModel = appViewModel,
            navController = navController
        )
    }

    // changeLeverage and this success destination share one appViewModel instance, so values the
    // first screen stores there are readable here.
    composable("changeLeverageSuccess") {
        changeLeverageSuccessScreen(
            navController = navController,
            appViewModel = appViewModel
        )
    }

    composable("create_alert_screen") {
        createAlertScreen(
            tradeAppViewModel = tradeAppViewModel,
            navController = navController
        )
    }

    composable("alert_created_screen") {
        // AlertCreatedScreen is imported from another package and called with positional
        // arguments, unlike the named calls around it, so the order tradeAppViewModel then
        // navController must match its parameter list.
        AlertCreatedScreen(
            tradeAppViewModel,
            navController
        )
    }

    composable("full_charts") {
        // Takes the same three objects as Charts, so both chart screens read from one trade view
        // model.
        fullChartsScreen(
            tradeAppViewModel = tradeAppViewModel,
            navController = navController,
            rootNavController = rootNavController
        )
    }

    composable("success_screen") {
        // Gets navController but not rootNavController.
        successScreen(
            navController = navController,
            tradeAppViewModel = tradeAppViewModel
        )
    }

    composable("edit_watchlist_screen") {
        editWatchlistScreen(
            navController = navController,
            tradeAppViewModel = tradeAppViewModel
        )
    }

    composable("deal_portfolio") {
        // Second of the three destinations that receive nestedScrollConnection.
        dealPortfolioScreen(
            tradeAppViewModel = tradeAppViewModel,
            rootNavController = rootNavController,
            navController = navController,
            nestedScrollConnection = nestedScrollConnection
        )
    }

    composable("ListModeInfo") {
        // Takes none of the shared objects, so the graph passes this screen no controller or view
        // model; holdings below is the same.
        listModeInfoScreen()
    }

    composable("ManageColumn") {
        // Gets rootNavController but not navController, unlike the trading screens around it.
        manageColumnScreen(
            rootNavController = rootNavController,
            tradeAppViewModel = tradeAppViewModel
        )
    }

    composable("holdings") {
        holdingsScreen()
    }

    composable("InstrumentsScreen") {
        instrumentsScreen(
            tradeAppViewModel = tradeAppViewModel,
            navController = navController,
            rootNavController = rootNavController
        )
    }

    // =========================================================================
    // Social Media Destinations
    // =========================================================================

    composable("CreateUserNameSuccess") {
        // From here through social_d, every destination gets socialAppViewModel; fullImage and
        // videoPlayer are the only ones in that group without rootNavController.
        createUserNameSuccessScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("CreateUserNameOne") {
        createUserNameOneScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("CreateUserNameTwo") {
        createUserNameTwoScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("blocked") {
        blockedScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("muted") {
        mutedScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    // Matches paths such as followings/42/Ana, where accountId is parsed as the Long 42 and
    // displayName as a String. A first segment that is not a whole number cannot be parsed as
    // LongType. A display name containing a slash must be URI-encoded by the caller so it stays a
    // single segment.
    composable(
        route = "followings/{accountId}/{displayName}",
        arguments = listOf(
            navArgument("accountId") { type = NavType.LongType },
            navArgument("displayName") { type = NavType.StringType }
        )
    ) {
        // The content lambda ignores its back stack entry, so the parsed accountId and displayName
        // are not handed to followingsScreen as parameters here.
        followingsScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    // Uses the same argument pattern as followings, so callers build both routes the same way, for
    // example followers/42/Ana.
    composable(
        route = "followers/{accountId}/{displayName}",
        arguments = listOf(
            navArgument("accountId") { type = NavType.LongType },
            navArgument("displayName") { type = NavType.StringType }
        )
    ) {
        followersScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("create_post") {
        createPostScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    // federationId is a StringType path argument, so any single segment matches, for example
    // profile/abc123; as with the follow routes, the value is not passed to profileScreen
    // directly.
    composable(
        route = "profile/{federationId}",
        arguments = listOf(navArgument("federationId") { type = NavType.StringType })
    ) {
        profileScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("search") {
        searchScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("hashtag_details") {
        // A fixed route with no arguments; nothing in this graph identifies which hashtag is shown
        // beyond the shared socialAppViewModel, and post_details below is the same.
        hashtagDetailsScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("post_details") {
        postDetailsScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("editProfile") {
        editProfileScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("fullImage") {
        fullImageScreen(
            navController = navController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("videoPlayer") {
        videoPlayerScreen(
            navController = navController,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("social_d") {
        // Last of the three destinations that receive nestedScrollConnection.
        socialDScreen(
            navController = navController,
            rootNavController = rootNavController,
            socialAppViewModel = socialAppViewModel,
            nestedScrollConnection = nestedScrollConnection
        )
    }

    // =========================================================================
    // Settings, Filters, Other destinations
    // =========================================================================

    composable("Filter") {
        // Filter receives tradeAppViewModel, so filter choices stored there are visible to the
        // trade screens holding the same instance.
        filterScreen(
            tradeAppViewModel = tradeAppViewModel,
            navController = navController
        )
    }

    composable("settings") {
        // Settings receives both appViewModel and tradeAppViewModel, plus both controllers.
        settingsScreen(
            rootNavController = rootNavController,
            navController = navController,
            appViewModel = appViewModel,
            tradeAppViewModel = tradeAppViewModel
        )
    }

    composable("changePassword") {
        changePasswordScreen(
            rootNavController = rootNavController,
            navController = navController,
            appViewModel = appViewModel
        )
    }

    composable("appearance") {
        // This is the only destination outside the social group that receives socialAppViewModel,
        // alongside both other view models.
        appearanceScreen(
            navController = navController,
            appViewModel = appViewModel,
            tradeAppViewModel = tradeAppViewModel,
            socialAppViewModel = socialAppViewModel
        )
    }

    composable("tradeSettings") {
        tradeSettingsScreen(
            appViewModel = appViewModel,
            navController = navController
        )
    }

    composable("transactionHistory") {
        // Receives only appViewModel and no controller.
        transactionHistoryScreen(appViewModel = appViewModel)
    }

    composable("support") {
        supportScreen(
            navController = navController,
            appViewModel = appViewModel
        )
    }

    composable("marketNews") {
        marketNewsScreen(
            appViewModel = appViewModel,
            navController = navController
        )
    }

    composable("trendingStocks") {
        // trendingStocks and popularFunds each get all of appViewModel, navController and
        // tradeAppViewModel.
        trendingStocksScreen(
            appViewModel = appViewModel,
            navController = navController,
            tradeAppViewModel = tradeAppViewModel
        )
    }

    composable("popularFunds") {
        popularFundsScreen(
            appViewModel = appViewModel,
            navController = navController,
            tradeAppViewModel = tradeAppViewModel
        )
    }

    composable("economicCalender") {
        // economicCalender and economicCalenderFilter share appViewModel, so a filter set on one
        // is readable by the other through that instance.
        economicCalenderScreen(
            appViewModel = appViewModel,
            navController = navController
        )
    }

    composable("economicCalenderFilter") {
        economicCalenderFilterScreen(
            appViewModel = appViewModel,
            navController = navController
        )
    }

    composable("twoFaStrat") {
        // twoFaStrat and twoFaEnd receive the same two objects, so anything twoFaStrat keeps in
        // appViewModel is available to twoFaEnd.
        twoFaStratScreen(
            navController = navController,
            appViewModel = appViewModel
        )
    }

    composable("twoFaEnd") {
        twoFaEndScreen(
            navController = navController,
            appViewModel = appViewModel
        )
    }

    composable("operationScreen") {
        // operationScreen is the only destination in this last group that also gets
        // tradeAppViewModel; successOperation below has only navController and appViewModel.
        operationScreen(
            navController = navController,
            appViewModel = appViewModel,
            tradeAppViewModel = tradeAppViewModel
        )
    }

    composable("successOperation") {
        successOperationScreen(
            navController = navController,
            appViewModel = appViewModel
        )
    }

    composable("personalDetails") {
        // The last registered destination, taking navController and the shared appViewModel.
        personalDetailsScreen(
            navController = navController,
            appViewModel = appViewModel
        )
    }
}
