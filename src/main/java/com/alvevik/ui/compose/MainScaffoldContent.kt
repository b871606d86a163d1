/*
 * Picks which top header to draw above the main content by matching the current route string
 * against fixed route names. Some routes get a dedicated header and a listed group gets no header
 * at all. Any unmatched route, and a null route, falls back to CommonHeader.
 */
package com.alvevik.ui.compose

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import com.alvevik.application.AppViewModel
import com.alvevik.components.headers.CommonHeader
import com.alvevik.components.headers.CreateAlertHeader
import com.alvevik.components.headers.Header
import com.alvevik.components.headers.HeaderCommunity
import com.alvevik.components.headers.HeaderEditWatchlist
import com.alvevik.components.headers.OrderScreenHeader
import com.brilaria.application.TradeViewModal
import kotlinx.coroutines.launch

// Top bar header chosen by the current route
@Composable
fun MainScaffoldContent(
    currentRoute: String?,
    appViewModel: AppViewModel,
    tradeAppViewModel: TradeViewModal,
    navController: NavHostController,
    drawerState: DrawerState
) {
    val scope = rememberCoroutineScope()
    // Matching is plain string equality. Entries containing {placeholders} therefore match only
    // when currentRoute holds that route template text itself. The empty branch draws nothing, so
    // those screens have no top header.
    when (currentRoute) {
        // A null route gets the same CommonHeader as the else branch.
        null -> CommonHeader(navController, appViewModel)
        "operationScreen", "create_post",
        "followers/{accountId}/{displayName}", "changeLeverageSuccess",
        "success_screen", "profile/{federationId}",
        "InstrumentsScreen", "followings/{accountId}/{displayName}",
        "successOperation" -> { }

        "Market", "dashboard", "deal_portfolio",
            -> Header(
            appViewModel, tradeAppViewModel, currentRoute, navController, drawerState,
            // The account block (Live/Demo ▾) raises the accounts sheet; the menu icon opens the drawer.
            onTap = { appViewModel.updateShowSwitchAccount(true) }
        )

        "edit_watchlist_screen" -> HeaderEditWatchlist(navController, appViewModel, tradeAppViewModel)
        "create_alert_screen" -> CreateAlertHeader(tradeAppViewModel, navController)
        "Charts" -> OrderScreenHeader(appViewModel, navController, tradeAppViewModel)
        "social_d" -> HeaderCommunity(navController, drawerState)
        else -> CommonHeader(navController, appViewModel)
    }
}
