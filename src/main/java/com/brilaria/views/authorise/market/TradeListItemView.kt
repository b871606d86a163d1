/*
 * Draws rows for the market lists and the quick-trade list. The two quote rows compute a
 * percentage change with percentChange and colour it as a loss when negative and as a profit
 * otherwise. A tap runs a navigation handler that is remembered per item. The quick-trade card
 * derives a live P&L from the given bid or ask and the trade's price, and on tap stores the full
 * symbol in TradeSingleton before navigating to "Charts".
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.ui.theme.dimen_12sp
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_50dp
import com.brilaria.utils.Utils

/** Percentage change of the ask against the close; 0 when the close is 0. */
private fun SocketResponse.percentChange(): Double {
    // A missing close counts as 0, which the next line turns into a change of 0 so that it never
    // divides by zero.
    val close = other.closePx ?: 0.0
    // Example: close 1.2000 and ask "1.2060" give 0.006 / 1.2 * 100 = 0.5. An ask that does not
    // parse counts as 0, which gives -100.
    return if (close == 0.0) 0.0 else ((ask.toDoubleOrNull() ?: 0.0) - close) / close * 100
}

/** Standard row: name, then last price over its change; a tap opens the chart. */
@Composable
fun TradeListItemView(context: Context, item: SocketResponse, navController: NavController) {
    // The click handler is kept across recompositions and is rebuilt only when item differs from
    // the previous one.
    val onClick = remember(item) { TradeNavigation(item, context, navController) }
    // A change of exactly 0 is coloured as a profit, because only values below 0 use the loss
    // colour.
    val change = item.percentChange()
    Row(Modifier.clickable(onClick = onClick).padding(horizontal = dimen_24dp).height(dimen_50dp), verticalAlignment = Alignment.CenterVertically) {
        CustomText(text = item.symbol.orEmpty(), modifier = Modifier.weight(1f), fontSize = dimen_16sp)
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) {
            CustomText(text = item.ask, fontSize = dimen_16sp, textAlign = TextAlign.End)
            // The change is shown in parentheses with a percent sign under the ask.
            CustomText(text = "(${Utils.formatNumber(change, 2)}%)", fontSize = dimen_12sp, textAlign = TextAlign.End,
                color = if (change < 0) AppColors.text_loss else AppColors.text_profit)
        }
    }
}

/** Advanced row: name, sell/buy prices and change; a tap opens the chart. */
@Composable
fun TradeListItemAdvanceView(context: Context, item: SocketResponse, navController: NavController) {
    // Same handler caching as the standard row, but with the advanced navigation.
    val onClick = remember(item) { TradeAdvanceNavigation(item, context, navController) }
    val change = item.percentChange()
    Row(Modifier.clickable(onClick = onClick).padding(horizontal = dimen_24dp).height(dimen_50dp), verticalAlignment = Alignment.CenterVertically) {
        CustomText(text = item.symbol.orEmpty(), modifier = Modifier.weight(1f), fontSize = dimen_16sp)
        // Shows the buy and ask strings as they arrived from the socket, without reformatting.
        CustomText(text = "${item.buy} / ${item.ask}", modifier = Modifier.weight(1f), fontSize = dimen_14sp, textAlign = TextAlign.Center)
        CustomText(text = "${Utils.formatNumber(change, 2)}%", modifier = Modifier.weight(1f), fontSize = dimen_14sp, textAlign = TextAlign.End,
            color = if (change < 0) AppColors.text_loss else AppColors.text_profit)
    }
}

/**
 * Card of one open trade in the quick-trade list: symbol with its suffix, side and quantity in lots, and the
 * live P&L against the row's bid (buy trades) or ask (sell trades); a tap opens the chart.
 */
@Composable
fun QuickTradeListItemView(modal: TradeViewModal, bid: Double, ask: Double, symbol: String, suffix: String, trade: OrderData, navController: NavController) {
    // Only a side of 1 counts as a buy; a null side or any other value is treated as a sell.
    val isBuy = trade.side?.toInt() == 1
    val quantity = trade.quantity.toDouble()
    // Example: a buy at 1.1000 with bid 1.1050 and quantity 1000 gives 0.005 * 1000 = 5.0. A sell
    // at 1.1000 with ask 1.1050 gives -5.0. A null price counts as 0.
    val pnl = ((if (isBuy) bid else ask) - (trade.price ?: 0.0)) * quantity * (if (isBuy) 1 else -1)
    Column(Modifier.clickable {
        // The symbol with its suffix is stored in the shared singleton before navigation.
        TradeSingleton.instance.selectedSymbol = symbol + suffix
        navController.navigate("Charts")
    }.padding(horizontal = dimen_24dp)) {
        CustomText(text = symbol + suffix, fontSize = dimen_14sp)
        // The quantity is converted to lots with the base symbol, without its suffix.
        CustomText(text = "${stringResource(if (isBuy) R.string.trade_buy else R.string.trade_sell)} ${Utils.formatNumber(Utils.getLotSize(quantity, symbol), 2)} @ ${trade.price ?: 0.0}", fontSize = dimen_12sp)
        CustomText(text = Utils.formatNumber(pnl, 2), fontSize = dimen_12sp, color = if (pnl < 0) AppColors.text_loss else AppColors.text_profit)
    }
}
