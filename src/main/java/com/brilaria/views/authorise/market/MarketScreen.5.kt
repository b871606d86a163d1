package com.brilaria.views.authorise.market

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.local.OrderDetails
import com.brilaria.socket.SocketResponse
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

// Readers for the state values held by LazyColumnCompose.
private fun readStringState(state: MutableState<String>): String {
    return state.value
}

private fun readDoubleState(state: MutableState<Double>): Double {
    return state.value
}

private fun readIntState(state: MutableIntState): Int {
    return state.intValue
}

fun showMessage(context: Context) {
    Toast.makeText(context, "In Progress", Toast.LENGTH_LONG).show()
}

fun placeMarketOrder(
    tradeViewModal: TradeViewModal,
    orderType: String,
    data: SocketResponse,
    quantity: Float,
    limit: Any,
    stop: Any,
    trail: Any,
    context: Context,
    navController: NavController
) {
    // When the socket is down, nothing is sent, the loader stays off, and only an error message
    // shows.
    if (Utils.isSocketConnected()) {
        tradeViewModal.updateOrderLoader(true)

        val marketOrderRequest = MarketOrderRequest()
        val placeOrder = PlaceOrder()

        // The temporary id is the wall-clock time in milliseconds.
        placeOrder.tempOrderId = System.currentTimeMillis()
        // Buy fills at the ask, any other orderType at data.buy; either one being null throws
        // here, after the loader is already on.
        placeOrder.price = if (orderType == "Buy") data.ask!!.toFloat() else data.buy!!.toFloat()
        placeOrder.quantity = quantity
        placeOrder.commentary = ""
        placeOrder.limit = limit
        placeOrder.stop = stop
        // Only the exact string "Buy" gives side 1; every other value, including other casing,
        // gives 0.
        placeOrder.side = if (orderType == "Buy") 1 else 0
        placeOrder.trail = trail
        placeOrder.symbol = data.symbol
        placeOrder.accountId = TradeSingleton.instance.accountResponse.data?.accountId
        // Order details go into the singleton before navigating, so they are set by the time
        // success_screen opens. Code 1 carries a market order.
        TradeSingleton.instance.dataHelper = TradeSingleton.instance.dataHelper.apply {
            orderDetails = OrderDetails(1, placeOrder)
        }
        // Navigation happens before the request is sent and does not wait for any reply.
        navController.navigate("success_screen")
        marketOrderRequest.placeOrder = placeOrder

        val marketOrderReq = Gson().toJson(marketOrderRequest)
        println("marketOrderQuery marketOrderQuery $marketOrderReq")

        TradeUtils.sendMessage(marketOrderReq.toString())
    } else {
        Utils.showMessage(
            context,
            ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_internet_error)
        )
    }
}

fun placePendingOrder(
    navController: NavController,
    modal: TradeViewModal,
    orderType: String,
    data: SocketResponse,
    quantity: Float,
    limit: Double,
    stop: Double,
    trail: Any,
    triggerPrice: Double,
    context: Context
) {
    if (Utils.isSocketConnected()) {
        modal.updateOrderLoader(true)
        val pendingOrderRequest = PendingOrderRequest()
        val pendingOrderPlace = PendingOrder()


        pendingOrderPlace.tempOrderId = System.currentTimeMillis()
        // A pending order is priced at the trigger price rather than at a live quote.
        pendingOrderPlace.price = triggerPrice
        pendingOrderPlace.quantity = quantity
        pendingOrderPlace.commentary = ""
        pendingOrderPlace.limit = limit
        pendingOrderPlace.stop = stop
        pendingOrderPlace.side = if (orderType == "Buy") 1 else 0
        pendingOrderPlace.trail = trail
        pendingOrderPlace.symbol = data.symbol
        pendingOrderPlace.accountId = TradeSingleton.instance.accountResponse.data?.accountId
        pendingOrderRequest.pendingOrder = pendingOrderPlace
        TradeSingleton.instance.dataHelper = TradeSingleton.instance.dataHelper.apply {
            // Code 2 leaves the market slot null and carries the pending order third.
            orderDetails = OrderDetails(2, null, pendingOrderPlace)
        }
        navController.navigate("success_screen")
        val marketOrderNotReq = Gson().toJson(pendingOrderRequest)
        println("pendingOrderQuery------- $marketOrderNotReq")
        TradeUtils.sendMessage(marketOrderNotReq.toString())
    } else {
        Utils.showMessage(
            context,
            ContextCompat.getString(TradeUtils.applicationContext, R.string.trade_internet_error)
        )
    }

}
