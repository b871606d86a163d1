/*
 * Maps each destination of the scaffold's navigation graph to one screen of the app, the trade
 * module (TradeViewModal) or the social module (SocialViewModel), passing on the nav controllers,
 * view models and nested scroll connection that screen takes. Screens sharing a name,
 * SuccessScreen and FilterScreen, are told apart by the import aliases TradeSuccessScreen and
 * TradeFilterScreen. Route arguments are read from the back stack entry through routeArgument, and
 * the dashboard waits on a shared flag.
 */
package com.alvevik.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.ui.compose.auth.success.ChangeLeverageSuccessScreen
import com.alvevik.ui.compose.auth.success.SuccessScreen
import com.alvevik.ui.compose.home.dashboard.DashboardScreen
import com.alvevik.ui.compose.home.dashboard.PopularFundsScreen
import com.alvevik.ui.compose.home.dashboard.TrendingStocksScreen
import com.alvevik.ui.compose.home.insights.FilterScreen
import com.alvevik.ui.compose.home.insights.InsightsScreen
import com.alvevik.ui.compose.home.leverage.ChangeLeverageScreen
import com.alvevik.ui.compose.home.news.NewsScreen
import com.alvevik.ui.compose.home.operation.OperationsScreen
import com.alvevik.ui.compose.home.settings.AppearanceScreen
import com.alvevik.ui.compose.home.settings.ChangePasswordScreen
import com.alvevik.ui.compose.home.settings.PersonalDetailsScreen
import com.alvevik.ui.compose.home.settings.SettingsScreen
import com.alvevik.ui.compose.home.settings.TradeSettingScreen
import com.alvevik.ui.compose.home.support.SupportScreen
import com.alvevik.ui.compose.home.transactions.TransactionScreen
import com.alvevik.ui.compose.home.twofa.DisableTwoFaScreen
import com.alvevik.ui.compose.home.twofa.TwoFaScreen
import com.brilaria.application.TradeViewModal
import com.brilaria.views.authorise.SuccessScreen as TradeSuccessScreen
import com.brilaria.views.authorise.instruments.InstrumentScreen
import com.brilaria.views.authorise.market.EditWatchlistScreen
import com.brilaria.views.authorise.market.MarketScreen
import com.brilaria.views.authorise.market.alerts.AlertsScreen
import com.brilaria.views.authorise.market.charts.ChartsScreen
import com.brilaria.views.authorise.market.charts.CreateAlertScreen
import com.brilaria.views.authorise.market.charts.FullScreenChartsScreen
import com.brilaria.views.authorise.market.charts.OrderUpdateScreen
import com.brilaria.views.authorise.market.columns.ManageColumnScreen
import com.brilaria.views.authorise.market.info.ListModeInfoScreen
import com.brilaria.views.authorise.portfolio.DealPortfolioScreen
import com.brilaria.views.authorise.portfolio.FilterScreen as TradeFilterScreen
import com.community.application.SocialViewModel
import com.community.view.authorized.social.HashtagDetail
import com.community.view.authorized.social.SocialScreen
import com.community.view.authorized.social.blocked.BlockedUsersScreen
import com.community.view.authorized.social.create_username.CreateUserNameStepOneScreen
import com.community.view.authorized.social.create_username.CreateUserNameStepTwoScreen
import com.community.view.authorized.social.create_username.UsernameSuccessScreen
import com.community.view.authorized.social.followers.Followers
import com.community.view.authorized.social.following.Following
import com.community.view.authorized.social.image.FullImageScreen
import com.community.view.authorized.social.muted.MutedScreen
import com.community.view.authorized.social.posts.CreatePost
import com.community.view.authorized.social.posts.PostDetails
import com.community.view.authorized.social.profile.CommunityProfile
import com.community.view.authorized.social.profile.EditProfileScreen
import com.community.view.authorized.social.search.Search
import com.community.view.authorized.social.video.VideoPlayerScreen

// The destinations of mainScaffoldNavGraph: each hands its arguments to the screen of its route.

// A route argument of the destination being drawn (NavHost provides its entry as the owner), "" if absent.
@Composable
private fun routeArgument(key: String): String =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.get(key)?.toString() ?: ""

/**
 * The market list receives the scaffold's nested scroll connection, as do the portfolio and
 * SocialScreen below.
 */
@Composable
fun marketScreen(navController: NavHostController, rootNavController: NavHostController, tradeAppViewModel: TradeViewModal, nestedScrollConnection: NestedScrollConnection) =
    MarketScreen(navController, rootNavController, tradeAppViewModel, nestedScrollConnection)

// The dashboard is drawn once MainScaffold's first requests have had their time (isShowDashboard).
@Composable
fun dashboardScreen(isShowDashboard: MutableState<Boolean>, navController: NavHostController, appViewModel: AppViewModel, tradeAppViewModel: TradeViewModal, context: Context) {
    // Reading value here subscribes this destination to the flag, so it recomposes and shows the
    // dashboard when the flag turns true; until then it draws nothing.
    if (isShowDashboard.value) DashboardScreen(navController, appViewModel, tradeAppViewModel)
}

@Composable
fun chartsScreen(navController: NavHostController, tradeAppViewModel: TradeViewModal, rootNavController: NavHostController) =
    ChartsScreen(navController, tradeAppViewModel, rootNavController)

/**
 * Takes the same three arguments as chartsScreen, in the same order.
 */
@Composable
fun orderUpdateScreen(navController: NavHostController, tradeAppViewModel: TradeViewModal, rootNavController: NavHostController) =
    OrderUpdateScreen(navController, tradeAppViewModel, rootNavController)

/**
 * Gets only the scaffold controller; AlertsScreen receives no root controller.
 */
@Composable
fun alertsScreen(tradeAppViewModel: TradeViewModal, navController: NavHostController) = AlertsScreen(tradeAppViewModel, navController)

@Composable
fun changeLeverageScreen(appViewModel: AppViewModel, navController: NavHostController) = ChangeLeverageScreen(appViewModel, navController)

/**
 * Takes the controller first, the reverse of changeLeverageScreen, because
 * ChangeLeverageSuccessScreen takes them in that order.
 */
@Composable
fun changeLeverageSuccessScreen(navController: NavHostController, appViewModel: AppViewModel) =
    ChangeLeverageSuccessScreen(navController, appViewModel)

/**
 * Takes the same argument order as alertsScreen: view model, then controller.
 */
@Composable
fun createAlertScreen(tradeAppViewModel: TradeViewModal, navController: NavHostController) = CreateAlertScreen(tradeAppViewModel, navController)

@Composable
fun fullChartsScreen(tradeAppViewModel: TradeViewModal, navController: NavHostController, rootNavController: NavHostController) =
    FullScreenChartsScreen(navController)

/**
 * This is the trade module's success screen (alias TradeSuccessScreen), not the app's
 * SuccessScreen behind successOperationScreen.
 */
@Composable
fun successScreen(navController: NavHostController, tradeAppViewModel: TradeViewModal) = TradeSuccessScreen(navController, tradeAppViewModel)

@Composable
fun editWatchlistScreen(navController: NavHostController, tradeAppViewModel: TradeViewModal) = EditWatchlistScreen(navController, tradeAppViewModel)

/**
 * Takes the nested scroll connection like marketScreen, but here the view model comes first, then
 * the root controller, then the scaffold controller.
 */
@Composable
fun dealPortfolioScreen(tradeAppViewModel: TradeViewModal, rootNavController: NavHostController, navController: NavHostController, nestedScrollConnection: NestedScrollConnection) =
    DealPortfolioScreen(tradeAppViewModel, rootNavController, navController, nestedScrollConnection)

/**
 * Takes no arguments; holdingsScreen draws the same page.
 */
@Composable
fun listModeInfoScreen() = ListModeInfoScreen()

// "holdings" is the list-mode info page too (TradeRoutes.INFO_VIEW_MODE, ComposableSingletonsMainScaffoldKt).
@Composable
fun holdingsScreen() = ListModeInfoScreen()

/**
 * The wrapper takes the root controller first while ManageColumnScreen wants the view model first,
 * so the two are swapped here.
 */
@Composable
fun manageColumnScreen(rootNavController: NavHostController, tradeAppViewModel: TradeViewModal) = ManageColumnScreen(tradeAppViewModel, rootNavController)

/**
 * InstrumentScreen receives both controllers after the trade view model.
 */
@Composable
fun instrumentsScreen(tradeAppViewModel: TradeViewModal, navController: NavHostController, rootNavController: NavHostController) =
    InstrumentScreen(tradeAppViewModel, navController, rootNavController)

/**
 * The social wrappers from here take the scaffold controller, the root controller, then
 * SocialViewModel, in that order.
 */
@Composable
fun createUserNameSuccessScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    UsernameSuccessScreen(navController, rootNavController, socialAppViewModel)

@Composable
fun createUserNameOneScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    CreateUserNameStepOneScreen(navController, rootNavController, socialAppViewModel)

@Composable
fun createUserNameTwoScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    CreateUserNameStepTwoScreen(navController, rootNavController, socialAppViewModel)

@Composable
fun blockedScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    BlockedUsersScreen(navController, rootNavController, socialAppViewModel)

@Composable
fun mutedScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    MutedScreen(navController, rootNavController, socialAppViewModel)

/**
 * accountId and displayName come from the route rather than from the caller; a route missing
 * either passes "" to Following.
 */
@Composable
fun followingsScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    Following(routeArgument("accountId"), routeArgument("displayName"), navController, rootNavController, socialAppViewModel)

/**
 * Reads the same route arguments as followingsScreen, from whichever entry is being drawn.
 */
@Composable
fun followersScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    Followers(routeArgument("accountId"), routeArgument("displayName"), navController, rootNavController, socialAppViewModel)

@Composable
fun createPostScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    CreatePost(navController, rootNavController, socialAppViewModel)

/**
 * CommunityProfile gets federationId from the route, or "" if it is absent.
 */
@Composable
fun profileScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    CommunityProfile(routeArgument("federationId"), navController, rootNavController, socialAppViewModel)

@Composable
fun editProfileScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    EditProfileScreen(navController, rootNavController, socialAppViewModel)

@Composable
fun searchScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    Search(navController, rootNavController, socialAppViewModel)

/**
 * No route argument is read here; HashtagDetail gets only the controllers and the view model.
 */
@Composable
fun hashtagDetailsScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    HashtagDetail(navController, rootNavController, socialAppViewModel)

/**
 * PostDetails likewise reads no route argument.
 */
@Composable
fun postDetailsScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel) =
    PostDetails(navController, rootNavController, socialAppViewModel)

/**
 * This is an extension on AnimatedContentScope, so it can only be called where that scope is the
 * receiver, such as a composable destination's content; it passes the scope itself as
 * FullImageScreen's first argument.
 */
@Composable
fun AnimatedContentScope.fullImageScreen(navController: NavHostController, socialAppViewModel: SocialViewModel) =
    FullImageScreen(this, navController, socialAppViewModel)

/**
 * Like fullImageScreen, it gets no root controller.
 */
@Composable
fun videoPlayerScreen(navController: NavHostController, socialAppViewModel: SocialViewModel) = VideoPlayerScreen(navController, socialAppViewModel)

/**
 * SocialScreen takes the nested scroll connection last.
 */
@Composable
fun socialDScreen(navController: NavHostController, rootNavController: NavHostController, socialAppViewModel: SocialViewModel, nestedScrollConnection: NestedScrollConnection) =
    SocialScreen(navController, rootNavController, socialAppViewModel, nestedScrollConnection)

/**
 * This is the portfolio filter of the trade module (alias TradeFilterScreen); the insights
 * FilterScreen sits behind economicCalenderFilterScreen.
 */
@Composable
fun filterScreen(tradeAppViewModel: TradeViewModal, navController: NavHostController) = TradeFilterScreen(tradeAppViewModel, navController)

/**
 * Settings is the only destination here given both controllers together with the app and trade
 * view models.
 */
@Composable
fun settingsScreen(rootNavController: NavHostController, navController: NavHostController, appViewModel: AppViewModel, tradeAppViewModel: TradeViewModal) =
    SettingsScreen(rootNavController, navController, appViewModel, tradeAppViewModel)

/**
 * Takes the root controller first, like settingsScreen.
 */
@Composable
fun changePasswordScreen(rootNavController: NavHostController, navController: NavHostController, appViewModel: AppViewModel) =
    ChangePasswordScreen(rootNavController, navController, appViewModel)

/**
 * Receives all three view models (app, trade and social), the only destination here that does.
 */
@Composable
fun appearanceScreen(navController: NavHostController, appViewModel: AppViewModel, tradeAppViewModel: TradeViewModal, socialAppViewModel: SocialViewModel) =
    AppearanceScreen(navController, appViewModel, tradeAppViewModel, socialAppViewModel)

/**
 * TradeSettingScreen gets AppViewModel, not the trade module's view model.
 */
@Composable
fun tradeSettingsScreen(appViewModel: AppViewModel, navController: NavHostController) = TradeSettingScreen(appViewModel, navController)

/**
 * TransactionScreen receives only the app view model and no controller.
 */
@Composable
fun transactionHistoryScreen(appViewModel: AppViewModel) = TransactionScreen(appViewModel)

@Composable
fun supportScreen(navController: NavHostController, appViewModel: AppViewModel) = SupportScreen(navController, appViewModel)

/**
 * Maps this destination to NewsScreen from the news package.
 */
@Composable
fun marketNewsScreen(appViewModel: AppViewModel, navController: NavHostController) = NewsScreen(appViewModel, navController)

/**
 * Both dashboard lists, this one and popularFundsScreen, take the app view model, the controller,
 * then the trade view model.
 */
@Composable
fun trendingStocksScreen(appViewModel: AppViewModel, navController: NavHostController, tradeAppViewModel: TradeViewModal) =
    TrendingStocksScreen(appViewModel, navController, tradeAppViewModel)

@Composable
fun popularFundsScreen(appViewModel: AppViewModel, navController: NavHostController, tradeAppViewModel: TradeViewModal) =
    PopularFundsScreen(appViewModel, navController, tradeAppViewModel)

/**
 * This destination draws InsightsScreen from the insights package.
 */
@Composable
fun economicCalenderScreen(appViewModel: AppViewModel, navController: NavHostController) = InsightsScreen(appViewModel, navController)

/**
 * This is the insights FilterScreen, not the trade filter used by filterScreen.
 */
@Composable
fun economicCalenderFilterScreen(appViewModel: AppViewModel, navController: NavHostController) = FilterScreen(appViewModel, navController)

/**
 * Draws TwoFaScreen; DisableTwoFaScreen sits behind twoFaEndScreen.
 */
@Composable
fun twoFaStratScreen(navController: NavHostController, appViewModel: AppViewModel) = TwoFaScreen(navController, appViewModel)

@Composable
fun twoFaEndScreen(navController: NavHostController, appViewModel: AppViewModel) = DisableTwoFaScreen(navController, appViewModel)

/**
 * OperationsScreen gets both the app and trade view models.
 */
@Composable
fun operationScreen(navController: NavHostController, appViewModel: AppViewModel, tradeAppViewModel: TradeViewModal) =
    OperationsScreen(navController, appViewModel, tradeAppViewModel)

/**
 * This is the app's SuccessScreen from auth.success, distinct from the trade one behind
 * successScreen.
 */
@Composable
fun successOperationScreen(navController: NavHostController, appViewModel: AppViewModel) = SuccessScreen(navController, appViewModel)

/**
 * Takes the controller first, then the app view model, as PersonalDetailsScreen takes them.
 */
@Composable
fun personalDetailsScreen(navController: NavHostController, appViewModel: AppViewModel) = PersonalDetailsScreen(navController, appViewModel)
