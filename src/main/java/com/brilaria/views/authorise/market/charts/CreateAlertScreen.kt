/*
 * Renders a screen that either creates a price alert or modifies an existing one, with the mode
 * taken from TradeSingleton's dataHelper.alertType. Value 0 builds a new alert for the singleton's
 * selected symbol and item; any other value edits dataHelper.alertData and takes the live quote
 * for that symbol from the latest socketEventEmitter list. The user picks a buy (BID) or sell
 * (ASK) side, a crossing-above or crossing-below direction, a limit price and a comment. On submit
 * the price is checked against the current quote, a create or modify request is sent as JSON
 * through TradeUtils.sendMessage, and the screen navigates to the confirmation route. A delete
 * bottom sheet appears while the view model's globalDeleteAlert flag is true.
 */
package com.brilaria.views.authorise.market.charts

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.Font
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.bottom_sheet.DeleteAlertBottomSheet
import com.brilaria.components.bottom_sheet.TradeTextFieldPrice
import com.brilaria.components.color.AppColors
import com.brilaria.components.sheets.BottomSheet
import com.brilaria.components.text.CustomText
import com.brilaria.models.local.DataHelper
import com.brilaria.socket.socketEventEmitter
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_240dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_2dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_48dp
import com.brilaria.ui.theme.dimen_4dp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.market.alerts.AlertData
import com.brilaria.views.authorise.market.alerts.AlertsViewModel
import kotlinx.coroutines.launch

/**
 * Entry point that hands the trade view model and navigation controller straight to
 * CreateAlertView.
 */
@Composable
fun CreateAlertScreen(modal: TradeViewModal, navController: NavController
) {
    CreateAlertView(
        modal,
        navController
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("MutableCollectionMutableState", "UseOfNonLambdaOffsetOverload")
@Composable
fun CreateAlertView(
    modal: TradeViewModal,
    navController: NavController) {
    // Header icons: withdrawal marks a positive change and deposit any other value, as chosen in
    // the symbol row below.
    val withdrawal = painterResource(id = R.mipmap.withdrwal_trans)
    val deposit = painterResource(id = R.mipmap.deposit_trans)
    // Side tab 0 is buy and 1 is sell. A modify session whose stored alert type is ASK, in any
    // case, opens on sell, and everything else opens on buy. Because of remember this is read only
    // on the first composition, so later changes to dataHelper do not move the tab.
    var selectedTabIndex by remember { mutableStateOf(TradeSingleton.instance.dataHelper.let { if (it.alertType == 1 && it.alertData.type.equals("ASK", ignoreCase = true)) 1 else 0 }) }
    val context = LocalContext.current
    // Scope tied to this composition, used to launch the sheet-hiding and delete actions.
    val coroutineScope = rememberCoroutineScope()
    val globalDeleteAlert = modal.globalDeleteAlert.collectAsState()
    // skipPartiallyExpanded makes the delete sheet open fully rather than stopping half way.
    val deleteAlertSheetStatus = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val alertViewModal = hiltViewModel<AlertsViewModel>()
    //SocketListener
    val messages = remember { mutableStateOf<List<SocketResponse>>(ArrayList()) }
    // The lambda is remembered so that removeListener receives the very instance that addListener
    // was given. A lambda built anew on each recomposition would be a different object.
    val socketEventLister: (List<SocketResponse>) -> Unit = remember {
        { event: List<SocketResponse> ->
            messages.value = event.toMutableList()
        }
    }
    // Keyed on Unit, so the listener is registered once when the screen enters composition and
    // unregistered when it leaves.
    DisposableEffect(Unit) {
        socketEventEmitter.addListener(socketEventLister)
        onDispose {
            socketEventEmitter.removeListener(socketEventLister)
        }
    }

    val dataHelper: DataHelper = TradeSingleton.instance.dataHelper
    // Branches below compare against 0, so any value other than 0 takes the modify path. The
    // comment and id preload runs only for exactly 1.
    val alertType: Int = dataHelper.alertType

    val alertData : AlertData = dataHelper.alertData

    // A plain local, not state, so it is rebuilt on every recomposition. It stays empty in create
    // mode, and the delete action receives whatever value this pass produced.
    var alertId = ""
    // Holds the stored commentary in modify mode and only seeds the editable comment further down.
    val alertComment = remember {
        mutableStateOf("")
    }

    // Create mode names the symbol the user had selected; modify mode names the symbol saved with
    // the alert.
    val selectedSymbol = if (alertType == 0) {
        TradeSingleton.instance.selectedSymbol
    } else {
        alertData.symbol
    }

    // Runs on every recomposition and rewrites alertComment and alertId from alertData. The
    // editable comment is not affected after the first pass because it copies alertComment only
    // once.
    if (alertType == 1){
        alertData.commentary?.let {
            alertComment.value = it
        }
        alertData.alertId?.let {
            alertId = it
        }
        println("selectedSymbol ----- " + selectedSymbol)
    }

    // Index of the first socket entry whose symbol matches ignoring case. It is -1 when nothing
    // matches or when no event has arrived yet.
    val socketData = messages.value.indexOfFirst { it.symbol.contentEquals(selectedSymbol, ignoreCase = true) }
    // Create mode uses the item captured in the singleton and does not follow the socket. Modify
    // mode uses the live entry and falls back to a fresh SocketResponse until a matching quote
    // arrives, so buy, ask and other show SocketResponse's defaults until then.
    var selectedItem : SocketResponse = if (alertType == 0) {
        TradeSingleton.instance.selectedItemData
    } else {
        if (socketData > -1) {
            messages.value[socketData]
        } else {
            SocketResponse()
        }

    }

    // The delete sheet is composed only while globalDeleteAlert is true. Dismissing it launches
    // hideDeleteAlertSheet on the screen's coroutine scope.
    if (globalDeleteAlert.value) {
        BottomSheet(
            sheetState = deleteAlertSheetStatus,
            onDismiss = {
                coroutineScope.launch {
                    hideDeleteAlertSheet(
                        deleteAlertSheetStatus,
                        modal
                    )
                }
            }
        ) {
            // Each action helper builds a lambda that the trailing () invokes at once. The confirm
            // path wraps alertId in a Ref.ObjectRef holding the value alertId has in this
            // composition.
            DeleteAlertBottomSheet(
                cancel = {
                    CreateAlertDeleteSheetAction(
                        scope = coroutineScope,
                        deleteAlertSheetStatus = deleteAlertSheetStatus,
                        tradeViewModal = modal
                    )()
                },
                confirm = {
                    CreateAlertRemoveAlertAction(
                        scope = coroutineScope,
                        removeAlertId = kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = alertId },
                        alertType = alertType,
                        alertsViewModel = alertViewModal,
                        deleteAlertSheetStatus = deleteAlertSheetStatus,
                        tradeViewModal = modal,
                        navController = navController
                    )()
                }
            )
        }
    }
    // Tab labels join the localized side word with the raw buy or ask value of selectedItem. In
    // modify mode they refresh with each matching socket update.
    val buyText = ContextCompat.getString(context, R.string.trade_buy) + " " + selectedItem.buy
    val sellText = ContextCompat.getString(context, R.string.trade_sell) + " " + selectedItem.ask

    // Starting value for the price field: the current buy quote when creating, or the saved alert
    // price when modifying. Only the remember for limitPrice reads it, so only the first
    // composition's value counts.
    val price = if (alertType == 0) selectedItem.buy else alertData.price
    // false means crossing above and true means crossing below. Only the swap icon toggles it.
    val showSwap = remember { mutableStateOf(false) }
    val crossingText = remember { mutableStateOf(ContextCompat.getString(context, R.string.trade_crossing_above)) }
    // 0 selects BID and the buy quote, 1 selects ASK and the ask quote. It starts in step with
    // selectedTabIndex, and the tab clicks set both together.
    val selectedPrice = remember { mutableIntStateOf(if (alertType == 1 && alertData.type.equals("ASK", ignoreCase = true)) 1 else 0) }
    val selectedCrossing = remember { mutableIntStateOf(0) }
    // Re-derives the crossing index and its label from showSwap on each recomposition, so
    // selectedCrossing is 1 exactly when showSwap is true.
    if (showSwap.value) {
        selectedCrossing.intValue = 1
        crossingText.value = ContextCompat.getString(context, R.string.trade_crossing_below)

    } else {
        selectedCrossing.intValue = 0
        crossingText.value = ContextCompat.getString(context, R.string.trade_crossing_above)

    }

    // Remembered from the first composition's price. In create mode that is the buy quote at that
    // moment, and later quote changes do not overwrite what the user typed.
    val limitPrice = remember { mutableStateOf(price) }
    // Set by the submit check when the price is on the wrong side of the quote. It turns the price
    // field's border to the loss colour.
    val showError = remember {
        mutableStateOf(false)
    }
    // Set when the comment is longer than 100 characters, and cleared by a submit that passes the
    // length check.
    val showCommentError = remember {
        mutableStateOf(false)
    }

    //comment
    val comment = remember {
        // Seeded once from alertComment, which the modify branch above has already filled during
        // this first pass, so an edited alert opens with its saved commentary.
        mutableStateOf(alertComment.value)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = dimen_24dp,
                    end = dimen_24dp,
                    top = dimen_24dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically)
        {
            CustomText(
                text = selectedSymbol ?: "",
                modifier = Modifier,
                color = AppColors.text_heading,
                size = dimen_28sp,
                weight = FontWeight.W600,
                family = FontFamily(Font(R.font.inter_semibold)),
                align = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            // The change indicator appears only when cb is present. Before the sign test, cb goes
            // through Utils.formatNumber with 5 and is parsed back, so a value that formats to
            // zero counts as not positive and gets the deposit icon in the loss colour. The
            // percentage label formats with 2 instead.
            selectedItem.cb?.let { cb ->
                val painter = if (Utils.formatNumber(cb.toDouble(), 5).toDouble() > 0) withdrawal else deposit
                val color = if (Utils.formatNumber(cb.toDouble(), 5).toDouble() > 0) AppColors.text_profit else AppColors.text_loss
                Image(painter = painter, contentDescription = withdrawal.toString(), modifier = Modifier.size(dimen_16dp), colorFilter = ColorFilter.tint(color))
                CustomText(text = "(" + Utils.formatNumber(cb.toDouble(), 2) + "%)" , modifier = Modifier, color = if (Utils.formatNumber(cb.toDouble(), 5).toDouble() > 0) AppColors.text_profit else AppColors.text_loss, size = dimen_16sp, weight = FontWeight.W500, family = FontFamily(Font(R.font.inter_medium)), align = TextAlign.Center)
            }
        }

        Row(
            modifier = Modifier
                .padding(
                    start = dimen_24dp,
                    end = dimen_24dp,
                    top = dimen_24dp
                )
                .fillMaxWidth()
                .height(dimen_48dp)
                .background(AppColors.tab_background,
                    RoundedCornerShape(dimen_12dp)
                )
                .border(
                    width = dimen_1dp,
                    color = AppColors.border_default,
                    shape = RoundedCornerShape(dimen_12dp)
                ),
            verticalAlignment = Alignment.CenterVertically)
        {
            // Buy tab: highlighted while selected. A click switches both the tab and the price
            // side to 0, with no ripple indication.
            Row(modifier = Modifier
                .padding(start = dimen_4dp)
                .weight(1f)
                .height(dimen_40dp)
                .background(
                    if (selectedTabIndex == 0) {
                        AppColors.border_default
                    } else {
                        Color.Transparent
                    }, // Background color
                    shape = RoundedCornerShape(dimen_12dp)
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    selectedTabIndex = 0
                    selectedPrice.intValue = 0
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                CustomText(
                    text = buyText, modifier = Modifier, color = AppColors.text_profit, size = dimen_16sp, weight = FontWeight.W500, family = FontFamily(Font(R.font.inter_medium)), align = TextAlign.Center)
            }
            Spacer(modifier = Modifier.width(dimen_8dp))
            // Sell tab, the mirror of the buy tab, setting both indices to 1.
            Row(modifier = Modifier
                .padding(end = dimen_4dp)
                .weight(1f)
                .height(dimen_40dp)
                .background(
                    if (selectedTabIndex == 1) {
                        AppColors.border_default
                    } else {
                        Color.Transparent
                    }, // Background color
                    shape = RoundedCornerShape(dimen_12dp)
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { selectedTabIndex = 1
                    selectedPrice.intValue = 1
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                CustomText(
                    text = sellText, modifier = Modifier, color = AppColors.text_loss, size = dimen_16sp, weight = FontWeight.W500, family = FontFamily(Font(R.font.inter_medium)), align = TextAlign.Center)
            }
        }

        Row(
            modifier = Modifier
                .padding(
                    start = dimen_24dp,
                    end = dimen_24dp,
                    top = dimen_24dp
                )
                .fillMaxWidth()
                .height(dimen_56dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(id = R.string.trade_alert_type),
                modifier = Modifier,
                color = AppColors.text_heading,
                size = dimen_14sp,
                weight = FontWeight.W500,
                family = FontFamily(Font(R.font.inter_medium)),
                align = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .width(dimen_240dp)
                    .wrapContentHeight()
                    .border(
                        width = dimen_1dp,
                        color = AppColors.border_default,
                        shape = RoundedCornerShape(dimen_8dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = crossingText.value!!,
                    modifier = Modifier.weight(1f),
                    color = AppColors.text_heading,
                    size = dimen_16sp,
                    weight = FontWeight.W500,
                    family = FontFamily(Font(R.font.inter_medium)),
                    align = TextAlign.Center
                )
                Spacer(
                    modifier = Modifier
                        .padding(vertical = dimen_2dp)
                        .fillMaxHeight()
                        .width(dimen_1dp)
                        .background(AppColors.border_default)
                )
                // Toggles between crossing above and crossing below
                Image(
                    painter = painterResource(id = R.mipmap.swap),
                    contentDescription = "checkbox",
                    modifier = Modifier
                        .weight(0.5f)
                        .height(dimen_24dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            // Flipping showSwap triggers a recomposition, where the block above
                            // updates selectedCrossing and the crossing label.
                            showSwap.value = !showSwap.value
                        },
                    colorFilter = ColorFilter.tint(AppColors.icons_faded)
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(
                    start = dimen_24dp,
                    end = dimen_24dp,
                    top = dimen_24dp
                )
                .fillMaxWidth()
                .height(dimen_56dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(id = R.string.trade_price),
                modifier = Modifier,
                color = AppColors.text_heading,
                size = dimen_16sp,
                weight = FontWeight.W500,
                family = FontFamily(Font(R.font.inter_medium)),
                align = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .width(dimen_240dp)
                    .animateContentSize()
                    .border(
                        width = 0.6.dp,
                        color = if (showError.value) AppColors.text_loss else AppColors.border_default,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .clip(RoundedCornerShape(6.dp))
                    .background(AppColors.background)
            ) {
                // The price field is drawn only when the selected item carries other.tickSize,
                // which is passed as the step size. Without it the bordered box stays empty.
                selectedItem.other?.tickSize?.let { tickSize ->
                    TradeTextFieldPrice(
                        price = limitPrice,
                        tickSize = tickSize.toDouble(),
                        isError = false,
                        handlePriceChange = {

                        },
                        handleValue = {
                            if (it.isEmpty()) {
                                limitPrice.value = "0"
                            } else {
                                limitPrice.value = it
                            }
                        }
                    )
                }
            }
        }

        // The comment state is edited directly by this field, and its length is checked only on
        // submit.
        CommentTextField(commentVal = comment)
        // The weight pushes the submit button block to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_100dp)
                .padding(
                    horizontal = dimen_24dp
                ),
            verticalArrangement = Arrangement.Center
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimen_56dp)
                    .background(
                        AppColors.button_primary_button,
                        RoundedCornerShape(dimen_12dp)
                    )
                    .clickable(
                        interactionSource =
                        remember {
                            MutableInteractionSource()
                        }, indication = null, onClick = {
                            if (Utils.isSocketConnected()) {
                                // Validation runs only while the socket is connected; otherwise
                                // the else branch shows the connection message and nothing is
                                // sent. A comment longer than 100 characters stops here and leaves
                                // showError at whatever the previous tap set.
                                if (comment.value.length > 100) {
                                    showCommentError.value = true
                                } else {
                                    // The limit must lie beyond the chosen quote in the chosen
                                    // direction. Crossing above rejects a price below the quote,
                                    // crossing below rejects a price above it, and an equal price
                                    // passes both. For example, with buy at 1.2000 and BID
                                    // selected, crossing above rejects 1.1950 and accepts 1.2050,
                                    // while crossing below does the reverse.
                                    if (selectedCrossing.intValue == 0) {
                                        if (selectedPrice.intValue == 0) {
                                            showError.value = (limitPrice.value.toDouble()) < (selectedItem.buy.toDouble())
                                        } else {
                                            showError.value = (limitPrice.value.toDouble()) < (selectedItem.ask.toDouble())
                                        }
                                    } else { // crossing below: the comparison is reversed
                                        if (selectedPrice.intValue == 0) {
                                            showError.value = (limitPrice.value.toDouble()) > (selectedItem.buy.toDouble())
                                        } else {
                                            showError.value = (limitPrice.value.toDouble()) > (selectedItem.ask.toDouble())
                                        }
                                    }
                                    // Clears a comment error left from an earlier tap once the
                                    // length is acceptable.
                                    showCommentError.value = false
                                }
                                // A request is sent only when both error flags are clear. The
                                // crossing direction feeds only the check above; the payloads
                                // carry the price, side and commentary, plus the symbol or the
                                // alert id.
                                if (!showError.value && !showCommentError.value) {
                                    if (alertType == 0) {
                                        // Create request: Gson serialises the wrapper with its
                                        // createPriceAlert field set, and the JSON text goes out
                                        // through TradeUtils.sendMessage.
                                        val alert = CreatePriceAlert()
                                        val createPriceAlert = CreatePriceAlertData()
                                        createPriceAlert.price = limitPrice.value
                                        createPriceAlert.type = if (selectedPrice.intValue == 0) "BID" else "ASK"
                                        createPriceAlert.symbol = selectedItem.symbol
                                        createPriceAlert.commentary = comment.value
                                        alert.createPriceAlert = createPriceAlert
                                        TradeUtils.sendMessage(Gson().toJson(alert).toString())
                                        // The confirmation screen names the alert just sent.
                                        dataHelper.alertData = AlertData(symbol = createPriceAlert.symbol, price = limitPrice.value, type = createPriceAlert.type, commentary = createPriceAlert.commentary)
                                        modal.updateShowReminder(false)
                                    } else {
                                        // Modify request: the same fields, but keyed by alertId
                                        // instead of symbol. dataHelper.alertData is left as it
                                        // was.
                                        val alert = ModifyPriceAlert()
                                        val modifyPriceAlert = ModifyPriceAlertData()
                                        modifyPriceAlert.price = limitPrice.value
                                        modifyPriceAlert.type = if (selectedPrice.intValue == 0) "BID" else "ASK"
                                        modifyPriceAlert.alertId = alertId
                                        modifyPriceAlert.commentary = comment.value
                                        alert.modifyPriceAlert = modifyPriceAlert
                                        TradeUtils.sendMessage(Gson().toJson(alert).toString())
                                    }
                                    // Runs right after the send call on both paths. This code
                                    // reads no reply before leaving the screen.
                                    navController.navigate("alert_created_screen")
                                }
                            } else {
                                // The message text is resolved with TradeUtils.applicationContext,
                                // while the message itself is shown using the composable's
                                // context.
                                val message = ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_internet_error)
                                Utils.showMessage(
                                    context = context,
                                    msg = message
                                )
                            }
                        }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The label follows the same split as the send branch: create when alertType is 0,
                // modify otherwise.
                CustomText(
                    text = if (alertType == 0) stringResource(id = R.string.trade_create_alert) else stringResource(
                        id = R.string.trade_modify_alert),
                    modifier = Modifier,
                    color = AppColors.text_primary_button,
                    size = dimen_16sp,
                    weight = FontWeight.W500,
                    family = FontFamily(Font(R.font.inter_medium)),
                    align = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Preview gets the view model through Hilt and uses a fresh NavController. It renders whichever
 * mode TradeSingleton's dataHelper currently holds.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCreateAlertScreen() {
    val modal = hiltViewModel<TradeViewModal>()
    CreateAlertView(modal, rememberNavController())
}
