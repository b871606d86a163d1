/*
 * Builds the signed-in shell of the app: a navigation drawer around a Scaffold whose top bar,
 * optional bottom bar and navigation host all share one inner NavHostController, plus a bottom
 * sheet for switching accounts. On entry MainScaffold hands its TradeViewModal to AppSingleton,
 * starts a batch of fetches on the watchlist and drawer view models, and registers LiveData
 * observers. Each non-null emission goes to a handler object built with the view models it needs,
 * and a socket order listener feeds the same two view models. Nothing renders until a 900 ms ready
 * flag is set, and while TradeViewModal reports an account switch a loader replaces the whole UI.
 * The drawer flips between the profile menu and the tools list through one shared isToolWindow
 * state, and AccountsListingRow splits accounts into live and demo tabs with per-account details
 * and actions.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose

import androidx.lifecycle.Observer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.community.application.SocialViewModel
import com.alvevik.R
import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors as DealingAppColors
import com.alvevik.components.sheets.BottomSheet
import com.brilaria.modals.local_models.BottomSheetModal
import com.alvevik.payload.req.RefreshTokenRequest
import com.alvevik.ui.compose.home.dashboard.DateRange
import com.alvevik.ui.compose.home.dashboard.getStartDate
import com.alvevik.ui.compose.main.bottom_tabs.NavItem
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_28sp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_64dp
import com.alvevik.ui.theme.dimen_70dp
import com.alvevik.ui.theme.dimen_8dp
import com.alvevik.utils.Utils
import com.alvevik.viewmodels.DrawerViewModel
import com.brilaria.application.GlobalDialog
import com.brilaria.application.TradeViewModal
import com.brilaria.components.dialog.InsufficientMarginDialog
import com.brilaria.components.text.CustomText
import com.brilaria.socket.orderEventEmitter
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_30dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.utils.TradeUtils
import com.brilaria.viewModels.WatchlistViewModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.ui.draw.clip
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_18sp
import com.alvevik.ui.theme.dimen_22sp
import com.alvevik.ui.theme.dimen_56dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import android.content.Intent
import com.alvevik.WebViewActivity
import com.alvevik.ui.theme.dimen_12dp
import com.alvevik.ui.theme.dimen_12sp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.alvevik.components.alerts.CustomAlertDialogWarning
import com.alvevik.ui.theme.dimen_100dp
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_150dp
import com.alvevik.ui.theme.dimen_16sp
import com.alvevik.ui.theme.dimen_20sp
import com.alvevik.ui.theme.dimen_24sp
import com.alvevik.ui.theme.dimen_48dp
import com.alvevik.ui.theme.dimen_4dp
import com.alvevik.utils.Constants
import com.brilaria.models.response.AccountData
import co.yml.charts.common.extensions.isNotNull

/**
 * rootNavController belongs to the outer graph and is passed down only to AccountsListingRow and
 * NavHostContent. Every screen inside the shell moves through the navController created below
 * instead.
 */
@Composable
fun MainScaffold(rootNavController: NavHostController, appViewModel: AppViewModel) {

    // The drawer starts closed. Swipe gestures are switched off on ModalNavigationDrawer, so the
    // drawer opens and closes only through calls on this DrawerState. It is handed to the top bar,
    // NavHeader, NavigationItemsRow and ListTools.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // This controller is created and remembered here, so it lives exactly as long as MainScaffold
    // stays in composition. Leaving the shell discards its back stack.
    val navController = rememberNavController()
    // Collecting the back stack entry as state makes currentRoute recompute on every navigation.
    // The top bar, the bottom-bar check and the account sheet all read it.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    val viewModel = hiltViewModel<TradeViewModal>()

    val socialViewModel = hiltViewModel<SocialViewModel>()

    // The 70dp limit is converted to pixels with the current density, so the scroll limit matches
    // the bottom bar height passed to BottomBar. At a density of 3.0 it is 210 px.
    val maxOffsetPx = with(LocalDensity.current) { dimen_70dp.toPx() }
    // Holds the bar offset in pixels, kept in the range from -maxOffsetPx to 0 by onPreScroll.
    // Zero means the bars are fully shown.
    var offsetPx by remember { mutableFloatStateOf(0f) }

    // When true, the drawer shows the tools list in place of the profile menu. The back icon in
    // the tools header sets it to false, and NavigationItemsRow receives the same MutableState.
    val isToolWindow = remember { mutableStateOf<Boolean>(false) }

    // Stays false until two seconds after the startup fetch calls have been made, then is handed
    // to NavHostContent as a MutableState.
    val isShowDashboard = remember { mutableStateOf(false) }


    val theme = appViewModel.globalTheme.collectAsState().value
    val driveViewModel=hiltViewModel<DrawerViewModel>()
    val watchListViewModel=hiltViewModel<WatchlistViewModel>()

    val owner = LocalLifecycleOwner.current

    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    val userProfileData by
    appViewModel.globalUserProfileResponse.collectAsState()

    val user = userProfileData.data?.user
    // Falls back to 0 when the profile, the user or the status is missing. The value is passed on
    // as the status argument of NavigationItemsRow.
    val verifiedStatus = user?.verifiedStatus ?: 0

    // Kept as a State rather than unwrapped, so effects and callbacks read .value at the moment
    // they run and see the account selected at that time.
    val selectedAccountType = appViewModel.globalSelectedAccount.collectAsState()


    val isTokenRefresh = appViewModel.isTokenRefresh.collectAsState()


    // Track if the scaffold is ready
    val isScaffoldReady = remember { mutableStateOf(false) }

    // Collected with the lifecycle, so updates pause while the lifecycle is below STARTED. While
    // true, the account-switch loader replaces the drawer and Scaffold.
    val globalAccountSwitch = viewModel.globalAccountSwitch.collectAsStateWithLifecycle()



    // Keyed on the flag's value, so the effect restarts every time it changes, but only a change
    // to true sends a request. The refresh token comes from the stored login response. If that
    // response, its user or the token is null, toString() turns the null into the text "null". The
    // reply arrives through refreshTokenLiveData, which is observed further down.
    LaunchedEffect(isTokenRefresh.value) {
        if (isTokenRefresh.value) {
            val loginResponse = Utils.Factory.getLoginResponse(context)
            val payload = RefreshTokenRequest()
            val refreshToken = loginResponse?.data?.user?.refreshToken
            payload.refreshToken = refreshToken.toString()
            payload.accountId = selectedAccountType.value.actAccountId
            driveViewModel.fetchRefreshToken(payload)
        }
    }



    // A new lambda is created on every recomposition. The DisposableEffect below captures only the
    // instance from its first run, and it both adds and removes that same reference, so removal
    // matches the registration. Each event runs in the composition's scope, which is cancelled
    // when MainScaffold leaves composition.
    val orderEventListener: (JSONObject) -> Unit = { jsonData ->
        scope.launch {
            // update both view models
            MainScaffoldOrderEventHandler(jsonData, watchListViewModel, viewModel)(this)
        }
    }

    // Register listener
    DisposableEffect(Unit) {
        // Keyed on Unit, so the listener is added once each time MainScaffold enters composition
        // and removed when it leaves.
        orderEventEmitter.addListener(orderEventListener)

        onDispose {
            orderEventEmitter.removeListener(orderEventListener)
        }
    }



    // Share the TradeViewModal instance through AppSingleton
     LaunchedEffect(Unit) {
         // The 900 ms delay holds back the whole UI (the isScaffoldReady check further down) until
         // after the view model has been published. If the scaffold leaves composition before the
         // delay ends, the coroutine is cancelled and the flag stays false.
         AppSingleton.getInstance().tradeViewModal = viewModel
         delay(900)
         isScaffoldReady.value = true
     }



    // Runs once per entry into composition. Balance, profile and market-session requests go first,
    // then the account-bound PNL and chart requests, then the market lists and instruments. Each
    // result comes back through the LiveData observers registered below.
    LaunchedEffect(Unit) {

        // GET BALANCE DATA
           watchListViewModel.fetchAccountBalance(viewModel)

            driveViewModel.fetchUserProfile(appViewModel,viewModel)

            // GET MARKET SESSION
            watchListViewModel.fetchMarketSessions(viewModel)

            // The window runs from getStartDate(ONE_MONTH) to today in the device time zone. Both
            // LocalDate values are sent as ISO year-month-day strings by toString().
            val startDate = getStartDate(DateRange.ONE_MONTH)
            val endDate = LocalDate.now(ZoneId.systemDefault())
            // The selected account is read once, when the effect starts. Because the effect is
            // keyed on Unit, a later account change does not rerun these requests from here.
            val actAccountId = selectedAccountType.value.actAccountId
            val demoLive = selectedAccountType.value.demoLive


            // The realised PNL and portfolio chart requests need an account id. They are skipped
            // when it is null or empty, while the market-wide requests below still go out.
            if (!actAccountId.isNullOrEmpty()){
                driveViewModel.getRealisedPNL(actAccountId ,viewModel,demoLive)
                 driveViewModel.fetchPortfolioValueCharts(demoLive ,actAccountId,
                     startDate.toString(),endDate.toString())
            }
            // The literal arguments pick the market segment and a count of 20. The results arrive
            // through topGainerLiveData and topGainerFundsLiveData.
            driveViewModel.fetchTopGainer("Stock","NASDAQ",20)
            driveViewModel.fetchTopGainerFunds("ETF",20)
            driveViewModel.fetchInstruments(appViewModel)


            // The delay starts after the last fetch call returns, so the dashboard flag flips at
            // least two seconds after the requests were made.
            delay(2000)
            isShowDashboard.value = true

    }

    DisposableEffect(watchListViewModel) {
        // Observers are tied to the lifecycle owner, so LiveData stops delivering to them once
        // that owner is destroyed. The key makes registration happen once per view model instance,
        // and they are removed when the scaffold leaves composition, so a return adds no second set.
        watchListViewModel.marketSessionLiveData.observe(owner) { response ->

        }
        // A LiveData observer that registers while its owner is at least STARTED gets the current
        // value at once. Entering composition again therefore replays the last watchlist response
        // into a new WatchlistResponseHandler.
        watchListViewModel.watchlistLiveData.observe(owner) { response ->
            response?.let { WatchlistResponseHandler(viewModel, context, scope, watchListViewModel, navController)(it) }
        }
        onDispose {
            watchListViewModel.marketSessionLiveData.removeObservers(owner)
            watchListViewModel.watchlistLiveData.removeObservers(owner)
        }
    }

    // Each observer ignores null emissions and builds a fresh handler for every non-null value,
    // then calls it with the response. As with the watchlist observers, the last stored value of
    // each LiveData is delivered again when this effect registers.
    DisposableEffect(driveViewModel ) {
        // A refresh reply started by the isTokenRefresh effect is handed to RefreshTokenHandler
        // together with the context and appViewModel.
        driveViewModel .refreshTokenLiveData.observe(owner) { response ->
            response?.let { RefreshTokenHandler(context, appViewModel)(it) }
        }
        driveViewModel .refreshTokenError.observe(owner) { response ->

        }
        // The instrument list requested by fetchInstruments is passed to a handler that holds both
        // the watchlist view model and the trade view model.
        driveViewModel .instrumentLiveData.observe(owner) { response ->
            response?.let { InstrumentResponseHandler(context, watchListViewModel, viewModel)(it) }
        }
        driveViewModel .tradeTokenLiveData.observe(owner) { response ->
            response?.let { MainScaffoldTradeTokenCallback(context, driveViewModel)(it) }
        }
        // The config handler gets the selected-account state, this scope, the inner navController
        // and the drawer view model, so it can read the current account, launch work and navigate.
        driveViewModel .configLiveData.observe(owner) { response ->
            response?.let { MainScaffoldConfigCallback(context, selectedAccountType, scope, appViewModel, navController, driveViewModel)(it) }
        }
        driveViewModel .topGainerLiveData.observe(owner) { response ->
            response?.let { MainScaffoldTopGainerStocksCallback(appViewModel)(it) }
        }
        // Realised PNL, both market lists and the portfolio chart each go to a handler built
        // around appViewModel alone.
        driveViewModel .realisedPNLLiveData.observe(owner) { response ->
            response?.let { MainScaffoldRealisedPnlCallback(appViewModel)(it) }
        }
        driveViewModel .topGainerFundsLiveData.observe(owner) { response ->
            response?.let { MainScaffoldTopGainerFundsCallback(appViewModel)(it) }
        }
        driveViewModel .portfolioValueChartLiveData.observe(owner) { response ->
            response?.let { MainScaffoldPortfolioChartCallback(appViewModel)(it) }
        }
        driveViewModel .openTradeLiveData.observe(owner) { response ->

        }
        // The profile fetched by fetchUserProfile is handed to UserProfileHandler with
        // appViewModel and the trade view model.
        driveViewModel .userProfileLiveData.observe(owner) { response ->
            response?.let { UserProfileHandler(appViewModel, context, viewModel)(it) }
        }
        driveViewModel .apiError.observe(owner) { response ->
        }
        // removeObservers(owner) drops every observer tied to that lifecycle owner on each listed
        // LiveData, not only the ones added in this effect. The list names all twelve LiveData
        // observed above.
        onDispose {
            with(driveViewModel) {
                listOf(refreshTokenLiveData, refreshTokenError, instrumentLiveData, tradeTokenLiveData, configLiveData, topGainerLiveData,
                    realisedPNLLiveData, topGainerFundsLiveData, portfolioValueChartLiveData, openTradeLiveData, userProfileLiveData, apiError)
                    .forEach { it.removeObservers(owner) }
            }
        }
    }


    // These are the four tabs of the bottom bar, in display order.
    val navigationItem = listOf(NavItem.Dashboard,
        NavItem.Community,NavItem.Trade,NavItem.Positions)

    // These are the routes on which the bottom bar is drawn. The check uses the route string
    // exactly. For example, "dashboard" shows the bar, while "Dashboard", any other route or a
    // null route hides it.
    val items = listOf("dashboard", "deal_portfolio","Market","social_d")


    // The dialog stays while isShow is true. Dismissing replaces the state with a blank hidden
    // GlobalDialog, and the next recomposition removes it.
    val globalDialog = viewModel.globalDialog.collectAsState()
    // Show dialog while the global dialog is flagged as shown
    if (globalDialog.value.isShow) {
        InsufficientMarginDialog(
            dialogTitle = globalDialog.value.title,
            dialogText = globalDialog.value.msg,
            onDismissRequest = {
                viewModel.showGlobalDialog(GlobalDialog("","",false))// Clear the popup variable
            }
        )
    }
    // Equity warnings and margin calls from the socket, in the same dialog
    val marginCall = viewModel.globalMessageCall.collectAsState()
    // This check is separate from the global-dialog check above, so both dialogs can be shown at
    // once. Missing title or message text shows as empty. Dismissing posts a newly constructed
    // MarginCall() to the trade view model.
    if (marginCall.value.isShow) {
        InsufficientMarginDialog(dialogTitle = marginCall.value.title.orEmpty(), dialogText = marginCall.value.message.orEmpty(),
            onDismissRequest = { viewModel.updateMarginCallMessage(com.brilaria.application.MarginCall()) })
    }


    // Moves the bars by up to the bottom bar height while scrolling
    val nestedScrollConnection = remember {
        // The object is remembered once, so maxOffsetPx keeps the value it had on first
        // composition. It writes offsetPx through the captured state delegate, so changes survive
        // recomposition.
        object : NestedScrollConnection {
            /**
             * The bars consume scroll first. Take a 210 px limit, offsetPx at -200 and a scroll of
             * -100: the offset clamps to -210 and -10 is returned as consumed, so the list scrolls
             * by the remaining -90. Once the offset sits at a bound, nothing is consumed.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val oldOffset = offsetPx
                offsetPx = (offsetPx + available.y).coerceIn(-maxOffsetPx, 0f)
                return Offset(0f, offsetPx - oldOffset)
            }

            /**
             * Positive available.y after the child has scrolled means scroll it could not use. In
             * that case the offset snaps straight back to 0, and nothing is reported as consumed.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (available.y > 0f) {
                    offsetPx = 0f
                }

                return Offset.Zero
            }
        }
    }


    // Both lists are rebuilt on each composition. They reach the item composables together with a
    // position, so the order of entries matters to those items.
    val listMenu = listOf(
        BottomSheetModal(stringResource(R.string.account_status), painterResource(R.mipmap.account_status)),
        BottomSheetModal(stringResource(R.string.transactions), painterResource(R.mipmap.transactions)),
        BottomSheetModal(stringResource(R.string.market_alerts), painterResource(R.mipmap.alert)),
        BottomSheetModal(stringResource(R.string.tools), painterResource(R.mipmap.tools)),
        BottomSheetModal(stringResource(R.string.support), painterResource(R.mipmap.support)),
    )

    val listTools = listOf(
        BottomSheetModal(stringResource(R.string.earning_calender), painterResource(R.mipmap.calender)),
        BottomSheetModal(stringResource(R.string.corporate_calender), painterResource(R.mipmap.calender)),
        BottomSheetModal(stringResource(R.string.economic_calender), painterResource(R.mipmap.calender)),
        BottomSheetModal(stringResource(R.string.calculator), painterResource(R.mipmap.calculator)),
        BottomSheetModal(stringResource(R.string.trading_hour), painterResource(R.mipmap.trading_hour)),
        BottomSheetModal(stringResource(R.string.market_news), painterResource(R.mipmap.market_news)),
    )



    val showSwitchAccoountState = appViewModel.globalShowSwitchAccount.collectAsState()

    val  showMarketSessionState by appViewModel.globalShowMarketSession.collectAsState()
    // skipPartiallyExpanded makes the account sheet open straight to full height. It never stops
    // at a half-expanded state.
    val showMarketSessionState1 = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val accountList=AppSingleton.getInstance().accountList




    // The sheet is shown only while the flag in appViewModel is true. Any dismissal clears that
    // flag. The switch callback is built with the selected-account state and the three view models
    // it needs.
    if (showSwitchAccoountState.value) {
        BottomSheet(sheetState = showMarketSessionState1,
            onDismiss = {
                appViewModel.updateShowSwitchAccount(false)
            },
            showBottomSheet = showSwitchAccoountState.value){
            AccountsListingRow(
                currentRoute = currentRoute ?: "",
                accountList = accountList,
                appViewModel = appViewModel,
                navController = navController,
                authorisedNavController = rootNavController,
                tradeAppViewModel = viewModel,
                handleSwitchPress = MainScaffoldAccountSwitchCallback(selectedAccountType, appViewModel, viewModel, driveViewModel),
                handleBackPress = {
                }
            )
        }
    }



    // Everything below, including the account-switch loader, is skipped until the 900 ms effect
    // sets isScaffoldReady.
    if (isScaffoldReady.value) { // Render only after the initial delay has elapsed
        if (globalAccountSwitch.value) {
            // Loader shown while the account is being switched
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // A non-empty loader value is loaded as an image through Coil. Otherwise the
                // built-in circular indicator is shown.
                val loaderResponse= TradeUtils.Factory.getLoader()

                if (loaderResponse.isNotEmpty()) {
                    // GifDecoder is added so Coil decodes every frame of an animated GIF instead
                    // of only the first. The loader is rebuilt on every recomposition of this
                    // branch.
                    val imageLoader = ImageLoader.Builder(context)
                        .components {
                            add(GifDecoder.Factory())
                        }
                        .build()

                    val painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(loaderResponse)
                            .build(),
                        imageLoader = imageLoader,
                    )

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(dimen_50dp)
                        )
                    }
                } else {
                    // Alternatively, use a simple loading indicator
                    CircularProgressIndicator(
                        modifier = Modifier.size(dimen_30dp),
                        color = com.brilaria.components.color.AppColors.theme,
                        strokeWidth = dimen_2dp
                    )
                }
            }
        } else {
            // The drawer content is one full-height column whose inner column takes the remaining
            // weight, with 24dp horizontal padding. Which of the two views it shows depends on
            // isToolWindow.
            ModalNavigationDrawer(
                drawerContent = {
                                Column(   modifier = Modifier.background(DealingAppColors.background).fillMaxHeight().fillMaxWidth(), ) {
                                  Column(modifier = Modifier.weight(1f).padding(horizontal = dimen_24dp)) {
                                    Spacer(Modifier.height(dimen_20dp))

                                    // In the tools view, the back icon returns to the profile menu
                                    // by clearing isToolWindow. The drawer itself stays open.
                                    if (isToolWindow.value) {
                                        Row(
                                            modifier = Modifier.height(dimen_64dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Center
                                        )
                                        {
                                            Image(
                                                painter = painterResource(R.mipmap.back),
                                                contentDescription = stringResource(R.string.content_description),  // Accessibility
                                                modifier = Modifier.size(dimen_32dp)
                                                    .clickable(
                                                        interactionSource = remember { MutableInteractionSource() },
                                                        indication = null
                                                    ) {
                                                        isToolWindow.value = false
                                                    },
                                                colorFilter = ColorFilter.tint(DealingAppColors.icons_default) // Change color (optional)
                                            )

                                        }

                                        CustomText(
                                            stringResource(R.string.tools),
                                            Modifier
                                                .padding(top = dimen_8dp),
                                            DealingAppColors.text_heading,
                                            dimen_28sp,
                                            FontWeight.W600,
                                            FontFamily(Font(R.font.inter_semibold)),
                                            TextAlign.Center
                                        )

                                        // Given weight(1f), the list takes the space left under
                                        // the header and title.
                                        ListTools(
                                            drawerState = drawerState,
                                            modifier = Modifier.weight(1f),
                                            listTools = listTools,
                                            navController = navController)
                                    } else {

                                        // In the menu view, the header sits on top, the menu list
                                        // takes the remaining weight, and the footer is kept at
                                        // the bottom of the drawer.
                                        Column(modifier = Modifier) {
                                            NavHeader(
                                                drawerState = drawerState,
                                                navController = navController,
                                                appViewModel = appViewModel)

                                            NavigationItemsRow(
                                                isToolWindow = isToolWindow,
                                                drawerState = drawerState,
                                                modifier = Modifier.weight(1f),
                                                listMenu = listMenu,
                                                navController = navController,
                                                verifiedStatus)

                                            Spacer(Modifier.height(dimen_8dp))

                                            NavFooter(
                                                appViewModel = appViewModel
                                            )
                                        }
                                    }
                                  }
                                }
                },
                drawerState = drawerState,
                gesturesEnabled = false,

            ) {
                // The top bar receives the drawer state, which is the only way the drawer opens
                // since gestures are off. innerPadding is passed to NavHostContent, so its content
                // is laid out clear of both bars.
                Scaffold (
                    topBar = {
                        MainScaffoldContent(
                            currentRoute = currentRoute,
                            appViewModel = appViewModel,
                            drawerState = drawerState,
                            tradeAppViewModel = viewModel,
                            navController = navController
                        )
                    },
                    bottomBar = {

                        if (currentRoute in items) {
                            BottomBar(hiddenBottomBarRoutes = items,
                                navItems = navigationItem,
                                navController = navController,
                                currentRoute = currentRoute,
                                bottomBarHeight = dimen_70dp
                            )
                        }
                    }
                ) { innerPadding ->
                    NavHostContent(
                        rootNavController = rootNavController,
                        navController = navController,
                        innerPadding = innerPadding,
                        appViewModel = appViewModel,
                        tradeAppViewModel = viewModel,
                        socialAppViewModel = socialViewModel,
                        isShowDashboard = isShowDashboard,
                        nestedScrollConnection = nestedScrollConnection,
                        context = context
                    )
                }

            }
        }
    }
}


// Tracks the route of the current destination, updated through a destination-changed listener.
@Composable
private fun NavController.currentRouteAsState(): State<String?> {
    // The state starts as null and is written by the listener. When a listener is added while the
    // back stack is not empty, NavController reports the current destination to it at once, so the
    // value is filled without waiting for the next navigation.
    val selected = remember { mutableStateOf<String?>(null) }
    // Keyed on the receiver, so a different controller removes the old listener and registers a
    // new one.
    DisposableEffect(this) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            selected.value = destination.route
        }
        addOnDestinationChangedListener(listener)
        onDispose { removeOnDestinationChangedListener(listener) }
    }
    return selected
}

/**
 * Navigates to a top-level route the way bottom tabs usually do. The stack is popped back to the
 * graph's start destination with the popped entries' state saved. launchSingleTop avoids a second
 * copy of the target on top, and restoreState brings back state saved earlier for that route. From
 * [dashboard, Market, detail], navigating to "social_d" leaves [dashboard, social_d] and keeps the
 * Market entries saved.
 */
fun NavController.navigateToRootScreen(path: String) {
    navigate(path) {
        launchSingleTop = true
        restoreState = true
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
    }
}


// Drawer header: back and settings icons, the user's avatar, name and federation line,
// and the menu title.

@Composable
fun NavHeader(
    drawerState: DrawerState,
    navController: NavController,
    appViewModel: AppViewModel,

    ) {
    // The scope is tied to this composable. The drawer close and the navigation helpers are
    // launched in it because they suspend.
    val scope = rememberCoroutineScope()

    val state =
        appViewModel.globalUserProfileResponse.collectAsState()

    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.height(dimen_64dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            val inter7 = remember { MutableInteractionSource() }

            Image(

                painter = painterResource(id = R.mipmap.back),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable(
                        interactionSource = inter7,
                        indication = null
                    ) {
                        // Only closes the drawer, through the suspending drawerState.close().
                        scope.launch { drawerState.close() }
                    },
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
            )

            Spacer(modifier = Modifier.weight(1f))

            val inter5 = remember { MutableInteractionSource() }

            Image(
                painter = painterResource(id = R.mipmap.settings),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable(
                        interactionSource = inter5,
                        indication = null
                    ) {
                        scope.launch {
                            // Navigation starts only once the drawer has finished closing.
                            closeDrawerAndOpenSettings(drawerState, navController)
                        }
                    },
                colorFilter = ColorFilter.tint(AppColors.Factory.icons_default)
            )
        }

        CustomText(
            text = stringResource(id = R.string.profile), modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.Factory.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimen_24dp))

        Row(
            modifier = Modifier.height(dimen_64dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // This is the first character of the username, shown uppercased in the avatar. A
            // username of "trader" shows "T". A missing profile, user or username gives null, and
            // the circle stays empty. An empty username gives an empty string, so an empty text is
            // drawn.
            val name =
                state.value.data?.user?.username?.take(1)

            // Clipping happens before the background, so the fill is clipped. A 50dp corner radius
            // on a 56dp box is more than half the side, which makes the shape a full circle.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimen_50dp))
                    .background(AppColors.Factory.text_brand)
                    .size(dimen_56dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center

            ) {
                if (name != null)
                    CustomText(
                        text = name.uppercase(),
                        color = AppColors.Factory.text_heading,
                        fontSize = dimen_18sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        textAlign = TextAlign.Center,
                    )


            }

            Spacer(modifier = Modifier.width(dimen_16dp))
            val inter3 = remember { MutableInteractionSource() }
            // The name column takes the remaining width through weight(1f), so the arrow icon
            // stays at the row's end. A tap anywhere on the name or the subtitle runs the profile
            // action.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = inter3,
                        indication = null
                    ) {
                        scope.launch {
                            // The federation name is read again at tap time: an empty one leads to
                            // username creation, others to the user's community profile.
                            closeDrawerAndOpenProfile(drawerState, context, navController)
                        }

                    }
            ) {

                // "NA" is shown while the profile has no username.
                CustomText(
                    text = state.value.data?.user?.username ?: "NA",
                    color = AppColors.Factory.text_heading,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semibold)),
                    textAlign = TextAlign.Center,
                )

                // The federation name is read on each recomposition of the header, not observed. A
                // change appears only when something else recomposes it.
                val fedName = Utils.getFederationName(context)
                System.out
                    .println("fedName ---- ${fedName}")

                CustomText(
                    text = when (fedName) {
                        // null and the empty string both show the create-username prompt. Any
                        // other value is shown as it is.
                        null, "" -> {
                            stringResource(id = R.string.create_username)
                        }

                        else -> {
                            fedName
                        }
                    },
                    color = AppColors.Factory
                        .text_faded,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Center,
                )
            }

            val inter = remember { MutableInteractionSource() }

            Image(
                painter = painterResource(id = R.mipmap.right_arrow),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable(
                        interactionSource = inter,
                        indication = null
                    ) {
                    },
                colorFilter = ColorFilter.tint(
                    AppColors
                        .Factory.icons_faded
                )
            )
        }

        Spacer(modifier = Modifier.height(dimen_32dp))

        CustomText(
            text = stringResource(id = R.string.menu), modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.Factory.text_heading,
            fontSize = dimen_22sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )
    }
}


@Composable
fun NavigationItemsRow(
    isToolWindow: MutableState<Boolean>,
    drawerState: DrawerState,
    modifier: Modifier,
    listMenu: List<BottomSheetModal>,
    navController: NavController,
    status:Int = 0,
) {
    // Each row receives the whole menu list and its own position, plus the drawer state and the
    // isToolWindow state, so a row can close the drawer or switch to the tools view.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))
        LazyColumn {
            itemsIndexed(listMenu){position, _ ->
                NavigationItemContent(listMenu,position,scope,navController,context,drawerState,isToolWindow,status)
            }
        }
    }
}


// Footer with the deposit and withdrawal buttons and the app version line.
@Composable
fun NavFooter(
    appViewModel: AppViewModel
) {
    // The selected account is kept as State and read with .value inside the click handler, so the
    // deposit link carries the account id selected at the moment of the tap.
    val globalTheme = appViewModel.globalTheme.collectAsState().value

    val context = LocalContext.current
    val globalSelectedAccount = appViewModel.globalSelectedAccount.collectAsState()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Deposit
            val sourceDeposit = remember { MutableInteractionSource() }
            // The two buttons each take weight(1f), so they split the row equally around the fixed
            // 24dp gap.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(dimen_56dp)
                    .background(
                        AppColors.button_secondary_button,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .clickable(
                        interactionSource = sourceDeposit,
                        indication = null
                    ) {
                        // The URL is built at tap time from Utils.CRM_TOKEN and the current
                        // account id. WebViewActivity gets it with a title and a "deposit" type
                        // extra.
                        val url = "https://invest.dealing.example//fund//deposit?token=${Utils.CRM_TOKEN}&platform=mobile&account_id=${globalSelectedAccount.value.accountId}"
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("title", "Deposit")
                        intent.putExtra("type", "deposit")
                        intent.putExtra("url", url)
                        context.startActivity(intent)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.deposit),
                    contentDescription = stringResource(id = R.string.content_description),
                    modifier = Modifier
                        .size(dimen_24dp),
                    colorFilter = ColorFilter.tint(
                        AppColors.icons_default
                    )
                )

                Spacer(modifier = Modifier.width(dimen_16dp))
                CustomText(
                    text = stringResource(id = R.string.deposit),
                    color = AppColors.text_heading,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }

            Spacer(modifier = Modifier.width(dimen_24dp))

            // WITHDRAWAL
            val sourceWithdrawal = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(dimen_56dp)
                    .background(
                        AppColors.button_secondary_button,
                        shape = RoundedCornerShape(dimen_12dp)
                    )
                    .clickable(
                        interactionSource = sourceWithdrawal,
                        indication = null
                    ) {
                        // The withdrawal intent carries a title and a URL only: no type extra, and
                        // no account id in the query.
                        val url = "https://invest.dealing.example//fund/withdrawal?token=${Utils.CRM_TOKEN}&platform=mobile"
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("title", "Withdrawal")
                        intent.putExtra("url", url)
                        context.startActivity(intent)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.withdrawal),
                    contentDescription = stringResource(id = R.string.content_description),
                    modifier = Modifier
                        .size(dimen_24dp),
                    colorFilter = ColorFilter.tint(
                        AppColors.icons_default
                    )
                )

                Spacer(modifier = Modifier.width(dimen_16dp))
                CustomText(
                    text = stringResource(id = R.string.withdrawal),
                    color = AppColors.text_heading,
                    fontSize = dimen_18sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
        }

        Spacer(modifier = Modifier.height(dimen_24dp))

        CustomText(
            text = stringResource(id = R.string.app_version) + " 1.18",
            color = AppColors.text_faded,
            fontSize = dimen_12sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.inter_regular))
        )
    }

    // This Spacer is emitted after the footer Column, so it lands in the caller's layout. In the
    // drawer it adds 8dp below the version line.
    Spacer(modifier = Modifier.height(dimen_8dp))
}


@Composable
fun ListTools(
    drawerState: DrawerState,
    modifier: Modifier,
    listTools: List<BottomSheetModal>,
    navController: NavController
) {
    // The context and the coroutine scope are created here once and passed to every tool item,
    // together with the drawer state and the inner navController.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))

        // Each tool row is addressed by its index into listTools, so the list order decides which
        // entry sits at which position.
        LazyColumn {
            // Tampilkan daftar fiturmu
            items(listTools.size) { index ->
                ListToolItem(
                    listTools, index, context, coroutineScope, drawerState, navController
                )
            }
        }
    }
}


// Account switcher sheet: lists live and demo accounts and, once an account is opened,
// shows its balance, trading details and fund/leverage actions.
@Composable
fun AccountsListingRow(
    currentRoute: String,
    accountList: List<AccountData>,
    appViewModel: AppViewModel,
    navController: NavController,
    authorisedNavController: NavController,
    tradeAppViewModel: TradeViewModal,
    handleSwitchPress: (AccountData) -> Unit,
    handleBackPress: () -> Unit
) {

    // This is the warning raised by the leverage option while trades or orders are open.
    // Dismissing it clears the flag. The texts are loaded through ContextCompat.getString, which
    // reads the resources directly, not through a composable.
    var showDialog by remember { mutableStateOf(false) }
    var context = LocalContext.current
    if (showDialog) {
        var header = ContextCompat.getString(context, R.string.warning)
        var desc = ContextCompat.getString(context, R.string.close_orders_change_leverage)
        CustomAlertDialogWarning(header,desc) {
            showDialog = false
        }
    }

    val watchlistViewModel: WatchlistViewModel = hiltViewModel()
    val drawerViewModel: DrawerViewModel = hiltViewModel()
    // Wallet entries are dropped first, then deleted accounts. demoLive 0 goes to list1, which the
    // Demo tab shows, and demoLive 1 goes to list2, which the Live tab shows. Given a live
    // account, a wallet and a deleted demo account, list2 holds the live one and list1 is empty.
    // The lists are recomputed on every recomposition.
    var list = accountList.filter { it.isWallet == 0 }
    var list1 = list.filter { it.isDeleted == 0 && it.demoLive == 0 }
    var list2 = list.filter { it.isDeleted == 0 && it.demoLive == 1 }

    // -1 means no account row is selected. Both tab handlers reset it to -1.
    var selectedIndex = remember { mutableIntStateOf(-1) }
    var showLoaded = remember { mutableStateOf(false) }
    // The balance callback fills accountBalance and accountCurrency. Both are cleared on back and
    // on a tab change, so stale figures do not carry over to another account.
    val accountBalance = remember { mutableStateOf("") }
    val accountCurrency = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val globalSelectedAccount by appViewModel.globalSelectedAccount.collectAsState()
    var isShowDetails = remember { mutableStateOf(false) }
    // remember uses the selected account only on first composition. The tab opens on Live when
    // that account has demoLive 1, and later changes to the global account do not move the tab.
    var isShowLive = remember { mutableStateOf(globalSelectedAccount.demoLive == 1) }

    val accountDetails = tradeAppViewModel.globalAccountDetails.collectAsState()
    val accountData = tradeAppViewModel.globalAmountData.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current


    // Keyed on drawerViewModel, so the LiveData observers are registered once per view model
    // instance rather than on every recomposition, and removed when the sheet leaves composition.
    // Their callbacks write into accountBalance, accountCurrency and showLoaded, which are held in
    // this composable.
    DisposableEffect(drawerViewModel) {
        // LiveData observe
        val tokenObserver = Observer(AccountsListingRowTokenCallback(drawerViewModel))
        drawerViewModel.tradeTokenLiveDataForOther.observe(
            lifecycleOwner,
            tokenObserver
        )
        val balanceObserver = Observer(AccountsListingRowBalanceCallback(
            showLoaded,
            accountBalance,
            accountCurrency
        ))
        drawerViewModel.accountBalanceLiveData.observe(
            lifecycleOwner,
            balanceObserver
        )

        // On an API error the callback gets the showLoaded state and the context, so it can end
        // the loading state and report the error.
        val errorObserver = Observer(AccountsListingRowErrorCallback(showLoaded, context))
        drawerViewModel.apiError.observe(
            lifecycleOwner,
            errorObserver
        )
        onDispose {
            drawerViewModel.tradeTokenLiveDataForOther.removeObserver(tokenObserver)
            drawerViewModel.accountBalanceLiveData.removeObserver(balanceObserver)
            drawerViewModel.apiError.removeObserver(errorObserver)
        }
    }

    Column(
        modifier = Modifier
            .background(AppColors.bottomSheetBackground)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(dimen_24dp))
        // While isShowDetails is true, the sheet shows one account's balance, fixed trading
        // details and actions in place of the tabbed list.
        if (isShowDetails.value) {

            val dataHelper = AppSingleton.getInstance().dataHelper
            // The change-leverage option appears only on the Live tab, and only when the selected
            // account's trading profile is in DERIVATIVES_LIST. Otherwise just deposit and
            // withdraw are listed, so position 2 exists only in the three-option case.
            val options = if (isShowLive.value && Constants.DERIVATIVES_LIST.contains(globalSelectedAccount.tradingProfile)) listOf(
                BottomSheetModal(
                    stringResource(R.string.deposit),
                    painter = painterResource(R.mipmap.deposit)
                ),
                BottomSheetModal(
                    stringResource(R.string.withdraw),
                    painter = painterResource(R.mipmap.withdrawal)
                ),
                BottomSheetModal(
                    stringResource(R.string.change_leverage),
                    painter = painterResource(R.mipmap.change_leverage)
                )

            ) else listOf(
                BottomSheetModal(
                    stringResource(R.string.deposit),
                    painter = painterResource(R.mipmap.deposit)
                ),
                BottomSheetModal(
                    stringResource(R.string.withdraw),
                    painter = painterResource(R.mipmap.withdrawal)
                )
            )
            Column(
                modifier = Modifier.padding(
                    dimen_24dp, 0.dp,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    Modifier.height(dimen_32dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Row(
                        modifier = Modifier.weight(1f)
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.back),
                            contentDescription = "",
                            modifier = Modifier
                                .size(dimen_32dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Going back clears the balance, the currency and the loaded
                                    // flag along with the details flag. Opening another account
                                    // then starts from empty values.
                                    isShowDetails.value = false
                                    accountBalance.value = ""
                                    accountCurrency.value = ""
                                    showLoaded.value = false

                                },
                            colorFilter = ColorFilter.tint(AppColors.icons_default)
                        )
                        // The heading reads the account id from the shared dataHelper's
                        // selectedAccountForLeverage, not from globalSelectedAccount. An absent id
                        // shows as empty text.
                        CustomText(
                            dataHelper.selectedAccountForLeverage.accountId.orEmpty(),
                            Modifier,
                            AppColors.text_heading,
                            dimen_20sp,
                            FontWeight.W600,
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.inter_semibold
                                )
                            )
                        )
                    }

                    val currency = accountDetails.value
                    // The symbol comes from the fetched account details' currency and is blank
                    // when there is none. A null balance is shown as 0.0 before comma formatting.
                    val symbol = currency.data?.accountCurrency?.let {
                        com.brilaria.utils.Utils.getCurrencySymbol(it)
                    } ?: ""

                    CustomText(
                        symbol + Utils.formatWithCommas(accountData.value.balance?.toDouble() ?: 0.0),
                        modifier = Modifier,
                        AppColors.text_brand,
                        dimen_20sp,
                        FontWeight.W600,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_semibold
                            )
                        )
                    )

                }

                Spacer(modifier = Modifier.height(dimen_16dp))
                CustomText(
                    stringResource(R.string.derivatives),
                    Modifier,
                    AppColors.text_heading,
                    dimen_18sp,
                    FontWeight.W500,
                    fontFamily = FontFamily(
                        Font(
                            resId = R.font.inter_medium
                        )
                    )
                )
                Spacer(modifier = Modifier.height(dimen_16dp))
                Row(
                    modifier = Modifier
                        .height(dimen_24dp)
                ) {

                    CustomText(
                        stringResource(com.brilaria.R.string.trade_commission),
                        Modifier.weight(1f),
                        AppColors.text_subheading,
                        dimen_14sp,
                        FontWeight.W400,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_regular
                            )
                        )
                    )
                    // The commission and leverage values on the right are fixed texts, not read
                    // from the selected account.
                    CustomText(
                        "$2/100k",
                        Modifier,
                        AppColors.text_heading,
                        dimen_14sp,
                        FontWeight.W500,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_medium
                            )
                        )
                    )
                }
                Spacer(modifier = Modifier.height(dimen_16dp))
                Row(
                    modifier = Modifier
                        .height(dimen_24dp)
                ) {

                    CustomText(
                        stringResource(R.string.leverage),
                        Modifier.weight(1f),
                        AppColors.text_subheading,
                        dimen_14sp,
                        FontWeight.W400,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_regular
                            )
                        )
                    )
                    CustomText(
                        "1:100",
                        Modifier,
                        AppColors.text_heading,
                        dimen_14sp,
                        FontWeight.W500,
                        fontFamily = FontFamily(
                            Font(
                                resId = R.font.inter_medium
                            )
                        )
                    )
                }
                Spacer(modifier = Modifier.height(dimen_16dp))
                // Both lists are collected here so the leverage click can check them through
                // .value when the tap happens.
                val openTradeList = tradeAppViewModel.openTradeResponse.collectAsState()
                val pendingOrderList = tradeAppViewModel.pendingResponse.collectAsState()
                // The first option is drawn with the primary button colour and a white icon, the
                // others with the secondary colour. clickable comes after the inner horizontal
                // padding, so taps on the 16dp side insets fall outside it.
                options.forEachIndexed { index, value ->

                    Row(
                        modifier = Modifier
                            .padding(0.dp, dimen_16dp, 0.dp, 0.dp)
                            .fillMaxWidth()
                            .height(dimen_64dp)
                            .background(
                                if (index == 0) AppColors.button_primary_button else AppColors.button_secondary_button,
                                RoundedCornerShape(dimen_12dp)
                            )
                            .padding(
                                dimen_16dp,
                                0.dp,
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                when (index) {
                                    // Deposit hides the sheet first, then opens the web view. The
                                    // account id in the URL comes from globalSelectedAccount.
                                    0 -> {
                                        appViewModel.updateShowSwitchAccount(false)
                                        val url =
                                            "https://portal.broker.example//fund//deposit?token=" + Utils.CRM_TOKEN + "&platform=mobile&account_id=" + globalSelectedAccount.accountId
                                        val intent =
                                            Intent(context, WebViewActivity::class.java).apply {
                                                putExtra("title", "Deposit")
                                                putExtra("type", "deposit")
                                                putExtra("url", url)
                                            }
                                        context.startActivity(intent)
                                    }

                                    // Withdraw hides the sheet and opens the web view without an
                                    // account id or a type extra, the same way the drawer footer
                                    // does.
                                    1 -> {
                                        appViewModel.updateShowSwitchAccount(false)
                                        val url =
                                            "https://portal.broker.example//fund/withdrawal?token=" + Utils.CRM_TOKEN + "&platform=mobile"
                                        val intent =
                                            Intent(context, WebViewActivity::class.java).apply {
                                                putExtra("title", "Withdrawal")
                                                putExtra("url", url)
                                            }
                                        context.startActivity(intent)
                                    }

                                    2 -> {
                                        // The leverage screen opens only while there are neither
                                        // open trades nor pending orders. Either one shows the
                                        // warning dialog instead. The lists are read at click time
                                        // through .value.
                                        if (!(openTradeList.value.isNotNull() && !openTradeList.value.data.isNullOrEmpty() || pendingOrderList.value.isNotNull() && !pendingOrderList.value.data.isNullOrEmpty())) {
                                            appViewModel.updateShowSwitchAccount(false)
                                            // The leverage screen is opened on the inner
                                            // navController that MainScaffold passes in as
                                            // navController.
                                            navController.navigate("changeLeverage")
                                        } else showDialog = true
                                    }

                                    3 -> {
                                        appViewModel.updateShowSwitchAccount(false)

                                    }

                                }
                            }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Image(
                            painter = value.painter,
                            contentDescription = "",
                            modifier = Modifier.size(dimen_32dp),
                            colorFilter = ColorFilter.tint(
                                if (index == 0) AppColors.icons_white else AppColors.icons_default
                            )
                        )
                        Spacer(modifier = Modifier.width(dimen_16dp))
                        CustomText(
                            value.title,
                            Modifier,
                            AppColors.text_heading,
                            dimen_18sp,
                            FontWeight.W500,
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.inter_medium
                                )
                            )
                        )

                    }
                }

            }


        } else {
            // This is the list view: a heading, the Live and Demo tabs with their underline, then
            // the accounts of the chosen tab or an empty message.
            CustomText(
                stringResource(R.string.switch_accounts),
                Modifier
                    .padding(
                        dimen_24dp, 0.dp, 0.dp, 0.dp
                    ),
                AppColors.text_heading,
                dimen_24sp,
                FontWeight.W600,
                FontFamily(Font(resId = R.font.inter_semibold))
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            Row(
                modifier = Modifier
                    .height(dimen_48dp)
                    .padding(dimen_24dp, 0.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both tab handlers clear the balance, the currency and the row selection but
                // leave showLoaded unchanged. Only the back icon in the details view resets it.
                CustomText(
                    stringResource(R.string.live),
                    Modifier
                        .width(dimen_100dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                            accountBalance.value = ""
                            accountCurrency.value = ""
                            isShowLive.value = true
                            selectedIndex.intValue = -1
                        }),
                    if (isShowLive.value) AppColors.text_selected else AppColors.text_unselected,
                    dimen_16sp,
                    FontWeight.W400,
                    fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.width(dimen_20dp))
                CustomText(
                    stringResource(R.string.demo),
                    Modifier
                        .width(dimen_100dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                            accountBalance.value = ""
                            accountCurrency.value = ""
                            isShowLive.value = false
                            selectedIndex.intValue = -1
                        }),
                    if (isShowLive.value) AppColors.text_unselected else AppColors.text_selected,
                    dimen_16sp,
                    FontWeight.W400,
                    fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                    textAlign = TextAlign.Center
                )
            }
            // Underline indicator under the selected live/demo tab
            Row(
                modifier = Modifier
                    .padding(dimen_24dp, 0.dp)
            ) {
                // Each underline has the same 100dp width and 20dp gap as the tab labels above, so
                // the coloured bar lines up under the selected tab.
                CustomText(
                    "",
                    Modifier
                        .width(dimen_100dp)
                        .background(if (isShowLive.value) AppColors.text_selected else Color.Transparent)
                        .height(dimen_4dp)
                )
                Spacer(Modifier.width(dimen_20dp))
                CustomText(
                    "",
                    Modifier
                        .width(dimen_100dp)
                        .background(if (!isShowLive.value) AppColors.text_selected else Color.Transparent)
                        .height(dimen_4dp)
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.border_default)
            )
            Spacer(modifier = Modifier.height(dimen_24dp))
            // The list is drawn only when the chosen tab has accounts. Live maps to list2 and Demo
            // maps to list1, matching the filters above.
            if ((isShowLive.value && list2.isNotEmpty()) || (!isShowLive.value && list1.isNotEmpty())){
                Column {
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(min = dimen_150dp)
                    ) {
                        // Each item gets the same list it belongs to, plus the shared selection,
                        // loading, balance and details states. Through these an item can select an
                        // account, load its balance and open the details view.
                        itemsIndexed(if (isShowLive.value) list2 else list1) { index, it ->
                            AccountListItem(
                                index = index,
                                items = if (isShowLive.value) list2 else list1,
                                globalSelectedAccount = appViewModel.globalSelectedAccount.collectAsState(),
                                selectedIndex = selectedIndex,
                                currentRoute = currentRoute,
                                appViewModel = appViewModel,
                                tradeAppViewModel = tradeAppViewModel,
                                context = context,
                                handleSwitchPress = handleSwitchPress,
                                showLoaded = showLoaded,
                                accountDetails = accountDetails,
                                accountData = accountData,
                                accountBalance = accountBalance,
                                isShowDetails = isShowDetails,
                                drawerViewModel = drawerViewModel
                            )
                        }
                    }
                }
            }
            else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The empty message follows the selected tab, so an empty Live tab reports no
                    // live account even when demo accounts exist.
                    if (isShowLive.value) CustomText(
                        stringResource(R.string.no_live_account),
                        Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    ) else CustomText(
                        stringResource(R.string.no_demo_account),
                        Modifier.fillMaxWidth(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(resId = R.font.inter_regular)),
                        textAlign = TextAlign.Center
                    )
                }
            }

        }
    }

}
