package com.brilaria.views.authorise.portfolio.pending

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.PendingOrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.utils.Utils

/** The socket ticks the pending rows read their live prices from. */
typealias MessagesData = MutableList<SocketResponse>

/** Shows the pending-order sheet for the order at index. */
internal fun handlePendingPress(showPendingSheet: MutableState<PendingSheet>, index: Int) {
    showPendingSheet.value = PendingSheet(true, index)
}

/**
 * One pending order: symbol, side and type, quantity in lots at the order price, and the live bid (sell)
 * or ask (buy) of the symbol from messages. A tap selects the row and passes its index to onPress.
 */
@Composable
fun PendingOrderItem(onPress: (Int) -> Unit, tradeViewModal: TradeViewModal, selectedIndex: MutableIntState, stateIndex: Int, items: PendingOrderData, messages: MutableState<*>) {
    val tick = (messages.value as? List<*>)?.filterIsInstance<SocketResponse>()?.firstOrNull { it.symbol == items.symbol }
    val current = if (items.side == 1) tick?.ask else tick?.buy
    Row(Modifier.fillMaxWidth().clickable { selectedIndex.intValue = stateIndex; onPress(stateIndex) }.padding(horizontal = dimen_24dp)) {
        Column(Modifier.weight(1f)) {
            CustomText(text = items.symbol, fontSize = dimen_16sp)
            CustomText(text = "${stringResource(if (items.side == 1) R.string.trade_buy else R.string.trade_sell)} ${items.type}",
                fontSize = dimen_12sp, color = if (items.side == 1) AppColors.text_profit else AppColors.text_loss)
        }
        Column(Modifier.weight(1f)) {
            CustomText(text = "${Utils.getLotSize(items.quantity, items.symbol)} @ ${items.price}", modifier = Modifier.fillMaxWidth(), fontSize = dimen_16sp, textAlign = TextAlign.End)
            CustomText(text = current.orEmpty(), modifier = Modifier.fillMaxWidth(), fontSize = dimen_12sp, textAlign = TextAlign.End)
        }
    }
}

/** The "Dealing" flavour's pending row: the same row, with the navigation controller of the screen. */
@Composable
fun DealPendingOrderItem(navController: NavController, onPress: (Int) -> Unit, tradeViewModal: TradeViewModal, selectedIndex: MutableIntState, index: Int, data: PendingOrderData, messages: MutableState<*>) =
    PendingOrderItem(onPress, tradeViewModal, selectedIndex, index, data, messages)
