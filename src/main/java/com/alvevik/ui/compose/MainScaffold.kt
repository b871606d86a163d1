package com.alvevik.ui.compose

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
import com.alvevik.payload.BottomSheetModal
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
import com.brilaria.components.color.AppColors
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

@Composable
fun MainScaffold(rootNavController: NavHostController, appViewModel: AppViewModel) {

    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Null until the inner graph has a destination.
    val currentRoute = navBackStackEntry?.destination?.route

    val viewModel = hiltViewModel<TradeViewModal>()

    val socialViewModel = hiltViewModel<SocialViewModel>()

    // The bars can move by at most this many pixels, which matches the bottomBarHeight passed to
    // BottomAppBar.
    val maxOffsetPx = with(LocalDensity.current) { dimen_70dp.toPx() }
    var offsetPx by remember { mutableFloatStateOf(0f) }

    val isToolWindow = remember { mutableStateOf<Boolean>(false) }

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
    // Falls back to 0 while the profile, or its user, has not loaded.
    val verifiedStatus = user?.verifiedStatus ?: 0

    val selectedAccountType = appViewModel.globalSelectedAccount.collectAsState()


    val isTokenRefresh = appViewModel.isTokenRefresh.collectAsState()


    // Track if the scaffold is ready
    val isScaffoldReady = remember { mutableStateOf(false) }

    val globalAccountSwitch = viewModel.globalAccountSwitch.collectAsStateWithLifecycle()



    // Keyed on the flag's value, so the block runs on every change. Only a change to true sends a
    // refresh request.
    LaunchedEffect(isTokenRefresh.value) {
        if (isTokenRefresh.value) {
            val loginResponse = Utils.Factory.getLoginResponse(context)
            val payload = RefreshTokenRequest()
            val refreshToken = loginResponse?.data?.user?.refreshToken
            payload.refreshToken = refreshToken.toString()
            // Takes whichever account is selected at the moment the refresh fires.
            payload.accountId = selectedAccountType.value.actAccountId
            driveViewModel.fetchRefreshToken(payload)
        }
    }



    val orderEventListener: (JSONObject) -> Unit = { jsonData ->
        scope.launch {
            // update both view models
        }
    }

    // Register listener
    DisposableEffect(Unit) {
        // Both the add and the remove use the lambda captured in this one effect run. Later
        // recompositions create new lambdas, but those are never registered.
        orderEventEmitter.addListener(orderEventListener)

        onDispose {
            orderEventEmitter.removeListener(orderEventListener)
        }
    }



    // Share the TradeViewModal instance through AppSingleton
     LaunchedEffect(Unit) {
         // The shared instance is set before the ready flag flips. Anything shown after the delay
         // can therefore read it from AppSingleton. The scaffold stays unrendered for 900 ms on
         // each entry into composition.
         AppSingleton.getInstance().tradeViewModal = viewModel
         delay(900)
         isScaffoldReady.value = true
     }



    // Runs once per entry into composition. The selected account is read once here, so switching
    // accounts later does not re-run these fetches.
    LaunchedEffect(Unit) {

        // GET BALANCE DATA
           watchListViewModel.fetchAccountBalance(viewModel)

            driveViewModel.fetchUserProfile(appViewModel,viewModel)

            // GET MARKET SESSION
            watchListViewModel.fetchMarketSessions(viewModel)

            // The chart range runs from one month back up to today in the device's time zone, and
            // both ends are passed as ISO date strings.
            val startDate = getStartDate(DateRange.ONE_MONTH)
            val endDate = LocalDate.now(ZoneId.systemDefault())
            val actAccountId = selectedAccountType.value.actAccountId
            val demoLive = selectedAccountType.value.demoLive


            // Realised PNL and portfolio charts need an account id, so they are skipped when it is
            // null or empty. The top gainer lists do not depend on the account.
            if (!actAccountId.isNullOrEmpty()){
                driveViewModel.getRealisedPNL(actAccountId ,viewModel,demoLive)
                 driveViewModel.fetchPortfolioValueCharts(demoLive ,actAccountId,
                     startDate.toString(),endDate.toString())
            }
            driveViewModel.fetchTopGainer("Stock","NASDAQ",20)
            driveViewModel.fetchTopGainerFunds("ETF",20)


            // The dashboard flag turns true 2000 ms after the requests are started, whether or not
            // their responses have arrived.
            delay(2000)
            isShowDashboard.value = true

    }

    LaunchedEffect(watchListViewModel) {
        // Observers are tied to the lifecycle owner, so LiveData stops delivering to them once
        // that owner is destroyed. The key makes registration happen once per view model instance.
        watchListViewModel.marketSessionLiveData.observe(owner) { response ->

        }
        watchListViewModel.watchlistLiveData.observe(owner) { response ->
        }
    }

    LaunchedEffect(driveViewModel ) {
        driveViewModel .refreshTokenLiveData.observe(owner) { response ->

        }
        driveViewModel .refreshTokenError.observe(owner) { response ->

        }
        driveViewModel .instrumentLiveData.observe(owner) { response ->

        }
        driveViewModel .tradeTokenLiveData.observe(owner) { response ->

        }
        driveViewModel .configLiveData.observe(owner) { response ->

        }
        driveViewModel .topGainerLiveData.observe(owner) { response ->

        }
        driveViewModel .realisedPNLLiveData.observe(owner) { response ->

        }
        driveViewModel .topGainerFundsLiveData.observe(owner) { response ->

        }
        driveViewModel .portfolioValueChartLiveData.observe(owner) { response ->

        }
        driveViewModel .openTradeLiveData.observe(owner) { response ->

        }
        driveViewModel .userProfileLiveData.observe(owner) { response ->

        }
        driveViewModel .apiError.observe(owner) { response ->
        }
    }


    val navigationItem = listOf(NavItem.Dashboard,
        NavItem.Community,NavItem.Trade,NavItem.Positions)

    // The bottom bar is shown only when the current route exactly equals one of these strings. A
    // null route, for example before the graph has a destination, hides it.
    val items = listOf("dashboard", "deal_portfolio","Market","social_d")


    val globalDialog = viewModel.globalDialog.collectAsState()
    // Show dialog while the global dialog is flagged as shown
    if (globalDialog.value.isShow) {
        // The dismiss handler replaces the dialog state with an empty, hidden one, which removes
        // the dialog on the next recomposition.
        InsufficientMarginDialog(
            title = globalDialog.value.title,
            msg = globalDialog.value.msg,
            onDismiss = {
                viewModel.showGlobalDialog(GlobalDialog("","",false))// Clear the popup variable
            }
        )
    }


    // Moves the bars by up to the bottom bar height while scrolling
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Runs before the scrolling child sees the delta, so the bars collapse or expand
             * first. The list scrolls only once the offset has reached a bound.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val oldOffset = offsetPx
                // Clamps the offset to the range [-maxOffsetPx, 0] and returns only the part it
                // actually moved, so the child list gets the rest of the drag. For example, with
                // maxOffsetPx = 210 (70dp at density 3), offsetPx = -200 and available.y = -30,
                // the offset becomes -210 and Offset(0, -10) is consumed.
                offsetPx = (offsetPx + available.y).coerceIn(-maxOffsetPx, 0f)
                return Offset(0f, offsetPx - oldOffset)
            }

            override suspend fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // A positive leftover after the child has scrolled means the child is already at
                // its top. In that case the bars snap fully back into view instead of following
                // the drag.
                if (available.y > 0f) {
                    offsetPx = 0f
                }

                return Offset.Zero
            }
        }
    }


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
    // The sheet opens straight to full height with no half-expanded step. This state backs the
    // switch account sheet below.
    val showMarketSessionState1 = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val accountList=AppSingleton.getInstance().accountList




    // Closing the sheet clears the global flag, so the sheet leaves composition through that state
    // rather than through local state.
    if (showSwitchAccoountState.value) {
        BottomSheet(bottomSheetState = showMarketSessionState1,
            closeBottomSheet = {
                appViewModel.updateShowSwitchAccount(false)
            },
            showBottomSheet = showSwitchAccoountState.value){
            AccountsListingRow(
                navBackStackEntryRoute = currentRoute ?: "",
                accountList = accountList,
                appViewModel = appViewModel,
                bottomSheetNavController = navController,
                rootNavController = rootNavController,
                viewModel = viewModel,
                onSwitchAccountClick = {           },
                developerLoginClick = {
                }
            )
        }
    }



    // While the flag is false nothing is drawn, neither the loader nor the drawer.
    if (isScaffoldReady.value) { // Render only after the initial delay has elapsed
        // While an account switch is in progress, the whole drawer and scaffold are replaced by
        // the loader.
        if (globalAccountSwitch.value) {
            // Loader shown while the account is being switched
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                val loaderResponse= TradeUtils.Factory.getLoader()

                // An empty loader string falls back to the progress indicator. Otherwise the
                // string is loaded as image data.
                if (loaderResponse.isNotEmpty()) {
                    val imageLoader = ImageLoader.Builder(context)
                        .components {
                            // The GIF decoder is registered so that an animated loader image plays
                            // instead of showing a single frame.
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
                        color = AppColors.theme,
                        strokeWidth = dimen_2dp
                    )
                }
            }
        } else {
            // Drawer gestures are turned off below, so the drawer opens and closes only through
            // drawerState from the top bar and menu handlers, never by swiping.
            ModalNavigationDrawer(
                drawerContent = {
                                Column(   modifier = Modifier.background(DealingAppColors.background).fillMaxHeight().fillMaxWidth(), ) {
                                  Column(modifier = Modifier.weight(1f).padding(horizontal = dimen_24dp)) {
                                    Spacer(Modifier.height(dimen_20dp))

                                    // This flag swaps the drawer's content between the tools list
                                    // and the main menu. The back icon below sets it to false
                                    // again, and NavigationItemsRow receives the same state so it
                                    // can switch to tools.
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

                                        ListTools(
                                            drawerState = drawerState,
                                            modifier = Modifier.weight(1f),
                                            listTools = listTools,
                                            navController = navController)
                                    } else {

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
                Scaffold (
                    topBar = {
                        TopAppBar(
                            currentRoute = currentRoute,
                            appViewModel = appViewModel,
                            drawerState = drawerState,
                            viewModel = viewModel,
                            navController = navController
                        )
                    },
                    bottomBar = {

                        if (currentRoute in items) {
                            BottomAppBar(
                                navItems = navigationItem,
                                navController = navController,
                                currentRoute = currentRoute,
                                bottomBarHeight = dimen_70dp
                            )
                        }
                    }
                ) { innerPadding ->
                    NavGraphSetup(
                        rootNavController = rootNavController,
                        navController = navController,
                        innerPadding = innerPadding,
                        appViewModel = appViewModel,
                        viewModel,
                        socialViewModel,
                        isShowDashboard,
                        nestedScrollConnection = nestedScrollConnection,
                        payload=null,
                        false,{},
                        context = context
                    )
                }

            }
        }
    }
}
