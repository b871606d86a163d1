/*
 * Builds the app's navigation graph with Compose Navigation. AppNavHost picks a start route from
 * the login flag, sets one slide animation for all screens and registers two nested graphs, "auth"
 * and "main", through the extension functions below. Every screen gets the same root controller,
 * so any screen can jump across graphs by route string. The view models passed in are the ones
 * handed to the screens that take them.
 */
package com.alvevik.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import com.alvevik.application.AppViewModel
import com.alvevik.di.BaseUrlProvider
import com.alvevik.ui.compose.MainScaffold
import com.alvevik.ui.compose.auth.action.ActionScreen
import com.alvevik.ui.compose.auth.forgotPassword.ForgotPasswordScreen
import com.alvevik.ui.compose.auth.forgotPassword.ResetPasswordScreen
import com.alvevik.ui.compose.auth.login.LoginScreen
import com.alvevik.ui.compose.auth.onboarding.OnBoardingScreen
import com.alvevik.ui.compose.auth.signup.SignupScreen
import com.alvevik.ui.compose.auth.signup.VerifyEmailScreen
import com.alvevik.ui.compose.auth.splash.SplashScreen
import com.alvevik.ui.compose.auth.success.SuccessScreen
import com.alvevik.ui.compose.home.operation.OperationsScreen
import com.brilaria.application.TradeViewModal

/**
 * When the caller leaves model and modal at their defaults, they are built from these default
 * expressions. Only the auth graph receives modal and baseUrlProvider.
 */
@androidx.compose.runtime.Composable
public fun AppNavHost(controller: androidx.navigation.NavHostController = rememberNavController(), model: AppViewModel = com.alvevik.application.AppViewModel(), modal: TradeViewModal = com.brilaria.application.TradeViewModal(), isLoggedIn: Boolean = false, baseUrlProvider: BaseUrlProvider) {

  // These strings must equal the route values at the navigate calls below, or NavHost cannot find
  // its start destination.
  val startDestination = if (isLoggedIn) "main" else "auth"
  // Forward moves slide toward Start and back presses slide toward End, each over 400 ms. Every
  // destination in both graphs uses these unless it sets its own.
  NavHost(
    navController = controller,
    startDestination = startDestination,
    enterTransition = {
        slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(400))
    },
    exitTransition = { slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(400)) },
    popEnterTransition = { slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(400)) },
    popExitTransition = { slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(400)) }
  ) {
    authGraph(controller, model, baseUrlProvider, modal)
    mainGraph(controller, model)
  }
}

public fun NavGraphBuilder.authGraph(rootNavController: androidx.navigation.NavHostController, appViewModel: AppViewModel,
                              baseUrlProvider: BaseUrlProvider,
                              tradeViewModal: TradeViewModal) {

  // Navigating to "auth", or starting there, opens "splash" first.
  navigation(startDestination = "splash", route = "auth") {
    composable("splash") {
      SplashScreen(rootNavController, appViewModel, tradeViewModal)
    }
    // Login and signup take the same shared view model, so state set on one screen can be read on
    // the next.
    composable("login") { LoginScreen(rootNavController, appViewModel, tradeViewModal) }
    composable("signup") { SignupScreen(appViewModel, rootNavController,baseUrlProvider) }

    composable("onboarding") { OnBoardingScreen(rootNavController) }
    composable("action") { ActionScreen(rootNavController) }
    composable("forgotPassword"){
        ForgotPasswordScreen(navController = rootNavController,appViewModel)
    }
    composable("successOperation"){
      SuccessScreen(rootNavController, appViewModel)
    }
    composable("resetPassword"){
        ResetPasswordScreen(navController = rootNavController,appViewModel)
    }
    composable("verifyEmail"){
        VerifyEmailScreen(navController = rootNavController,appViewModel, tradeViewModal)
    }
    composable("operationScreen"){
        OperationsScreen(navController = rootNavController,appViewModel, tradeViewModal)
    }
  }
}
/**
 * Holds one destination, so entering "main" always shows MainScaffold, which gets the root
 * controller to leave this graph.
 */
public fun NavGraphBuilder.mainGraph(
  rootNavController: androidx.navigation.NavHostController,
  appViewModel: AppViewModel
  ) {
  navigation(startDestination = "home", route = "main") {
    composable("home") {
      MainScaffold(rootNavController, appViewModel)
    }
  }
}
/**
 * Draws the given content inside a box that fills all available space.
 */
@androidx.compose.runtime.Composable
public fun ScreenWithAnimation(content: @Composable () -> Unit) {
  var visible by remember { mutableStateOf(true) }

  LaunchedEffect(Unit) {
    visible = false
    visible = true
  }

  Box(modifier = Modifier.fillMaxSize()) {
    content()
  }
}
