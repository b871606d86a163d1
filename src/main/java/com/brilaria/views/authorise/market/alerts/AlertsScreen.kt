/*
 * Shows the market alerts screen: a heading, two tabs for active and triggered alerts, the list
 * for the chosen tab, and a button that starts creating an alert. AlertsScreen gets an
 * AlertsViewModel from Hilt and hands it to AlertsView. AlertsView requests both alert lists once
 * and passes the view model, tab number and navigation controller down to AlertListView.
 * AlertListView picks the view model response for its tab and renders each entry through
 * AlertItemContent. It also keeps the latest socket messages so a bottom sheet can show the live
 * quote for the alert held in its alertData state. Screens share data through the TradeSingleton's
 * dataHelper, which the create button resets before navigating.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package com.brilaria.views.authorise.market.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.nodata.NoDataScreen
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.models.local.DataHelper
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.socketEventEmitter
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_200dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.views.authorise.market.charts.AlertView
import kotlinx.coroutines.launch

/**
 * Resolves the view model through Hilt, scoped by default to the current navigation destination,
 * and renders AlertsView with it.
 */
@Composable
fun AlertsScreen(modal: TradeViewModal, navController: NavController) {
    val model: AlertsViewModel = hiltViewModel()
    AlertsView(model, modal, navController)
}

@Composable
fun AlertsView(alertsViewModel: AlertsViewModel, modal: TradeViewModal, navController: NavController) {
    // A tab's position in this list is the index stored in selectedTabIndex and also the type
    // handed to AlertListView, so 0 means the active list and 1 the triggered list.
    val list = listOf("Active", "Triggered")
    // Starts on the Active tab; remember keeps the choice across recompositions, but it is lost
    // when this composable leaves the composition.
    val selectedTabIndex = remember { mutableStateOf(0) }
    val messages = remember {
        mutableStateOf(mutableListOf<SocketResponse>())
    }
    // Remembered so the very same lambda instance is added and later removed; a fresh lambda on
    // each recomposition would not match the registered one.
    val socketEventLister = remember {
        { event: List<SocketResponse> ->
            messages.value = event.toMutableList()
        }
    }
    // Keyed on Unit, so the listener is added once when AlertsView enters the composition and
    // removed when it leaves.
    DisposableEffect(Unit) {
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            socketEventEmitter.removeListener(socketEventLister)
        }
    }
    // Also keyed on Unit: both alert lists are requested once per entry into the composition, not
    // on each tab switch, and the dispose block has nothing to undo.
    DisposableEffect(Unit) {
        alertsViewModel.fetchAlerts()
        alertsViewModel.fetchTriggeredAlerts()
        onDispose {  }
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomText(
            stringResource(R.string.trade_market_alerts),
            modifier = Modifier.padding(start = dimen_24dp, top = dimen_8dp),
            textColor = AppColors.text_heading,
            size = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )
        Row(
            Modifier
                .padding(start = dimen_24dp, top = dimen_16dp)
                .width(dimen_200dp)
                .height(dimen_40dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both tabs share the 200dp row with weight 1f each, so each gets half, about 100dp;
            // with indication set to null a tap changes the index without a ripple.
            list.forEachIndexed { index, tab ->
                val source = remember { MutableInteractionSource() }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = { selectedTabIndex.value = index }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CustomText(
                        tab,
                        modifier = Modifier
                            .weight(1f)
                            .height(30.dp),
                        textColor = if (selectedTabIndex.value == index) AppColors.text_brand else AppColors.text_unselected,
                        size = dimen_16sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = if (selectedTabIndex.value == index) FontFamily(Font(R.font.inter_semi_bold_italic)) else FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                    // The underline uses the brand colour only under the selected tab and is
                    // transparent otherwise, so both tabs keep the same height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(dimen_1dp)
                            .background(if (selectedTabIndex.value == index) AppColors.text_brand else Color.Transparent)
                    )
                }
            }
        }
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(dimen_1dp)
                .background(AppColors.border_default)
        )

        // weight(1f) gives the list whatever height is left between the header and the create
        // button, keeping the button at the bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both branches call the same composable; only the type differs, and that type selects
            // active or triggered data inside it.
            if (selectedTabIndex.value == 0) {
                AlertListView(navController, modal, alertsViewModel, 0)
            } else {
                AlertListView(navController, modal, alertsViewModel, 1)
            }
        }

        // The create button is hidden only when the singleton records that the screen was reached
        // from the drawer; any other value shows it.
        if (TradeSingleton.getInstance().comingFrom != "Drawer") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_100dp)
                    .padding(horizontal = dimen_24dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimen_56dp)
                        .background(
                            color = AppColors.button_primary_button,
                            shape = RoundedCornerShape(dimen_12dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val source = remember { MutableInteractionSource() }
                    // Only the text carries the click handler, not the whole 56dp button row;
                    // alertType and a fresh AlertData are written into the shared DataHelper
                    // before navigating, so the create screen reads them.
                    CustomText(
                        stringResource(R.string.trade_create_new_alert),
                        modifier = Modifier.clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = {
                                val dataHelper: DataHelper = TradeSingleton.getInstance().dataHelper
                                dataHelper.alertType = (
                                    0
                                )
                                // A new alert: no alert left from an edit tap (its symbol would offer delete).
                                dataHelper.alertData = AlertData()
                                TradeSingleton.getInstance().dataHelper = dataHelper
                                navController.navigate("create_alert_screen")
                            }),
                        textColor = AppColors.text_primary_button,
                        size = dimen_16sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Lists the alerts for one tab, where type 0 reads alertResponse and any other value reads
 * triggeredAlertResponse, and hosts a bottom sheet for the alert held in alertData.
 */
@Composable
fun AlertListView(navController: NavController, modal: TradeViewModal, alertsViewModel: AlertsViewModel, type: Int) {
    val context = LocalContext.current
    val arrowDown = painterResource(R.mipmap.arrow_down)
    val arrowUp = painterResource(R.mipmap.up_arrow)
    val closeIcon = painterResource(R.mipmap.close_order)
    val editIcon = painterResource(R.mipmap.edit)
    // skipPartiallyExpanded makes the sheet open straight to its full height.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Controls whether the sheet is composed; the same state is passed to AlertListSheetToggle and
    // AlertListToastAction.
    val showBottomSheet = remember { mutableStateOf(false) }
    // A separate copy of socket messages from the one in AlertsView; it stays empty until the
    // first event arrives after this list starts listening.
    val messages = remember {
        mutableStateOf(mutableListOf<SocketResponse>())
    }
    val index = remember {
        mutableStateOf("")
    }
    // The alert shown in the sheet; the same state is given to every row's AlertItemContent and to
    // the toast action, and its symbol is matched against socket messages.
    val alertData = remember {
        mutableStateOf(AlertData())
    }
    // Read again on every recomposition, so switching tabs swaps the data source without any new
    // state.
    var model = if (type == 0) alertsViewModel.alertResponse else alertsViewModel.triggeredAlertResponse
    val socketEventLister = remember {
        { event: List<SocketResponse> ->
            messages.value = event.toMutableList()
        }
    }
    // Same add-once, remove-on-leave pattern as in AlertsView, tied to this list's lifetime.
    DisposableEffect(Unit) {
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            socketEventEmitter.removeListener(socketEventLister)
        }
    }
    if (showBottomSheet.value) {
        BottomSheet(
            sheetState = bottomSheetState,
            onDismiss = {
                scope.launch {
                    // The action returned by the toggle helper is invoked inside the remembered
                    // coroutine scope.
                    AlertListSheetToggle(bottomSheetState, showBottomSheet)()
                }
            }
        ) {
            // Example: with messages for symbols A and B and alertData.symbol B, indx is 1 and
            // response is B's message; before any event the list is empty, so indx is -1.
            val indx =
                messages.value.indexOfFirst { socket -> socket.symbol == alertData.value.symbol }
            val response = if (indx > -1) messages.value[indx] else SocketResponse()
            if (indx > -1) {
                // AlertView is composed only when a quote was found and the alert has both an id
                // and commentary; if any of these is missing, the sheet opens empty.
                alertData.value.alertId?.let { alertId ->
                    alertData.value.commentary?.let { commentary ->
                        AlertView(
                            response,
                            modal,
                            50.dp,
                            20.dp,
                            1,
                            15,
                            alertId,
                            commentary,
                            {
                                 // Runs the action returned by AlertListToastAction, which
                                 // receives the sheet flag, view model, context and current alert.
                                 AlertListToastAction(showBottomSheet, alertsViewModel, context, alertData)()
                            }
                        )
                    }
                }
            }
        }
    }
    // An empty data list shows the no-alerts placeholder instead of the list.
    if (model.data.isNotEmpty()) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(dimen_24dp)
        ) {
            try {
                // This empty leading item adds one 24dp gap above the first alert, because
                // spacedBy only puts space between items.
                item { }

                // Each row passes the whole list, tab type, shared alertData state and arrow icons
                // to AlertItemContent, then calls the result with the item scope and row position.
                itemsIndexed(model.data) { position, item ->
                    AlertItemContent(model.data, type, alertData, navController, arrowUp, arrowDown)(this, position)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    } else NoDataScreen(stringResource(R.string.trade_no_alert), "", false)
}

/**
 * Draws the painter with ContentScale.Inside, which shrinks it to fit when larger than its bounds
 * and never enlarges it; it has an empty content description and an optional colour filter.
 */
@Composable
fun ImageView(painter: Painter, modifier: Modifier, color: ColorFilter? = null) {
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Inside,
        colorFilter = color
    )
}
