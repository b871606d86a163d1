/*
 * Hosts the app's in-screen navigation: one NavHost with string routes, each drawing a screen that
 * shares a single TradeViewModal. A NestedScrollConnection created once here watches vertical
 * scrolls from the market and portfolio screens. It turns them into a bottom-bar hide offset and
 * passes that offset to the view model. Screens get the local navController created here, and some
 * also get the caller's rootNavController. A full-size Box wrapper and a NavGraphBuilder extension
 * that adds a "main" graph complete the file.
 */
package com.brilaria.navigation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation

import com.brilaria.application.TradeViewModal
import com.brilaria.ui.theme.dimen_70dp
import com.brilaria.views.authorise.SuccessScreen
import com.brilaria.views.authorise.market.EditWatchlistScreen
import com.brilaria.views.authorise.market.MarketScreen
import com.brilaria.views.authorise.market.charts.ChartsScreen
import com.brilaria.views.authorise.market.charts.OrderUpdateScreen
import com.brilaria.views.authorise.portfolio.DealPortfolioScreen
import com.brilaria.views.authorise.portfolio.FilterScreen
import com.brilaria.views.authorise.portfolio.PortfolioScreen
import com.brilaria.views.authorise.instruments.InstrumentScreen

@SuppressLint("NewApi")
@Composable
fun AppNavHost(
    rootNavController: NavHostController = rememberNavController(),
    TradeViewModal: TradeViewModal = hiltViewModel(),
    isLoggedIn: Boolean = false
) {
    // Hide offset in pixels: 0 means the bar is fully shown, and bottomBarHeightPx means it is
    // fully hidden.
    val bottomBarOffsetHeightPx = remember { mutableFloatStateOf(0f) }
    val density = LocalDensity.current
    // For example, 70dp at density 2 gives 140px, which is the largest offset allowed.
    val bottomBarHeightPx = with(density) { dimen_70dp.toPx() }
    // Separate from rootNavController; every route in the NavHost below resolves against this
    // controller.
    val navController = rememberNavController()
    // Create a nested scroll connection to handle scrolls and hide/show the bottom bar
    val nestedScrollConnection = remember {
        // The object is built once, so it keeps the bottomBarHeightPx and TradeViewModal values
        // from the first composition.
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Adjust the height offset based on scroll delta
                val delta = available.y
                // Scrolling content up gives a negative y, which raises the offset. From 0, y =
                // -30 gives 30, then y = -150 gives 180, clamped to 140. A later y = +50 gives 90.
                bottomBarOffsetHeightPx.floatValue = (bottomBarOffsetHeightPx.floatValue - delta)
                    .coerceIn(0f, bottomBarHeightPx) // Coerce to only hide up to the height of the bottom bar
                // The view model receives every clamped value, so screens can position the bar
                // from its state.
                TradeViewModal.updateGlobalDistance(bottomBarOffsetHeightPx.floatValue.toDouble())
                return Offset.Zero // Nothing of the scroll is consumed here
            }
        }
    }
    // Forward navigation slides screens toward the start edge over 400 ms, and pop navigation
    // slides them back toward the end edge.
    NavHost(
        navController = navController,
        startDestination = "Market",
        enterTransition = { slideIntoContainer(SlideDirection.Start, animationSpec = tween(400)) },
        exitTransition = { slideOutOfContainer(SlideDirection.Start, animationSpec = tween(400)) },
        popEnterTransition = { slideIntoContainer(SlideDirection.End, animationSpec = tween(400)) },
        popExitTransition = { slideOutOfContainer(SlideDirection.End, animationSpec = tween(400)) }
    ) {
        // This is the start destination; both of its controller parameters receive the local
        // navController.
        composable("Market") {
            MarketScreen(
                globalNavController = navController,
                navController = navController,
                modal = TradeViewModal,
                nestedScrollConnection = nestedScrollConnection)
        }
        composable("Charts") {
            // Here the screen's navController parameter is rootNavController, so its navController
            // calls leave this NavHost.
            ChartsScreen(globalNavController = navController, modal = TradeViewModal, navController = rootNavController) }
        composable("order_update") {
            OrderUpdateScreen(
                globalNavController = navController,
                tradeViewModal = TradeViewModal,
                 navController = rootNavController
            )
        }
        // The portfolio screens share the same scroll connection, so their scrolling moves the
        // same bar offset as Market.
        composable("portfolio") {
            PortfolioScreen(
                modal =  TradeViewModal,
                mainNavController =  rootNavController,
                navController = navController,
                nestedScrollConnection = nestedScrollConnection
            )
        }
        composable("deal_portfolio") {
            DealPortfolioScreen(
                modal =  TradeViewModal, mainNavController =  rootNavController,
                navController = navController,
                nestedScrollConnection = nestedScrollConnection)
        }
        composable("success_screen") { SuccessScreen(navController = navController, tradeViewModal = TradeViewModal) }
        composable("edit_watchlist_screen") {
            EditWatchlistScreen(navController = navController, modal = TradeViewModal)
        }
        composable("Filter") {
            FilterScreen(TradeViewModal = TradeViewModal,
                navController = navController)
        }
        // InstrumentScreen gets the local controller for both its navController and its
        // globalNavController.
        composable("InstrumentsScreen") {
            InstrumentScreen(modal = TradeViewModal, navController = navController, globalNavController = navController)
        }
    }
}


@Composable
fun ScreenWithAnimation(content: @Composable () -> Unit) {
    val isVisible = remember { mutableStateOf(true) }

    // The Unit key makes this run once per entry into composition; the flag ends as true.
    LaunchedEffect (Unit) {
        isVisible.value = false
        isVisible.value = true
    }

    // The content fills the available space and is anchored to the top-start corner.
    Box( modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart ) { content() }
}

/**
 * Registers a nested graph under the route "main" whose start destination is "Market".
 */
fun NavGraphBuilder.mainGraph(rootNavController: NavHostController,
                              navController: NavHostController,
                              TradeViewModal: TradeViewModal,
                              nestedScrollConnection: NestedScrollConnection) {
    navigation(startDestination = "Market", route = "main") { }
}
