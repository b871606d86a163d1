package com.brilaria.views.authorise.market.charts

import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.models.response.OrderData
import com.brilaria.models.response.PendingOrderData
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import com.brilaria.views.authorise.modify.ModifyOrder
import com.brilaria.views.authorise.modify.ModifyPlaceTrailRequest
import com.brilaria.views.authorise.modify.PendingPlaceLimitRequest
import com.brilaria.views.authorise.modify.PendingPlaceStopRequest
import com.brilaria.views.authorise.modify.PlaceLimit
import com.brilaria.views.authorise.modify.PlaceModify
import com.brilaria.views.authorise.modify.PlaceTrailModify
import com.brilaria.views.authorise.portfolio.TypeSelection

// Small state readers and writers, and the routine that sends the
// pending-order changes to the server after a short delay.
private fun readOrderList(state: MutableState<List<OrderData>>) = state.value

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag2(state: MutableState<Boolean>) = state.value

private fun writeFlag2(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag3(state: MutableState<Boolean>) = state.value

private fun writeFlag3(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag4(state: MutableState<Boolean>) = state.value

private fun writeFlag4(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFlag5(state: MutableState<Boolean>) = state.value

private fun writeFlag5(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun applyPendingOrderChanges(
    orderData: PendingOrderData,
    modifyOption: MutableState<TypeSelection>,
    navController: NavController,
    takeProfit: MutableState<String>,
    stopLossTrail: MutableState<String>,
    stopLoss: MutableState<String>,
    quantity: MutableState<String>,
    triggerPrice: MutableState<String>
) {
    // With no socket, nothing is sent and the screen stays put. Only the no-internet message is
    // shown.
    if (Utils.isSocketConnected()) {
        try {
            if (orderData.slType?.isNotEmpty() == true) {
                // Cancels the existing stop order when the stop-loss selection differs from
                // whether that order is a plain stop ("S" with trail "0"). For example, selecting
                // trailing stop cancels a plain stop, and deselecting stop-loss cancels it too.
                if ((modifyOption.value.isStopLossSelected() == ((orderData.slType == "S") && (orderData.trail == "0")))
                    .not()) {
                    val cancelOrder = CancelOrderRequest(
                        CancelOrder(
                            orderData.slOrderId, cancelOrderExecuteId = System.currentTimeMillis()
                        )
                    )
                    TradeUtils.sendMessage(
                        Gson().toJson(cancelOrder).toString()
                    )
                }
            }

            // Only the stop-loss cancel above is sent at once. Everything in this block follows
            // 200 ms later. The no-argument Handler needs the calling thread to have a Looper.
            Handler().postDelayed({

                if (orderData.tpType?.isNotEmpty() == true) {
                    // The same check for take profit, where an existing "L" order counts as a
                    // take-profit limit.
                    if ((modifyOption.value.isTakeProfitSelected() == (orderData.tpType == "L")).not()) {
                        val cancelOrder = CancelOrderRequest(
                            CancelOrder(
                                orderData.tpOrderId,
                                cancelOrderExecuteId = System.currentTimeMillis()
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(cancelOrder).toString()
                        )
                    }
                }

                if (modifyOption.value.isTakeProfitSelected()) {
                    if (takeProfit.value.toDouble() != orderData.tpPrice) {
                        val placeOrder = PendingPlaceLimitRequest(
                            PlaceLimit(
                                orderId = orderData.orderID,
                                tpyPrice = takeProfit.value.toDouble(),
                                executeId = System.currentTimeMillis().toString(),
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(placeOrder).toString()
                        )
                    }
                }


                if (modifyOption.value.isTrailingStopLossSelected()) {
                    // A null trail makes this comparison unequal, so a trail request is always
                    // sent then.
                    if (stopLossTrail.value.toDouble() != orderData.trail?.toDouble()) {
                        val placeOrder = ModifyPlaceTrailRequest(
                            PlaceTrailModify(
                                data = "",
                                orderId = orderData.orderID.toString(),
                                txtPrice = stopLossTrail.value,
                                executedId = "${System.currentTimeMillis()}_trail"
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(placeOrder).toString()
                        )
                    }
                }

                if (modifyOption.value.isStopLossSelected()) {
                    if (stopLoss.value.toDouble() != orderData.slPrice) {
                        val placeOrder = PendingPlaceStopRequest(
                            PlaceLimit(
                                orderId = orderData.orderID,
                                executeId = System.currentTimeMillis().toString(),
                                tpyPrice = stopLoss.value.toDouble()
                            )
                        )
                        TradeUtils.sendMessage(
                            Gson().toJson(placeOrder).toString()
                        )
                    }
                }

                // The entered quantity is compared in lots, not against the raw order quantity. A
                // modify goes out when either the lot count or the price changed.
                if ((quantity.value.toDouble() != Utils.getLotSize(orderData.quantity, orderData.symbol)) ||
                    (triggerPrice.value.toDouble() != orderData.price)
                ) {
                    TradeUtils.sendMessage(
                        Gson().toJson(
                            ModifyOrder(
                                PlaceModify(
                                    orderId = orderData.orderID,
                                    executeId = System
                                        .currentTimeMillis(),
                                    instToken = orderData.symbol,
                                    qty = quantity
                                        .value.toDouble(),
                                    price = triggerPrice.value.toDouble(),
                                )
                            )
                        ).toString()
                    )
                }

            }, 200)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs right after scheduling, before the delayed messages are sent, whether or not they
        // succeed.
        navController.navigate("success_screen")
    } else {
        Utils.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(
                TradeUtils.getApplicationContext(),
                R.string.trade_no_internet
            )
        )
    }
}

private fun readInt(state: State<Int>) = state.value

private fun readValidationMessage(state: State<OrderValidationTypeMessage>) = state.value
