package com.brilaria.components.bottom_sheet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.CloseOrder
import com.brilaria.models.response.CloseOrderRequest
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
import com.brilaria.socket.SymbolOther
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils
import com.brilaria.views.authorise.modify.CancelOrder
import com.brilaria.views.authorise.modify.CancelOrderRequest
import com.brilaria.views.authorise.modify.ModifyPlaceLimitRequest
import com.brilaria.views.authorise.modify.ModifyPlaceStopRequest
import com.brilaria.views.authorise.modify.ModifyPlaceTrailRequest
import com.brilaria.views.authorise.modify.PlaceOrderModify
import com.brilaria.views.authorise.modify.PlaceTrailModify
import com.brilaria.views.authorise.portfolio.ErrorValue
import com.brilaria.views.authorise.portfolio.TypeSelection
import kotlin.jvm.internal.Ref

/**
 * Closes the position, or part of it, over the socket. Nothing is sent when the socket is
 * disconnected or any step throws.
 */
private fun handleCloseOrder(
    modal: TradeViewModal,
    data: OrderData,
    quantity: Double?,
    tempQuantity: MutableState<String>,
    isPartialClose: Boolean = false
) {
    try {
        if (Utils.isSocketConnected()) {
            modal.updateOrderLoader(true)
            // The instrument is matched on isInId against the order symbol, and the first match
            // wins.
            val instruments = TradeSingleton.getInstance().instrumentList.data.instruments
            val instrumentData: SymbolOther? =
                instruments.find { it.isInId == data.symbol }
            val order = CloseOrder()
            order.trade = data.tradeID
            order.symbol = data.symbol
            // With no matching instrument or a null quantity, order.quantity keeps its CloseOrder
            // default.
            if (instrumentData != null && quantity != null) {
                val closeQuantity =
                    if (isPartialClose) tempQuantity.value.toDouble() else quantity
                // Lots are converted to units: 0.5 lots with a contract size of 100000 gives
                // 50000.0.
                order.quantity = closeQuantity * instrumentData.marketContractSize!!.toDouble()
            }
            // The current time in milliseconds gives each request a client-side id.
            order.tempOrderId = System.currentTimeMillis()
            val msg = CloseOrderRequest()
            msg.closeTrade = order
            val obj = Gson().toJson(msg)
            TradeUtils.sendMessage(obj.toString())
        } else {
            Utils.showMessage(
                TradeUtils.getApplicationContext(),
                ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
            )
        }
    } catch (e: Exception) {
    }
}

/**
 * Cancels a deselected stop or take-profit order, then validates and sends one request per
 * selected leg. Side 1 takes the buy path and any other side, including null, takes the sell path.
 */
private fun handleSave(
    data: OrderData,
    tempStopLossTrailing: MutableState<String>,
    tempPrice: MutableState<String>,
    selection: MutableState<TypeSelection>,
    modal: TradeViewModal,
    context: Context,
    socketResponse: Ref.ObjectRef<SocketResponse>,
    tempLotQuantity: MutableState<String>,
    tempAbsoluteStopLoss: MutableState<String>,
    onResult: (Boolean) -> Unit
) {
    if (Utils.isSocketConnected()) {
        try {
            // The trail request is built up front but only sent when trailing is selected and its
            // value differs.
            val trail = PlaceTrailModify(
                data.tradeID.toString(),
                "",
                tempStopLossTrailing.value,
                System.currentTimeMillis().toString() + "_trail"
            )
            val modify = PlaceOrderModify(data.tradeID, "", tempPrice.toString())
            // Only one cancel goes out per save. A plain stop ("S", trail "0") is checked before a
            // limit take profit.
            if (data.slType == "S" && data.trail == "0" && !selection.value.isStopLossSelected) {
                val cancelOrder = CancelOrderRequest(
                    CancelOrder(data.slOrderId, System.currentTimeMillis())
                )
                val cancelMessage = Gson().toJson(cancelOrder)
                TradeUtils.sendMessage(cancelMessage)
            } else if (data.tpType == "L" && !selection.value.isTakeProfitSelected) {
                val cancelOrder = CancelOrderRequest(
                    CancelOrder(data.tpOrderId, System.currentTimeMillis())
                )
                val cancelMessage = Gson().toJson(cancelOrder)
                TradeUtils.sendMessage(cancelMessage)
            }
            // When trailing is selected, the trailing distance is validated in place of the
            // absolute stop.
            if (data.side?.toInt() == 1) {
                val isValid = Utils.validateBuyOrder(
                    modal,
                    context,
                    socketResponse.element,
                    tempLotQuantity,
                    selection.value.isStopLossSelected,
                    selection.value.isTrailingStopLossSelected,
                    if (selection.value.isTrailingStopLossSelected) tempStopLossTrailing else tempAbsoluteStopLoss,
                    selection.value.isTakeProfitSelected,
                    tempPrice
                )
                // The result is reported before any modify request is sent.
                onResult(isValid)
                if (isValid) {
                    if (selection.value.isTakeProfitSelected) {
                        // A null tpPrice never equals the entered value, so the request is sent.
                        if (tempPrice.value.toDouble() != data.tpPrice?.toDouble()) {
                            modify.price = tempPrice.value
                            val modifyRequest = ModifyPlaceLimitRequest(modify)
                            val modifyMessage = Gson().toJson(modifyRequest)
                            TradeUtils.sendMessage(modifyMessage)
                        }
                    }
                    if (selection.value.isTrailingStopLossSelected) {
                        if (tempStopLossTrailing.value.toDouble() != data.trail?.toDouble()) {
                            val trailRequest = ModifyPlaceTrailRequest(trail)
                            val trailMessage = Gson().toJson(trailRequest)
                            TradeUtils.sendMessage(trailMessage)
                        }
                    }
                    if (selection.value.isStopLossSelected) {
                        if (tempAbsoluteStopLoss.value.toDouble() != data.slPrice?.toDouble()) {
                            modify.price = tempAbsoluteStopLoss.value
                            val modifyStopRequest = ModifyPlaceStopRequest(modify)
                            val modifyStopMessage = Gson().toJson(modifyStopRequest)
                            TradeUtils.sendMessage(modifyStopMessage)
                        }
                    }
                }
            } else {
                val isValid = Utils.validateSellOrder(
                    modal,
                    context,
                    socketResponse.element,
                    tempLotQuantity,
                    selection.value.isStopLossSelected,
                    selection.value.isTrailingStopLossSelected,
                    if (selection.value.isTrailingStopLossSelected) tempStopLossTrailing else tempAbsoluteStopLoss,
                    selection.value.isTakeProfitSelected,
                    tempPrice
                )
                onResult(isValid)
                if (isValid) {
                    if (selection.value.isTakeProfitSelected) {
                        modify.price = tempPrice.value
                        val modifyRequest = ModifyPlaceLimitRequest(modify)
                        val modifyMessage = Gson().toJson(modifyRequest)
                        TradeUtils.sendMessage(modifyMessage)
                    }
                    if (selection.value.isStopLossSelected) {
                        modify.price = tempAbsoluteStopLoss.value
                        val modifyStopRequest = ModifyPlaceStopRequest(modify)
                        val modifyStopMessage = Gson().toJson(modifyStopRequest)
                        TradeUtils.sendMessage(modifyStopMessage)
                    }
                    if (selection.value.isTrailingStopLossSelected) {
                        if (tempStopLossTrailing.value.toDouble() != data.trail?.toDouble()) {
                            val trailRequest = ModifyPlaceTrailRequest(trail)
                            val trailMessage = Gson().toJson(trailRequest)
                            TradeUtils.sendMessage(trailMessage)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    } else {
        Utils.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
        )
    }
}

/**
 * Flags the take profit when it is empty or lies on the wrong side of the current price. A
 * non-numeric value throws and leaves the flag unchanged.
 */
private fun checkProfit(
    errorValue: MutableState<ErrorValue>,
    data: OrderData,
    currentPrice: State<Double>,
    takeProfitValue: String
) {
    try {
        if (takeProfitValue.isEmpty()) {
            errorValue.value.takeProfitError = true
        } else if (takeProfitValue
                .toDouble() == (data.tpPrice?.toDouble() ?: data.price?.minus(if (data.side?.toInt() == 0) 1 else 0))
        ) {
            // An unchanged take-profit value is always accepted
            errorValue.value.takeProfitError = false
        } else {
            // For side 1 the take profit must be at or above the current price, and for the other
            // side at or below it.
            if (data.side?.toInt() == 1) {
                if (takeProfitValue.toDouble() < currentPrice.value) {
                    errorValue.value.takeProfitError = true
                } else {
                    errorValue.value.takeProfitError = false
                }
            } else {
                if (takeProfitValue.toDouble() > currentPrice.value) {
                    errorValue.value.takeProfitError = true
                } else {
                    errorValue.value.takeProfitError = false
                }
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Same rules as checkProfit, but for the stop loss.
 */
private fun checkStopLoss(
    errorValue: MutableState<ErrorValue>,
    data: OrderData,
    currentPrice: State<Double>,
    stopLossValue: String
) {
    try {
        if (stopLossValue.isEmpty()) {
            errorValue.value.stopLossError = true
        } else if (stopLossValue.toDouble() == (data.slPrice?.toDouble() ?: data.price?.minus(if (data.side?.toInt() == 1) 1 else 0))
        ) {
            errorValue.value.stopLossError = false
        } else {
            // For side 1 the stop must be at or below the current price. For the other side it
            // must be strictly above it, so a stop equal to the price is an error.
            if (data.side?.toInt() == 1) {
                if (stopLossValue.toDouble() > currentPrice.value) {
                    errorValue.value.stopLossError = true
                } else {
                    errorValue.value.stopLossError = false
                }
            } else {
                if (stopLossValue.toDouble() > currentPrice.value) {
                    errorValue.value.stopLossError = false
                } else {
                    errorValue.value.stopLossError = true
                }
            }
        }
    } catch (e: Exception) {
    }
}

private fun checkTrailingStopLoss(
    errorValue: MutableState<ErrorValue>,
    trailingLoss: String?
) {
    try {
        // Only the exact string "0" is an error. Null, "" and "0.0" all pass.
        errorValue.value.trailingStopLossError = trailingLoss == "0"
    } catch (e: Exception) {
    }
}

private fun checkQuantity(
    errorValue: MutableState<ErrorValue>,
    socketResponse: Ref.ObjectRef<SocketResponse>,
    quantity: String,
    data: Double
) {
    try {
        // Quantity must not exceed the open amount in data and must lie within [minTradeSize,
        // maxTradeSize]. A missing limit or a non-numeric entry throws and leaves the flag
        // unchanged.
        errorValue.value.quantityError = if (quantity.isEmpty()) {
            true
        } else if (quantity.toDouble() > data) {
            true
        } else if (quantity.toDouble() > socketResponse.element.other?.maxTradeSize?.toDouble()!!) {
            true
        } else quantity.toDouble() < socketResponse.element.other?.minTradeSize?.toDouble()!!
    } catch (e: Exception) {
    }
}

private fun confirmationAction(
    action: MutableState<String>,
    state: () -> Unit,
    modal: TradeViewModal,
    data: OrderData,
    quantity: Double?,
    tempQuantity: MutableState<String>,
    tempStopLossTrailing: MutableState<String>,
    tempPrice: MutableState<String>,
    selection: MutableState<TypeSelection>,
    context: Context,
    socketResponse: Ref.ObjectRef<SocketResponse>,
    tempAbsoluteStopLoss: MutableState<String>
) {
    // Any other action value does nothing.
    when (action.value) {
        "close" -> {
            // The action is cleared before sending, so a repeat call with the same state sends
            // nothing.
            action.value = ""
            handleCloseOrder(modal, data, quantity, tempQuantity, isPartialClose = false)
            state()
        }

        "partialClose" -> {
            action.value = ""
            handleCloseOrder(modal, data, quantity, tempQuantity, isPartialClose = true)
            state()
        }

        "modify" -> {
            // For "modify", the action is cleared only through onResult. If the socket is down or
            // an exception occurs before validation, it stays "modify".
            handleSave(
                data, tempStopLossTrailing, tempPrice, selection, modal,
                context, socketResponse, tempQuantity, tempAbsoluteStopLoss
            ) { result ->
                if (result) {
                    action.value = ""
                } else {
                    action.value = ""
                }
            }
            state()
        }
    }
}
