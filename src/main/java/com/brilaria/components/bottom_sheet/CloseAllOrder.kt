/*
 * Builds the Compose bottom-sheet content for bulk actions on trades. CloseAllOrder picks one of
 * three option lists from closeType and draws each option as a RowItem. Each row decides whether
 * it is enabled by checking the open or pending order lists through Utils, and passes taps on to
 * handlePress. CloseAllBuyAndSell and CloseAllProfitableAndLosing are confirmation sheets for a
 * given list of open orders: they price each order from the first socket quote with the same
 * symbol, show totals, and on proceed call Utils.closeOrder for each order, post a group message
 * to the TradeViewModal and dismiss. CancelAllBuyAndSell does the same for pending orders through
 * Utils.cancelOrder, without prices or a group message.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.MessageData
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.PendingOrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_11sp
import com.brilaria.ui.theme.dimen_12dp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_24sp
import com.brilaria.ui.theme.dimen_30dp
import com.brilaria.ui.theme.dimen_40dp
import com.brilaria.ui.theme.dimen_48dp
import com.brilaria.ui.theme.dimen_6dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

import java.text.DecimalFormat

import kotlinx.coroutines.launch

/**
 * Option sheet. The Item ids ("close_all_profitable", "cancel_all_buy", "last_month" and the rest)
 * are the keys that RowItem passes to the Utils checks and its message lookup. The caller receives
 * them through handlePress, so renaming an id changes behaviour in all of these places.
 */
@Composable
fun CloseAllOrder(modal: TradeViewModal, selectedValue: String? = "", orderData : List<OrderData>?=null, pendingOrdersList : List<PendingOrderData>?=null, closeType: String = "close", handlePress: (Item) -> Unit) {

    // The bottom inset of the navigation bar is used as the Column's bottom padding, so the last
    // row sits above the system bar or gesture area.
    val insets = WindowInsets.navigationBars
    val bottomSpace = insets.asPaddingValues().calculateBottomPadding()
    // These lists are rebuilt on every composition, because nothing is remembered. Labels come
    // from the application context through ContextCompat rather than stringResource.
    val closeAllOptions = listOf(
        Item("close_all", ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_close_all), R.mipmap.close_order),
        Item("close_all_profitable", ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_close_all_profitable), R.mipmap.close_all_profit),
        Item("close_all_losing", ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_close_all_loss), R.mipmap.close_all_loss),
        Item("close_all_buy", ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_close_all_buy), R.mipmap.close_all_buy),
        Item("close_all_sell", ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_close_all_sell), R.mipmap.close_all_sell)
    )

    // Cancel all pending order sheet
    // Define the list of order options
    val cancelAllOrders = listOf(
        Item("cancel_all", ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_cancel_all), R.mipmap.close_order),
        Item("cancel_all_buy", ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_cancel_all_buy), R.mipmap.close_all_buy),
        Item("cancel_all_sell", ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_cancel_all_sell), R.mipmap.close_all_sell)
    )

    // Define the list of history options
    val historyOptions = listOf(
        Item("last_day", ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_one_day), R.mipmap.close_all_profit),
        Item("last_fifteen_days", ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_last_15_days), R.mipmap.close_all_profit),
        Item("last_month", ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_last_month), R.mipmap.close_order),
        Item("last_six_months", ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_last_6_month), R.mipmap.close_all_loss)
    )

    // Determine which list to display based on closeType
    val listToDisplay = when (closeType) {
        "close" -> closeAllOptions
        "pending" -> cancelAllOrders
        else -> historyOptions
    }
    // The column has 24dp side padding and no top padding; the 16dp spacers below supply the
    // vertical gaps around the heading.
    Column(
        modifier = Modifier
            .background(AppColors.bottomSheetBackground)
            .padding(
                start = dimen_24dp,
                end = dimen_24dp,
                bottom = bottomSpace
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(dimen_16dp))

        // The heading uses the same string for all three closeType values; only the rows below
        // change.
        CustomText(
            text = stringResource(R.string.trade_close_positions),
            fontWeight = FontWeight.W600,
            color = AppColors.text_heading,
            fontSize = dimen_24sp,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )

        // Rows are drawn in listToDisplay order. Every RowItem gets the full orderData and
        // pendingOrdersList and works out its own enabled state from its item.id.
        Spacer(Modifier.height(dimen_16dp))

        // Render the list
        listToDisplay.forEach { item ->
            RowItem(modal = modal,selectedValue = selectedValue, item = item, handlePress = { handlePress(it) }, orderData = orderData, closeType = closeType, pendingOrdersList = pendingOrdersList)
        }
    }
}

// Main layout for each row item
@Composable
fun RowItem(
    modal: TradeViewModal,
    selectedValue: String? = "",
    orderData : List<OrderData>?=null,
    pendingOrdersList : List<PendingOrderData>?=null,
    item: Item,
    closeType : String,
    handlePress: (Item) -> Unit
) {

    println("OrderData : "+ Gson().toJson(item))
    val coroutineScope = rememberCoroutineScope()
    // Per-row flags remembered across recompositions. confirmClose controls the 100dp slot at the
    // right end of the row, and visible controls the loader container. Both belong to this row
    // only.
    val confirmClose = remember { mutableStateOf(false) }
    val visible = remember { mutableStateOf(true) }
    // When closeLoader is true, the whole row is replaced by the animated container instead of the
    // tappable layout. It starts false, so the normal row is shown first.
    val closeLoader = remember { mutableStateOf(false) }
    var isClickable = false
    // Whether the row accepts taps is recomputed on every composition. "close" checks open
    // positions, "pending" goes through checkPendingBuySell with pendingOrdersList, and the history
    // ranges are always open.
    isClickable = if (closeType == "close") Utils.checkCurrentPnlValue(item.id,orderData) else if (closeType == "pending") Utils.checkPendingBuySell(item.id,pendingOrdersList) else true
    // Loader branch. Content enters by sliding in over 6000 ms and leaves by fading over 6000 ms,
    // whenever visible.value changes.
    if (closeLoader.value) {
        // The offset lambda returns fullWidth, so the content starts one full width to the right
        // and slides to zero. For example, with a 360px container it starts at x = 360 and moves
        // to x = 0.
        val slideInAnimation = slideInHorizontally(
            animationSpec = tween(
                durationMillis = 6000
            )
        ) { fullWidth -> fullWidth }

        val slideOutAnimation = fadeOut(
            animationSpec = tween(durationMillis = 6000)
        )
        // The container fills the row width with 10dp padding on every side, which keeps the
        // loader inset from the row edges.
        AnimatedVisibility(
            visible = visible.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp, 10.dp),
            enter = slideInAnimation,
            exit = slideOutAnimation
        ) {
            ComposableSingletonsCloseAllOrderKt.`lambda-1`(this)
        }
    }else {
        // Normal branch. The row is 60dp tall and drawn at half opacity when disabled. It still
        // receives taps when disabled, but the click body does nothing unless isClickable is true.
        Column(modifier = Modifier
            .height(60.dp)
            .alpha(if (!isClickable) 0.5f else 1f)
            .clickable(
            interactionSource = remember {
                // The interaction source is remembered so the same instance survives
                // recomposition. With indication = null there is no ripple or pressed highlight.
                MutableInteractionSource()
            }, indication = null
        ) {
            // isClickable is captured from the composition that built this lambda, so a tap
            // follows the enabled state as it was last drawn.
            if (isClickable) {
             // For "close", the PnL/position check runs again against orderData at tap time. If it
             // passes, the item goes to the caller; if not, the user gets a message chosen by
             // item.id instead.
             if (closeType == "close") {
                 var status = Utils.checkCurrentPnlValue(item.id,orderData)
                 if (status) {
                     handlePress(item)
                 } else {
                     // Explain why there is nothing to close for this option
                     val message = when (item.id) {
                         "close_all_profitable" -> ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_no_profit_order_to_close)
                         "close_all_buy" -> ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_no_buy_order_to_close)
                         "close_all_losing" -> ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_no_loss_order_to_close)
                         "close_all" -> ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_no_order_to_close)
                         "close_all_sell" -> ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_no_sell_order_to_close)
                         else -> ""
                     }
                     // The message is shown through the application context rather than the
                     // composition context, so this call does not depend on the current screen.
                     Utils.showMessage(TradeUtils.applicationContext, message)

                 }
             }
             else {
               // Pending rows reach this point only after checkPendingBuySell allowed them, and
               // history rows are always enabled, so both go straight to the caller.
               handlePress(item)
             }
            }
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

            // SpaceBetween keeps the icon and title on the left and pushes the confirmation slot
            // to the far right.
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {

                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // History rows have no icon, but the 16dp spacer below still runs for them, so
                    // their titles start 16dp in from the edge.
                    if (closeType != "history") {
                        Image(
                            painter = painterResource(item.painterResource), contentDescription = stringResource(R.string.trade_content_description),
                            modifier = Modifier.size(dimen_30dp),
                            colorFilter = ColorFilter.tint(AppColors.icons_default)
                        )
                    }
                    Spacer(Modifier.width(dimen_16dp))
                    // The title is highlighted in the theme colour when selectedValue equals
                    // item.id. The match is on the id, not on the shown title.
                    CustomText(
                        text = item.title,
                        fontWeight = FontWeight.W400,
                        color = if(selectedValue == item.id) AppColors.theme else AppColors.text_heading,
                        fontSize = dimen_18sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular))
                    )
                }

                // The confirmation slot is 100dp wide. It slides in from its own right edge over
                // 500 ms and fades out over 500 ms, and it is shown only while confirmClose.value
                // is true.
                AnimatedVisibility(
                    visible = confirmClose.value,
                    modifier = Modifier.width(dimen_100dp),
                    enter = slideInHorizontally(
                        animationSpec = tween(500),
                        initialOffsetX = { fullWidth -> fullWidth }
                    ),
                    exit = fadeOut(
                        animationSpec = tween(500)
                    )
                ) {
                    LaunchedEffect(confirmClose.value) {
                        coroutineScope.launch {
                            confirmClose.value = true
                        }
                    }
                    val buttonLabel = when(closeType) {
                        "pending" -> ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_cancel)
                        "close" -> ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_close)
                        else  -> ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_confirm)
                    }
                 }

            }

        }

    }
}


/**
 * Confirmation sheet for closing every order in orderList. Nothing is filtered here, so the caller
 * must pass the already chosen orders, such as only buys. messages supplies the live quotes used
 * to price each order, and balanceDetails supplies the account currency used for both pricing and
 * formatting.
 */
@Composable
fun CloseAllBuyAndSell(modal: TradeViewModal, messages: MutableState<List<SocketResponse>>, selectedValue: String? ="Profitable", orderList: List<OrderData>, onDismiss: () -> Unit) {

    // Observe the balance state
    val balanceDetails by modal.globalAccountDetails.collectAsStateWithLifecycle()

    // The local context is used only for the Utils.isDailyPnl lookup inside calculatePnl.
    val context = LocalContext.current


    // Function to calculate the PnL of a single order from the latest socket data
    fun calculatePnl(order: OrderData): Double {
        try {
            // firstOrNull returns the earliest entry in list order. If messages holds several
            // entries for one symbol, the one nearest the front is used.
            val latestSocketData = messages.value.firstOrNull {
                it.symbol == order.symbol
            }
            if (latestSocketData != null) {
                val pnl = order.symbol?.let { symbol ->
                    order.quantity?.let { Utils.getLotSize(it.toDouble(), symbol) }?.let {
                        balanceDetails.data?.accountCurrency?.let { currency ->
                            Utils.getProfitLoss(Utils.isDailyPnl(context, "DailyPnl"), currency, order, latestSocketData, messages.value)
                        }
                    }
                }
                return pnl!!
            }
        } catch (e: Exception) {
        }
        return 0.0
    }

    // Compute total PnL for All orders
    val calculateTotalBuySellUnits = orderList.fold(0.0) { total, order ->
        total + calculatePnl(order)
    }
    // A "+" is added only for a positive total. Negative totals already carry their minus sign
    // from DecimalFormat, and zero gets no sign. The total is summed from messages.value during
    // composition, so a new messages value gives a new total.
    val groupPnlCheck = if (calculateTotalBuySellUnits > 0) "+" else ""

    // Close all buy orders sheet

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.bottomSheetBackground)
            .padding(horizontal = dimen_24dp, vertical = dimen_16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Heading by selectedValue: "All" gives the close-all-positions string, "Buy" gives
        // close-all-buy, and any other value, including the default "Profitable", gives
        // close-all-positions.
        CustomText(
            text =  stringResource(if (selectedValue == "All") R.string.trade_close_all_positions else if (selectedValue == "Buy") R.string.trade_close_all_buy else R.string.trade_close_all_positions),
            fontWeight = FontWeight.W600,
            color = AppColors.text_heading,
            fontSize = dimen_24sp,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )

        // The trade count is the size of orderList itself, so it includes orders whose price fell
        // back to 0.0.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top= dimen_24dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
            CustomText(
                text =  stringResource(R.string.trade_total),
                fontWeight = FontWeight.W400,
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )

            // The weighted spacer takes all remaining width, which pushes the value to the right
            // edge of the row.
            Spacer(Modifier.weight(1f))
            CustomText(
                text =  "${orderList.count()} ${stringResource(R.string.trade_trades)}",
                fontWeight = FontWeight.W500,
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }

        // This row shows the summed PnL of all orders, computed above as
        // calculateTotalBuySellUnits.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top= dimen_24dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
            CustomText(
                text =  stringResource(R.string.trade_booked_pnl),
                fontWeight = FontWeight.W400,
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )

            Spacer(Modifier.weight(1f))
            // BTC accounts show up to eight decimals and other currencies up to two, and '#' drops
            // trailing zeros. For example, 1.5 shows as "+1.5" and -3.456 as "-3.46". The colour
            // is the profit colour only above zero, so a total of exactly zero uses the loss
            // colour.
            CustomText(
                text =  groupPnlCheck+if ( balanceDetails.data?.accountCurrency == "BTC") DecimalFormat("#.########").format(calculateTotalBuySellUnits) else DecimalFormat("#.##").format(calculateTotalBuySellUnits),
                fontWeight = FontWeight.W500,
                color = if (calculateTotalBuySellUnits > 0) AppColors.text_profit else AppColors.text_loss,
                fontSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }

        Spacer(Modifier.height(dimen_24dp))
        // Proceed button. Every order in orderList is closed, and the sheet is then dismissed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_48dp)
                .background(
                    color = AppColors.button_primary_button,
                    shape = RoundedCornerShape(dimen_12dp)
                )
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null
                ) {
                    // Orders are closed one by one in list order. Each payload carries tradeID,
                    // null, symbol and the quantity converted to Double, or null when quantity is
                    // null.
                    orderList.forEach {
                        Utils.closeOrder(modal, Utils.Factory.Payload(it.tradeID, null, it.symbol, it.quantity?.toDouble()))
                    }

                    // The group message is posted after all close calls have been issued. It
                    // carries the count and ids of the orders sent for closing. Its text joins the
                    // trade IDs with commas between two string resources, so ids 11 and 12 give
                    // "<msg_1> 11,12 <msg_2>".
                    modal.updateGroupMessage(
                        payload = MessageData(
                            showGroup =  true,
                            totalLength = orderList.count(),
                            orderIdList =  orderList.map { it.tradeID  }.toMutableList(),
                            message = "${ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_order_msg_1)} ${orderList.map { it.tradeID }.joinToString(",")} ${ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_order_msg_2)}",
                        )
                    )
                    // The sheet is dismissed first and the view model's "more" state is then set
                    // to false, both after the close requests have been issued.
                    onDismiss()
                    modal.updateMoreStatus(false)
                }, horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_proceed_to_close),
                fontWeight = FontWeight.W600,
                color = AppColors.text_primary_button,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )

        }

        Spacer(Modifier.height(dimen_24dp))
        // Secondary button. It only dismisses: no orders are closed, no group message is posted,
        // and updateMoreStatus is not called.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_48dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null
                ) {
                    onDismiss()
                },
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_do_it_manually),
                fontWeight = FontWeight.W600,
                color = AppColors.text_subheading,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )

        }
    }


}


//Close all profitable and losing trades sheet

@Composable
fun CloseAllProfitableAndLosing(modal: TradeViewModal, messages: MutableState<List<SocketResponse>>, selectedValue: String? ="Profitable", orderList: List<OrderData>, onDismiss: () -> Unit) {
    // Sheet that lets the user choose symbols to close. Orders are grouped by symbol, and each
    // group row shows its summed PnL and trade count and toggles whether that symbol is included.
    // Proceed closes only the orders in the selected groups. The caller decides which orders count
    // as profitable or losing; here selectedValue only picks the heading.
    val balanceDetails by modal.globalAccountDetails.collectAsStateWithLifecycle()

    // sellIcon is drawn for a checked group and buyIcon for an unchecked one, as the Image at the
    // end of each group row shows.
    val sellIcon = painterResource(R.mipmap.selected_item)
    val buyIcon = painterResource(R.mipmap.unselected_item)
    val context = LocalContext.current

    // Function to calculate the PnL of a single order from the latest socket data
    fun calculatePnl(order: OrderData): Double {
        try {
            val latestSocketData = messages.value.firstOrNull {
                it.symbol == order.symbol
            }
            if (latestSocketData != null) {
                val pnl = order.symbol?.let { symbol ->
                    order.quantity?.let { Utils.getLotSize(it.toDouble(), symbol) }?.let {
                        balanceDetails.data?.accountCurrency?.let { currency ->
                            Utils.getProfitLoss(Utils.isDailyPnl(context, "DailyPnl"), currency, order, latestSocketData, messages.value)
                        }
                    }
                }
                return pnl!!
            }
        } catch (e: Exception) {
        }
        return 0.0
    }

    // Close profitable positions sheet
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.bottomSheetBackground)
            .padding(horizontal = dimen_24dp, vertical = dimen_16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Heading: "Profitable" gives close-all-profitable, and any other value gives
        // close-all-loss.
        CustomText(
            text =  stringResource(if (selectedValue == "Profitable") R.string.trade_close_all_profitable else R.string.trade_close_all_loss),
            fontWeight = FontWeight.W600,
            color = AppColors.text_heading,
            fontSize = dimen_24sp,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )

        // Group orders by symbol
        val groupedData = remember(orderList) { orderList.groupBy { it.symbol ?: "" } }

        // State for tracking selected values
        var selectedSymbols by remember { mutableStateOf(emptySet<String>()) }
        // One-shot flag. On the first composition every group key is added to selectedSymbols, so
        // all groups start checked. The flag is then cleared so that later recompositions keep the
        // user's toggles. Because the flag is not keyed on orderList, symbols that appear in a
        // later orderList start unchecked.
        var isSelectAllActive by remember { mutableStateOf(true) }

        // Initialize selected values on first render
        if (isSelectAllActive) {
            // These state writes happen during composition, which schedules one more
            // recomposition. In that pass the flag is already false, so the loop does not run
            // again.
            isSelectAllActive = false
            groupedData.forEach { (key, _) ->
                selectedSymbols = selectedSymbols + key
            }
        }

        // The forEach runs in the LazyColumn builder, so each symbol group becomes one item with
        // 24dp between items. Its total is computed when the list content is built.
        LazyColumn(modifier = Modifier.padding(top = dimen_24dp),
            verticalArrangement = Arrangement.spacedBy(dimen_24dp)){
            groupedData.forEach { (symbol, group) ->
                val isChecked = selectedSymbols.contains(symbol)
                // The group total is the sum of calculatePnl over the group's orders. For example,
                // orders at 5.0 and -2.0 give 3.0, shown as "+3".
                val totalPnL = group.fold(0.0) { total, order ->
                    total + calculatePnl(order)
                }
                val groupPnlCheck = if (totalPnL > 0) "+" else ""

                item {
                    Column(verticalArrangement = Arrangement.Center){
                        // A tap toggles this symbol in selectedSymbols, based on the isChecked
                        // value captured for this item. Changing the set rebuilds the list with
                        // the new checked state.
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = AppColors.highlight_default,
                                shape = RoundedCornerShape(dimen_16dp)
                            )
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
                                selectedSymbols = if (isChecked) {
                                    selectedSymbols - symbol
                                } else {
                                    selectedSymbols + symbol
                                }
                            })
                            .padding(all = dimen_16dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically){
                            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){

                                Image( painter = painterResource(R.mipmap.free_margin),
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.size(dimen_40dp),contentDescription = null)

                                Spacer(Modifier.width(dimen_16dp))

                                Column(  verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                                    CustomText(
                                        text =  symbol,
                                        fontWeight = FontWeight.W500,
                                        color = AppColors.text_heading,
                                        fontSize = dimen_14sp,
                                        fontFamily = FontFamily(Font(R.font.inter_medium))
                                    )

                                    CustomText(
                                        text = "P&L (${balanceDetails.data?.accountCurrency.toString()})",
                                        fontWeight = FontWeight.W500,
                                        color = AppColors.text_heading,
                                        fontSize = dimen_11sp,
                                        fontFamily = FontFamily(Font(R.font.inter_medium))
                                    )
                                }
                            }

                            Row( horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){

                                Column(
                                    modifier = Modifier,
                                    horizontalAlignment = Alignment.End,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    // Same sign, decimal and colour rules as the total in
                                    // CloseAllBuyAndSell, applied to this group only.
                                    CustomText(
                                        text =  groupPnlCheck+if ( balanceDetails.data?.accountCurrency == "BTC") DecimalFormat("#.########").format(totalPnL) else DecimalFormat("#.##").format(totalPnL),
                                        fontWeight = FontWeight.W500,
                                        color = if (totalPnL > 0) AppColors.text_profit else AppColors.text_loss,
                                        fontSize = dimen_14sp,
                                        textAlign = TextAlign.End,
                                        fontFamily = FontFamily(Font(R.font.inter_medium))
                                    )
                                    CustomText(
                                        text =  "${group.count()} Trades",
                                        fontWeight = FontWeight.W500,
                                        color = AppColors.text_heading,
                                        fontSize = dimen_11sp,
                                        fontFamily = FontFamily(Font(R.font.inter_medium))
                                    )
                                }

                                Spacer(Modifier.width(dimen_6dp))
                                // The trailing icon shows whether this symbol is currently in
                                // selectedSymbols.
                                Image(painter = if (isChecked) sellIcon else buyIcon, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(dimen_24dp))
        // Proceed button. Only orders whose symbol is still selected are closed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_48dp)
                .background(
                    color = AppColors.button_primary_button,
                    shape = RoundedCornerShape(dimen_12dp)
                )
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null
                ) {

                    // The groups whose keys are selected are flattened in groupedData order. If
                    // every group is unchecked, the list is empty: no closeOrder calls are made,
                    // but a group message with totalLength 0 is still posted and the sheet is
                    // dismissed.
                    val selectedList = groupedData
                        .filterKeys { key -> selectedSymbols.contains(key) }
                        .values
                        .flatten()
                    println("Selected List : " + selectedList.count())
                    // Each selected order is closed with the same payload shape that
                    // CloseAllBuyAndSell uses.
                    selectedList.forEach {
                        Utils.closeOrder(modal, Utils.Factory.Payload(it.tradeID, null, it.symbol, it.quantity?.toDouble()))
                    }

                    // The group message lists only the selected orders' trade IDs, so its count
                    // matches the number of close calls just made.
                    modal.updateGroupMessage(
                        payload = MessageData(
                            showGroup =  true,
                            totalLength = selectedList.count(),
                            orderIdList =  selectedList.map { it.tradeID  }.toMutableList(),
                            message = "${ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_order_msg_1)} ${selectedList.map { it.tradeID }.joinToString(",")} ${ContextCompat.getString(TradeUtils.applicationContext,R.string.trade_order_msg_2)}",
                        )
                    )

                    // The order matches the other sheet: dismiss first, then set the view model's
                    // "more" state to false.
                    onDismiss()
                    modal.updateMoreStatus(false)
                }, horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_proceed_to_close),
                fontWeight = FontWeight.W600,
                color = AppColors.text_primary_button,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )

        }
    }
}

// Sheet to cancel all pending BUY and Sell
@Composable
fun CancelAllBuyAndSell(modal: TradeViewModal, selectedValue: String? ="All", pendingOrderList: List<PendingOrderData>, onDismiss: () -> Unit) {

    // Observe the balance state
    val balanceDetails by modal.globalAccountDetails.collectAsStateWithLifecycle()
    // Confirmation sheet for cancelling every order in pendingOrderList. It shows only the count,
    // with no PnL, because pending orders are not priced here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                AppColors.bottomSheetBackground
            )
            .padding(horizontal = dimen_24dp, vertical = dimen_16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Heading by selectedValue: "All" gives cancel-all-orders, "Buy" gives cancel-all-buy, and
        // any other value gives cancel-all-sell.
        CustomText(
            text =  stringResource(if (selectedValue == "All") R.string.trade_cancel_all_orders else if (selectedValue == "Buy") R.string.trade_cancel_all_buy else R.string.trade_cancel_all_sell),
            fontWeight = FontWeight.W600,
            color = AppColors.text_heading,
            fontSize = dimen_24sp,
            fontFamily = FontFamily(Font(R.font.inter_semibold))
        )

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimen_24dp), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
            CustomText(
                text =  stringResource(R.string.trade_total),
                fontWeight = FontWeight.W400,
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )

            Spacer(Modifier.weight(1f))
            // The count is the size of the list passed in, so the caller must filter buys or sells
            // before opening this sheet.
            CustomText(
                text =  "${pendingOrderList.count()} ${stringResource(R.string.trade_trades)}",
                fontWeight = FontWeight.W500,
                color = AppColors.text_heading,
                fontSize = dimen_18sp,
                fontFamily = FontFamily(Font(R.font.inter_medium))
            )
        }

        Spacer(Modifier.height(dimen_24dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_48dp)
                .background(
                    color = AppColors.button_primary_button,
                    shape = RoundedCornerShape(dimen_12dp)
                )
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null
                ) {
                    // Each pending order is cancelled by its orderID, passed as the tradeId of the
                    // cancel payload. Unlike the close sheets, no group message is posted before
                    // the sheet is dismissed.
                    pendingOrderList.forEach {
                        Utils.cancelOrder(Utils.Factory.CancelPayload(tradeId = it.orderID))
                    }

                    onDismiss()
                    modal.updateMoreStatus(false)
                }, horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_proceed_to_close),
                fontWeight = FontWeight.W600,
                color = AppColors.text_primary_button,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )

        }

        Spacer(Modifier.height(dimen_24dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimen_48dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null
                ) {
                    // Dismisses only. No cancel requests are sent and the view model's "more"
                    // state is left unchanged.
                    onDismiss()
                },
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            CustomText(
                text = stringResource(R.string.trade_do_it_manually),
                fontWeight = FontWeight.W600,
                color = AppColors.text_subheading,
                fontSize = dimen_16sp,
                fontFamily = FontFamily(Font(R.font.inter_semibold))
            )

        }
    }

}
