/*
 * Builds the header bars for several Compose screens. Most of them are a 64dp `Row` with the
 * themed background, 24dp horizontal padding and 32dp icons. Each icon uses a `clickable` with
 * `indication = null`, so taps show no ripple. Taps either navigate through `NavController`, open
 * the drawer in a coroutine, or set flags on `TradeViewModal`, `AppViewModel` or `TradeSingleton`
 * for other screens to act on. View-model flows are read with `collectAsState`, so the bars
 * recompose when those flows emit. Singleton and `Utils` values are read directly during
 * composition instead. `OrderScreenHeader` keeps its own tab selection and copies each change to
 * the trade view model.
 */
package com.alvevik.components.headers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_14sp
import com.alvevik.ui.theme.dimen_16dp
import com.alvevik.ui.theme.dimen_20dp
import com.alvevik.ui.theme.dimen_24dp
import com.alvevik.ui.theme.dimen_2dp
import com.alvevik.ui.theme.dimen_32dp
import com.alvevik.ui.theme.dimen_3dp
import com.alvevik.ui.theme.dimen_64dp
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.socket.socketConnectionEmitter
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import kotlinx.coroutines.launch

/**
 * Main tabbed-screen bar with three parts: a drawer button, an equity and account-type block that
 * calls `onTap`, and trailing icons. Which trailing icons appear depends on `currentRoute`, the
 * history-tab flag and `isShowViewMode`.
 */
@Composable
fun Header(
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    currentRoute: String,
    navController: NavController,
    drawerState: DrawerState,
    isShowViewMode: Boolean = true,
    onTap: () -> Unit
) {
    // Each `collectAsState` subscribes this composable to its flow, so a new account, amount,
    // history-tab or selected-account value recomposes the whole header.
    val accountBalanceResponse = tradeAppViewModel.globalAccountDetails.collectAsState()
    val amountData = tradeAppViewModel.globalAmountData.collectAsState()
    val isHistoryTab = tradeAppViewModel.globalHistoryTab.collectAsState()
    val selectedAccountData=appViewModel.globalSelectedAccount.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // Holds the last connection state reported by the socket emitter; `remember` keeps it across
    // recompositions while the header stays in composition.
    val socketStatus = remember {mutableStateOf(false)}

    val socketListener={ isConnected:Boolean ->
        socketStatus.value=isConnected
    }

    // Track the socket connection state while this header is shown
    DisposableEffect(Unit) {
        // Keyed on `Unit`, this effect runs once each time the header enters composition.
        // `onDispose` removes the same lambda instance that was added here, even though later
        // recompositions create new `socketListener` lambdas, so the registered listener is the
        // one taken off.
        socketConnectionEmitter.addListener(socketListener)
        onDispose {
            socketConnectionEmitter.removeListener(socketListener)
        }
    }

    // The extra top padding of `dimen_10dp` comes from the `brilaria` theme package and shifts the
    // content down within the fixed 64dp height.
    Row(
        modifier = Modifier
            .height(dimen_64dp)
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp)
            .padding(top = com.brilaria.ui.theme.dimen_10dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Drawer button. The remembered `MutableInteractionSource` gives this `clickable` one
        // stable source across recompositions, and `indication = null` suppresses the ripple.
        Image(
            painter = painterResource(R.mipmap.navigation_drawer),
            contentDescription = stringResource(id = R.string.content_description),
            modifier = Modifier
                .size(dimen_32dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // `DrawerState.open()` is a suspend function that animates the drawer, so it
                    // needs a coroutine. `rememberCoroutineScope` ties that coroutine to this
                    // composition, so it is cancelled if the header leaves.
                    coroutineScope.launch {
                        drawerState.open()
                    }
                },
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )

        Spacer(modifier = Modifier.width(dimen_16dp))

        // `weight(1f)` gives this column all the width left after the drawer icon and spacer,
        // which pushes the route-dependent icons to the right edge. A tap anywhere in the column,
        // including the down arrow, goes to `onTap`.
        Column(
            modifier = Modifier
                .clickable (
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){
                    onTap()
                }.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If account details, their data or the currency is null, the symbol becomes an empty
            // string and only the number is shown.
            val accountCurrency = accountBalanceResponse.value.data?.accountCurrency
            val currencySymbol = if (accountCurrency == null) "" else Utils.getCurrencySymbol(accountCurrency)
            // Only an empty equity string falls back to the account amount; a null equity is not
            // replaced. For example, equity "" with account amount "1500.25" renders as the
            // currency symbol followed by 1500.25.
            val equity =
                if (amountData.value.equity?.isEmpty() == true)
                    accountBalanceResponse.value.data?.amount
            else amountData.value.equity
            CustomText(
                text = "$currencySymbol$equity"
            )

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // Only `demoLive == 1` shows the live label; every other value shows demo.
                val type = if (selectedAccountData.value.demoLive == 1) stringResource(id = R.string.live) else stringResource(
                    id = R.string.demo
                )
                CustomText(
                    text = type,
                    color = AppColors.text_subheading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular))
                )
                Spacer(modifier = Modifier.width(dimen_3dp))
                // Decorative arrow with no click handler of its own; it sits inside the clickable
                // column.
                Image(
                    painter = painterResource(id = R.mipmap.down_arrow),
                    contentDescription = stringResource(id = R.string.content_description),
                    modifier = Modifier
                        .size(dimen_20dp),
                    colorFilter = ColorFilter.tint(AppColors.icons_faded)
                )
            }
        }

        // The search icon appears only on the "Market" route and opens "InstrumentsScreen".
        if (currentRoute == "Market") {
            Image(
                painter = painterResource(R.mipmap.search),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        navController.navigate("InstrumentsScreen")
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
        }

        // The view-mode icon is hidden on "dashboard", while the history tab is active, or when
        // the caller passes `isShowViewMode = false`. On "deal_portfolio" the same slot shows a
        // filter icon that navigates to "Filter"; on any other route it opens the view-mode bottom
        // sheet through `TradeUtils`.
        if (currentRoute != "dashboard" && !isHistoryTab.value && isShowViewMode) {
            Spacer(modifier = Modifier.width(dimen_16dp))
            Image(
                painter = if (currentRoute == "deal_portfolio") painterResource(R.mipmap.filter_positions)
                else painterResource(R.mipmap.view_mode),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        if (currentRoute == "deal_portfolio") {
                            navController.navigate("Filter")
                        } else
                            TradeUtils.openViewModeBottomSheet(tradeAppViewModel)
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
        }

    }
}

/**
 * Community bar: drawer button, then the user name with an optional federation line, then a search
 * icon that navigates to "search".
 */
@Composable
fun HeaderCommunity(
    navController: NavController, drawerState: DrawerState
) {

    // Scope for the suspend `drawerState.open()` call, cancelled together with this composable.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .height(dimen_64dp)
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp)
            .padding(top = com.brilaria.ui.theme.dimen_10dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.mipmap.navigation_drawer),
            contentDescription = stringResource(id = R.string.content_description),
            modifier = Modifier
                .size(dimen_32dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    coroutineScope.launch {
                        drawerState.open()
                    }
                },
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )

        Spacer(modifier = Modifier.width(dimen_16dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The user name is fetched through `Utils` with the application context during
            // composition, not collected from a flow. A null result is shown as an empty string.
            CustomText(
                text = Utils.getUsername(DealApp.instance.applicationContext) ?: "",
                color = AppColors.text_heading,
                fontSize = com.brilaria.ui.theme.dimen_18sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
            val federationName = Utils.getFederationName(DealApp.instance.applicationContext)
            // The federation line is left out entirely when the name is null or empty, so the
            // column then shows only the user name.
            if (!federationName.isNullOrEmpty()) {
                CustomText(
                    text = federationName,
                    color = AppColors.text_subheading,
                    fontSize = dimen_14sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            }
        }

        // Unlike `Header`, this search icon is shown on every route.
        Image(
            painter = painterResource(R.mipmap.search),
            contentDescription = stringResource(id = R.string.content_description),
            modifier = Modifier
                .size(dimen_32dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    navController.navigate("search")
                },
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )

    }
}

/**
 * Back-only bar; tapping the icon pops the top destination off the nav back stack.
 */
@Composable
fun CommonHeader(
    navController: NavController, appViewModel: AppViewModel
) {

    // Reading `.value` of the collected theme flow subscribes this composable, so it recomposes
    // when `globalTheme` emits.
    val selectedTheme = appViewModel.globalTheme.collectAsState().value

    Row(
        modifier = Modifier
            .height(dimen_64dp)
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Image(
            painter = painterResource(R.mipmap.back),
            contentDescription = stringResource(id = R.string.content_description),
            modifier = Modifier
                .size(dimen_32dp)
                .clickable (
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){
                    navController.popBackStack()
                },
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )
    }
}

/**
 * Order-screen header in two rows. The top row has back, charts and alerts icons. Below it is a
 * horizontally scrolling tab strip whose tabs depend on the selected instrument's type.
 */
@Composable
fun OrderScreenHeader(
    appViewModel: AppViewModel,
    navController: NavController,
    tradeAppViewModel: TradeViewModal
) {
    // Plain `remember` with no key: the selection restarts at 0 each time the header enters
    // composition and is not kept across configuration changes.
    var selectedTabIndex by remember { mutableStateOf(0) }

    // Read once per composition from the singleton; a later change to `selectedSymbol` is picked
    // up only when something else triggers recomposition.
    val selectedSymbol = TradeSingleton.getInstance().selectedSymbol

    val instruments = TradeSingleton.getInstance().instrumentList.data.instruments

    // Takes the first instrument whose `mn` equals the selected symbol. `get(0)` throws
    // `IndexOutOfBoundsException` when nothing matches, so the selected symbol must already be in
    // the instrument list.
    val itemData = instruments.filter { it.mn == selectedSymbol }.get(0)
    // Prints the normalized type and exchange to standard output each time this composable
    // recomposes.
    println("item.other.type---1 ${itemData.type.trim().uppercase()}" )
    println("item.other.type---2 ${itemData.exchange.trim().uppercase()}" )

    // Tabs shown depend on the instrument type
    val availableTabs = when (itemData.type.trim().uppercase()) {
        "INDICES" -> listOf(
            stringResource(id = com.brilaria.R.string.order),
            stringResource(id = com.brilaria.R.string.overview),
            stringResource(id = com.brilaria.R.string.news),
        )

        "CURRENCIES" -> listOf(
            stringResource(id = com.brilaria.R.string.order),
            stringResource(id = com.brilaria.R.string.overview),
            stringResource(id = com.brilaria.R.string.news),
        )

        "CFD" -> listOf(
            stringResource(id = com.brilaria.R.string.order),
        )

        "ETF" -> listOf(
            stringResource(id = com.brilaria.R.string.order),
            stringResource(id = com.brilaria.R.string.overview),
            stringResource(id = com.brilaria.R.string.profile),
            stringResource(id = com.brilaria.R.string.fund_ownership),
            stringResource(id = com.brilaria.R.string.news),
        )

        "FUND" -> listOf(
            stringResource(id = com.brilaria.R.string.order),
            stringResource(id = com.brilaria.R.string.overview),
            stringResource(id = com.brilaria.R.string.profile),
            stringResource(id = com.brilaria.R.string.news),
        )

        "CRYPTO" -> listOf(
            stringResource(id = com.brilaria.R.string.order),
            stringResource(id = com.brilaria.R.string.overview),
            stringResource(id = com.brilaria.R.string.news),
        )

        else -> listOf(
            stringResource(id = com.brilaria.R.string.order),
            stringResource(id = com.brilaria.R.string.overview),
            stringResource(id = com.brilaria.R.string.profile),
            stringResource(id = com.brilaria.R.string.ratios),
            stringResource(id = com.brilaria.R.string.financials),
            stringResource(id = com.brilaria.R.string.corporate_calender),
            stringResource(id = com.brilaria.R.string.fund_ownership),
            stringResource(id = com.brilaria.R.string.news),
        )
    }

    // Outer column stacks the icon row above the tab strip, sharing the background and 24dp side
    // padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The `Spacer` with `weight(1f)` takes the free width, so the back icon stays left and the
        // chart and alert icons sit at the right edge.
        Row(
            modifier = Modifier
                .height(dimen_64dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.mipmap.back),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable (
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // Resets the shared charts index to the first tab before popping. This
                        // keeps it consistent with `selectedTabIndex`, which starts again at 0 the
                        // next time this header is composed.
                        tradeAppViewModel.updateChartsIndex(0)
                        navController.popBackStack()
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )

            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(R.mipmap.chart_icon),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .size(dimen_32dp)
                    .clickable (
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // Sets the shared `toolsOpened` flag before navigating, so it is already
                        // set when "full_charts" is composed.
                        TradeSingleton.getInstance().toolsOpened = true
                        navController.navigate(
                            "full_charts"
                        )

                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )

            Image(
                painter = painterResource(R.mipmap.alert),
                contentDescription = stringResource(id = R.string.content_description),
                modifier = Modifier
                    .padding(start = dimen_16dp)
                    .size(dimen_32dp)
                    .clickable (
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // Records "Charts" as the origin on the singleton before opening "Alerts",
                        // so that screen can tell where it was entered from.
                        TradeSingleton.getInstance().comingFrom="Charts"
                        navController.navigate("Alerts")
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )

        }

        // `horizontalScroll` lets the tab strip be wider than the screen; the default list has
        // eight tabs.
        Row(
            modifier = Modifier
                .padding(top = dimen_16dp)
                .fillMaxWidth()
                .drawBehind {
                }
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Tab counts by trimmed, upper-cased type: INDICES, CURRENCIES and CRYPTO give 3; CFD
            // gives 1; ETF gives 5; FUND gives 4; any other type gives 8. Because of the trimming,
            // " etf" matches ETF.
            availableTabs.forEachIndexed { index, text ->
                Column(
                    modifier = Modifier
                        .padding(start = dimen_16dp, end = dimen_16dp)
                        .drawBehind {
                            // Underline the selected tab
                            val strokeWidthDp = dimen_2dp
                            // `drawBehind` comes before the bottom padding, so `size` includes
                            // that 10dp and the underline sits below it. The line is centred at
                            // `height - stroke/2` so its lower edge touches the bottom. For
                            // example, 2dp at density 3 is 6px; with a 60px height the line is
                            // drawn at y=57 and covers 54 to 60.
                            val strokeWidthPx = strokeWidthDp.toPx()
                            val verticalOffset = size.height - strokeWidthPx / 2
                            // Unselected tabs draw the same line in `Color.Transparent`, so
                            // switching selection only changes the colour.
                            drawLine(
                                color = if (selectedTabIndex == index) AppColors.text_brand else Color.Transparent,
                                start = Offset(x = 0f, y = verticalOffset),
                                end = Offset(x = size.width, y = verticalOffset),
                                strokeWidth = strokeWidthPx
                            )

                        }
                        .padding(
                            bottom = com.brilaria.ui.theme.dimen_10dp
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The local index drives this strip's colours and underline, while the
                            // view-model index carries the selection to other composables.
                            selectedTabIndex = index
                            tradeAppViewModel.updateChartsIndex(index)
                            // Only the eight-tab default list has an index 7, its final news tab;
                            // the shorter lists reach at most index 4. So only that tab calls
                            // `updateShowTitle(false)`.
                            if (index == 7) {
                                appViewModel.updateShowTitle(false)
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The selected tab gets the brand colour and the semi-bold italic font from
                    // the `brilaria` resources; the others use the unselected colour and medium
                    // font.
                    CustomText(
                        text = text,
                        modifier = Modifier,
                        color = if (selectedTabIndex == index) AppColors.text_brand else AppColors.text_unselected,
                        fontSize = com.brilaria.ui.theme.dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = if (selectedTabIndex == index) FontFamily(Font(com.brilaria.R.font.inter_semi_bold_italic)) else FontFamily(
                            Font(R.font.inter_medium)
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

    }

}

/**
 * Alert-editor bar: back button on the left and, when the current alert data carries a symbol, a
 * delete icon on the right.
 */
@Composable
fun CreateAlertHeader(
    tradeAppViewModel: TradeViewModal,
    navController: NavController
){

    val alertType=TradeSingleton.getInstance().dataHelper.alertType
    // Both values come from the singleton's `dataHelper` during composition and are not observed,
    // so the delete icon reflects them as of the last recomposition.
    val alertData=TradeSingleton.getInstance().dataHelper.alertData


    Row(
        modifier = Modifier
            .height(dimen_64dp)
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Image(
            painter = painterResource(R.mipmap.back),
            contentDescription = stringResource(id = R.string.content_description),
            modifier = Modifier
                .size(dimen_32dp)
                .clickable (
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){
                    navController.popBackStack()
                },
            colorFilter = ColorFilter.tint(AppColors.icons_default)
        )

        Spacer(modifier = Modifier.weight(1f))

        // A null `alertData`, a null symbol or an empty symbol all hide the delete icon.
        if (alertData?.symbol?.isNotEmpty() == true){
            Image(
                painter = painterResource(R.mipmap.delete),
                contentDescription = "delete",
                modifier = Modifier
                    .padding(start = dimen_16dp)
                    .size(dimen_32dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                            // Does not delete anything here; it only sets the view model's
                            // delete-alert flag to true.
                            tradeAppViewModel.updateGlobalDeleteAlert(true)
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
        }

    }

}

/**
 * Watchlist-edit bar with a back icon and a delete icon, both at 24dp instead of the 32dp used by
 * the other headers.
 */
@Composable
fun HeaderEditWatchlist(navController: NavController,
                        appViewModel: AppViewModel,
                        tradeAppViewModel: TradeViewModal){

    // Both painters are resolved once per composition, before the layout, and reused by the images
    // below.
    val backButton=painterResource(id = R.mipmap.back)
    val deleteButton=painterResource(id = R.mipmap.delete)

    Row(
        modifier = Modifier
            .height(dimen_64dp)
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(horizontal = dimen_24dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The inner row fills the outer 64dp row, and its weighted `Spacer` pushes the delete icon
        // to the far end.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                painter = backButton,
                contentDescription = "back",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable (
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // Returns to the previous destination without changing any view-model
                        // state.
                        navController.popBackStack()
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = deleteButton,
                contentDescription = "back",
                modifier = Modifier
                    .size(dimen_24dp)
                    .clickable (
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ){
                        // Like the alert header, this only sets the view model's delete-watchlist
                        // flag to true; no deletion happens in this composable.
                        tradeAppViewModel.updateGlobalDeleteWatchlist(true)
                    },
                colorFilter = ColorFilter.tint(AppColors.icons_default)
            )
        }
    }
}
