package com.brilaria.components.bottom_sheet

import android.os.Handler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.PendingOrderData
import com.brilaria.socket.SocketResponse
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
import com.brilaria.views.authorise.portfolio.ErrorValue
import com.brilaria.views.authorise.portfolio.TypeSelection

// Bottom sheet for a pending order: sends modify and close requests and
// validates the take profit, stop loss, trailing stop, price and quantity fields.
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun PendingBottomSheet(
    modal: TradeViewModal,
    pnl: MutableState<Double>,
    pendingOrder: PendingOrderData,
    close: () -> Unit
) {
    // Read once per composition. checkQuantity uses this value, not a later socketResponse.
    var response: SocketResponse = modal.socketResponse.value

    val isClose = remember { mutableStateOf(false) }

    val confirmActionName = remember { mutableStateOf("") }

    val error = remember {
        mutableStateOf(
            ErrorValue(
                takeProfitError = false,
                stopLossError = false,
                trailingStopLossError = false,
                priceError = false,
                quantityError = false
            )
        )
    }

    // Take profit starts selected only when tpType is exactly "L". Stop loss starts selected only
    // when slType is exactly "S".
    val selectedOption = remember {
        mutableStateOf(
            TypeSelection(
                isTakeProfitSelected = pendingOrder.tpType?.isNotEmpty() == true && pendingOrder.tpType == "L",
                isStopLossSelected = pendingOrder.slType?.isNotEmpty() == true && pendingOrder.slType == "S"
            )
        )
    }

    val takeProfit = remember { mutableStateOf(pendingOrder.tpPrice?.toString() ?: "") }
    // A missing trail becomes "0", which checkTrailingStopLoss reports as an error.
    val trailingStopLoss = remember { mutableStateOf(pendingOrder.trail ?: "0") }
    val stopLoss = remember { mutableStateOf(pendingOrder.slPrice?.toString() ?: "") }
    val quantity = remember {
        // Shown in lots through Utils.getLotSize; handleModify converts the stored quantity the
        // same way before comparing.
        mutableStateOf(Utils.getLotSize(pendingOrder.quantity, pendingOrder.symbol).toString())
    }
    val price = remember { mutableStateOf(pendingOrder.price.toString()) }

    // Market price the entered order price is validated against
    val currentPrice by remember { derivedStateOf { pendingOrder.price } }


    fun handleModify() {
        if (Utils.isSocketConnected()) {
            try {
                // The loader is switched on before any request is sent and is not switched off in
                // this function.
                modal.updateOrderLoader(true)

                // Cancel the stop-loss order when the stop-loss toggle no longer matches how the
                // order started, which was slType "S" with trail "0". For example, slType "S",
                // trail "0" and the toggle turned off gives false != true, so slOrderId is
                // cancelled. An empty slType means there is nothing to cancel.
                if (!pendingOrder.slType.isNullOrEmpty() && selectedOption.value.isStopLossSelected !=
                    ((pendingOrder.slType == "S") && (pendingOrder.trail == "0"))
                ) {
                    val cancelOrderRequest = CancelOrderRequest(
                        cancel_order = CancelOrder(
                            pendingOrder.slOrderId,
                            System.currentTimeMillis()
                        )
                    )
                    val requestJson =
                        Gson().toJson(cancelOrderRequest)
                    TradeUtils.sendMessage(requestJson)
                }



                // The stop-loss cancel above goes out at once, and everything below waits 200 ms
                // on the calling thread's looper. This keeps the cancel ahead of any new
                // take-profit, trail, stop or modify request for the same order.
                Handler().postDelayed(
                    {


                        // Same rule for take profit: tpOrderId is cancelled when the toggle
                        // differs from whether tpType was "L".
                        if (!pendingOrder.tpType.isNullOrEmpty() && selectedOption.value.isTakeProfitSelected !=
                            (pendingOrder.tpType == "L")
                        ) {
                            val cancelOrderRequest = CancelOrderRequest(
                                cancel_order = CancelOrder(
                                    pendingOrder.tpOrderId,
                                    System.currentTimeMillis()
                                )
                            )

                            val requestJson =
                                Gson().toJson(cancelOrderRequest)
                            TradeUtils.sendMessage(requestJson)
                        }

                        // A take-profit limit is sent only when the value differs from the stored
                        // one. A null tpPrice never equals a parsed number, so it always counts as
                        // changed.
                        if (selectedOption.value.isTakeProfitSelected && (
                                    takeProfit.value.toDouble() != (pendingOrder.tpPrice)
                                )
                        ) {
                            val request = PendingPlaceLimitRequest(
                                place_limit = PlaceLimit(
                                    modify_tp = pendingOrder.orderID,
                                    price = takeProfit.value.toDouble(),
                                    created_at = System.currentTimeMillis().toString()
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)
                        }

                        // A null stored trail also counts as changed. The trail goes out as the
                        // raw typed text, not the parsed number.
                        if (selectedOption.value.isTrailingStopLossSelected && (
                                    trailingStopLoss.value
                                        .toDouble() != (pendingOrder.trail?.toDouble())
                                )
                        ) {
                            val request = ModifyPlaceTrailRequest(
                                modify_trail = PlaceTrailModify(
                                    "",
                                    "${pendingOrder.orderID}",
                                    trailingStopLoss.value,
                                    "${System.currentTimeMillis()}_trail"
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)
                        }

                        if (selectedOption.value.isStopLossSelected && (
                                    stopLoss.value
                                        .toDouble() != (pendingOrder.slPrice)
                                )
                        ) {
                            // The stop request reuses PlaceLimit, so the order id travels in
                            // modify_tp under the place_stop key.
                            val request = PendingPlaceStopRequest(
                                place_stop = PlaceLimit(
                                    modify_tp = pendingOrder.orderID,
                                    price = stopLoss.value.toDouble(),
                                    created_at = System.currentTimeMillis().toString()
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)
                        }

                        // Quantity is compared in the same lot units the field was filled with. A
                        // change to either quantity or price sends one modify_order carrying both.
                        if ((quantity.value.toDouble() != (
                                    Utils.getLotSize(
                                        pendingOrder.quantity,
                                        pendingOrder.symbol
                                    )
                                    )) || (price.value.toDouble() != (pendingOrder.price))
                        ) {
                            val request = ModifyOrder(
                                modify_order = PlaceModify(
                                    order_id = pendingOrder.orderID,
                                    created_at = System.currentTimeMillis(),
                                    symbol = pendingOrder.symbol,
                                    quantity = quantity.value.toDouble(),
                                    price = price.value.toDouble()
                                )
                            )

                            val requestJson =
                                Gson().toJson(request)
                            TradeUtils.sendMessage(requestJson)

                        }
                    },
                    200,
                )
            } catch (e: Exception) {
            }
        } else {
            // When the socket is down, only a message is shown: nothing is sent and the loader is
            // not touched.
            Utils.showMessage(
                TradeUtils.applicationContext,
                ContextCompat.getString(TradeUtils.applicationContext, com.brilaria.R.string.trade_no_internet)
            )
        }
    }

    fun handleCloseOrder() {
        if (Utils.isSocketConnected()) {
            try {
                modal.updateOrderLoader(true)


                // This cancels the pending order itself by orderID, unlike the stop and
                // take-profit cancels in handleModify.
                val cancelOrderRequest = CancelOrderRequest(
                    cancel_order = CancelOrder(
                        pendingOrder.orderID,
                        System.currentTimeMillis()
                    )
                )

                val requestJson =
                    Gson().toJson(cancelOrderRequest)
                TradeUtils.sendMessage(requestJson)
                // Cleared right after the cancel is sent, without waiting for a reply.
                isClose.value = false
            } catch (e: Exception) {
            }
        } else {
            Utils.showMessage(
                TradeUtils.applicationContext,
                ContextCompat.getString(TradeUtils.applicationContext, com.brilaria.R.string.trade_no_internet)
            )
        }
    }

    fun checkProfit(t: String) {
        try {
            when {
                t.isEmpty() -> {
                    error.value.takeProfitError = true
                }

                pendingOrder.side == 1 -> {
                    when {
                        t.toDouble() == pendingOrder.tpPrice && pendingOrder
                            .tpType == "L" -> {
                            error.value.takeProfitError = false
                        }

                        (t.toDouble() <= price.value.toDouble()) -> {
                            error.value.takeProfitError = true
                        }

                        else -> {
                            error.value.takeProfitError = false
                        }
                    }
                }

                else -> {
                    when {
                        t.toDouble() == pendingOrder.tpPrice && pendingOrder
                            .tpType == "L" -> {
                            error.value.takeProfitError = false
                        }

                        pendingOrder.type == "EL" -> {
                            when {
                                t.toDouble() < price.value.toDouble() -> {
                                    error.value.takeProfitError = false
                                }

                                else -> {
                                    error.value.takeProfitError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() < price.value.toDouble() -> {
                                    error.value.takeProfitError = false
                                }

                                else -> {
                                    error.value.takeProfitError = true
                                }
                            }
                        }

                        else -> {
                            error.value.takeProfitError = false
                        }


                    }
                }
            }
        } catch (exc: Exception) {
        }
    }

    // Mirror of checkProfit. When side is 1, the stop loss must be below the entered price.
    // Otherwise "EL" and "ES" need it above. An unchanged stored stop with slType "S" always
    // passes.
    fun checkStopLoss(t: String) {
        try {
            when {
                t.isEmpty() -> {
                    error.value.stopLossError = true
                }

                pendingOrder.side == 1 -> {
                    when {
                        t.toDouble() == pendingOrder.slPrice && pendingOrder
                            .slType == "S" -> {
                            error.value.stopLossError = false
                        }

                        t.toDouble() < price.value.toDouble() -> {
                            error.value.stopLossError = false
                        }

                        else -> {
                            error.value.stopLossError = true
                        }
                    }
                }

                else -> {
                    when {
                        t.toDouble() == pendingOrder.slPrice && pendingOrder
                            .slType == "S" -> {
                            error.value.stopLossError = false
                        }

                        pendingOrder.type == "EL" -> {
                            when {
                                t.toDouble() > price.value.toDouble() -> {
                                    error.value.stopLossError = false
                                }

                                else -> {
                                    error.value.stopLossError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() > price.value.toDouble() -> {
                                    error.value.stopLossError = false
                                }

                                else -> {
                                    error.value.stopLossError = true
                                }
                            }
                        }

                        else -> {
                            error.value.stopLossError = false
                        }


                    }
                }
            }
        } catch (exc: Exception) {
        }
    }

    // Only the exact text "0" is flagged, so "0.0" or an empty field pass.
    fun checkTrailingStopLoss(t: String) {
        try {
            when {
                t == "0" -> {
                    error.value.trailingStopLossError = true
                }

                else -> {
                    error.value.trailingStopLossError = false
                }
            }
        } catch (exc: Exception) {
        }
    }


    // Checked against currentPrice. When side is 1, "EL" must be below it and "ES" above it. On
    // the other side the two are swapped. Any other type leaves priceError as it was, since these
    // inner whens have no else.
    fun checkPrice(t: String) {
        try {
            when {
                t.isEmpty() -> {
                    error.value.priceError = true
                }

                pendingOrder.side == 1 -> {
                    when {
                        pendingOrder.type == "EL" -> {
                            when {
                                t.toDouble() < currentPrice -> {
                                    error.value.priceError = false
                                }

                                else -> {
                                    error.value.priceError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() > currentPrice -> {
                                    error.value.priceError = false
                                }

                                else -> {
                                    error.value.priceError = true
                                }
                            }
                        }
                    }
                }

                else -> {
                    when {
                        pendingOrder.type == "EL" -> {
                            when {
                                t.toDouble() > currentPrice -> {
                                    error.value.priceError = false
                                }

                                else -> {
                                    error.value.priceError = true
                                }
                            }
                        }

                        pendingOrder.type == "ES" -> {
                            when {
                                t.toDouble() < currentPrice -> {
                                    error.value.priceError = false
                                }

                                else -> {
                                    error.value.priceError = true
                                }
                            }
                        }
                    }
                }
            }
        } catch (exc: Exception) {
        }
    }

    // Both bounds are inclusive, so a quantity equal to minTradeSize or maxTradeSize passes. If
    // other or either bound is null, the !! throws and quantityError keeps its previous value.
    fun checkQuantity(t: String) {
        try {
            error.value.quantityError =
                (t.toDouble() < response.other?.minTradeSize!!.toDouble()) || (
                        t.toDouble() > response.other?.maxTradeSize!!
                            .toDouble()
                        )
        } catch (exc: Exception) {
        }
    }


    // The action name is cleared before the handler runs, so a repeat call does nothing until a
    // new action is set. close() runs straight after sending, while the modify requests are still
    // waiting out their 200 ms delay.
    fun confirmationAction() {
        when (confirmActionName.value) {
            "delete" -> {
                confirmActionName.value = ""
                handleCloseOrder()
                close()
            }

            "modify" -> {
                confirmActionName.value = ""
                handleModify()
                close()
            }
        }
    }


}
