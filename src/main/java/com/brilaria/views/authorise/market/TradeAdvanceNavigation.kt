/*
 * When invoked, opens the Charts route for a quote item unless both its ask and buy equal the
 * string "0". Before navigating it adjusts the shared chart-load counter, clears the interval
 * flag, saves time-frame index 4 and a one-day interval through Utils, and stores that interval,
 * the symbol and the item in TradeSingleton.
 */
package com.brilaria.views.authorise.market

import android.content.Context
import androidx.navigation.NavController
import com.chartiq.sdk.model.TimeUnit
import com.brilaria.application.TradeSingleton
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.Utils

internal class TradeAdvanceNavigation(
    private val item: SocketResponse,
    private val context: Context,
    private val navController: NavController
) : () -> Unit {
    override operator fun invoke() {
        if (!item.ask.equals("0") || !item.buy.equals("0")) {
            // So 0 becomes 1 and 3 becomes 2.
            if (Utils.chatLoadvalue < 1) {
                Utils.chatLoadvalue = 1
            } else if (Utils.chatLoadvalue == 3) {
                Utils.chatLoadvalue = 2
            }

            Utils.intervalCheck = 0

            Utils.setTimeFrameIndex(context, 4)
            val i =  Interval(1,1,TimeUnit.DAY)
            Utils.setTimeFrameInterval(context,i)
            TradeSingleton.getInstance().interval=i

            TradeSingleton.getInstance().selectedSymbol = item.symbol!!
            TradeSingleton.getInstance().selectedItemData=item
            navController.navigate("Charts")
        }
    }
}
