package com.brilaria.components.bottom_sheet

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.models.response.CloseOrder
import com.brilaria.models.response.CloseOrderRequest
import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse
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

private fun handleSave(
    data: OrderData,
    trailLimit: MutableState<String>,
    takeProfit: MutableState<String>,
    optionsSelection: MutableState<TypeSelection>,
    modal: TradeViewModal,
    context: Context,
    updateStopLimit: Ref.ObjectRef<SocketResponse>,
    updateLimit: MutableState<String>,
    stopLoss: MutableState<String>,
    reset: (Boolean) -> Unit
) {
    if (Utils.isSocketConnected()) {
        try {
            val modifyOrderTrail = PlaceTrailModify(
                data.tradeID.toString(), "", trailLimit.value,
                System.currentTimeMillis().toString() + "_trail"
            )
            // This one request object is reused for the take-profit and stop messages. Each is
            // serialised to JSON before its price is overwritten, so each message keeps its own
            // price.
            val modifyOrderRequest = PlaceOrderModify(data.tradeID, "", takeProfit.toString())

            // At most one pending order is cancelled per save. A plain stop ("S" with trail "0")
            // that was deselected takes priority over a deselected limit take-profit.
            if (data.slType == "S" && data.trail == "0" && !optionsSelection.value.isStopLossSelected) {
                val cancelOrder = Gson().toJson(
                    CancelOrderRequest(
                        cancelOrder = CancelOrder(
                            id = data.slOrderId,
                            t = System.currentTimeMillis()
                        )
                    )
                )
                TradeUtils.sendMessage(cancelOrder)
            } else if (data.tpType == "L" && !optionsSelection.value.isTakeProfitSelected) {
                val cancelOrder = Gson().toJson(
                    CancelOrderRequest(
                        cancelOrder = CancelOrder(
                            id = data.tpOrderId,
                            t = System.currentTimeMillis()
                        )
                    )
                )
                TradeUtils.sendMessage(cancelOrder)
            }
            // Only side 1 takes the buy path. Any other side, including null, is validated and
            // sent as a sell.
            if (data.side?.toInt() == 1) {
                val status = Utils.validateBuyOrder(
                    modal,
                    context,
                    updateStopLimit.element,
                    updateLimit,
                    optionsSelection.value.isStopLossSelected,
                    optionsSelection.value.isTrailingStopLossSelected,
                    if (optionsSelection.value.isTrailingStopLossSelected) trailLimit else stopLoss,
                    optionsSelection.value.isTakeProfitSelected,
                    takeProfit
                )
                // The caller learns the validation result before anything is sent.
                reset(status)
                if (status) {
                    if (optionsSelection.value.isTakeProfitSelected && takeProfit.value.toDouble() != data.tpPrice?.toDouble()) {
                        modifyOrderRequest?.price = takeProfit.value
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceLimitRequest(
                                placeOrder = modifyOrderRequest
                            )
                        )
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    if (optionsSelection.value.isTrailingStopLossSelected && trailLimit.value?.toDouble() != data.trail?.toDouble()) {
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceTrailRequest(
                                placeOrder = modifyOrderTrail
                            )
                        )
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    if (optionsSelection.value.isStopLossSelected && stopLoss.value.toDouble() != data.slPrice?.toDouble()) {
                        modifyOrderRequest?.price = stopLoss.value
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceStopRequest(
                                placeOrder = modifyOrderRequest
                            )
                        )
                        TradeUtils.sendMessage(modifyOrder)
                    }
                }
            } else {
                val status = Utils.validateSellOrder(
                    modal,
                    context,
                    updateStopLimit.element,
                    updateLimit,
                    optionsSelection.value.isStopLossSelected,
                    optionsSelection.value.isTrailingStopLossSelected,
                    if (optionsSelection.value.isTrailingStopLossSelected) trailLimit else stopLoss,
                    optionsSelection.value.isTakeProfitSelected,
                    takeProfit
                )
                reset(status)
                if (status) {
                    // Unlike the buy path, a selected take-profit or stop is sent here even when
                    // it equals the current price.
                    if (optionsSelection.value.isTakeProfitSelected) {
                        modifyOrderRequest?.price = takeProfit.value
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceLimitRequest(
                                placeOrder = modifyOrderRequest
                            )
                        )
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    if (optionsSelection.value.isStopLossSelected) {
                        modifyOrderRequest?.price = stopLoss.value
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceStopRequest(
                                placeOrder = modifyOrderRequest
                            )
                        )
                        TradeUtils.sendMessage(modifyOrder)
                    }
                    if (optionsSelection.value.isTrailingStopLossSelected && trailLimit.value!!.toDouble() != data.trail?.toDouble()) {
                        val modifyOrder = Gson().toJson(
                            ModifyPlaceTrailRequest(
                                placeOrder = modifyOrderTrail
                            )
                        )
                        TradeUtils.sendMessage(modifyOrder)
                    }
                }
            }
        } catch (exp: Exception) {
        }
    } else {
        // Nothing is validated or sent while the socket is down.
        Utils.showMessage(
            TradeUtils.getApplicationContext(),
            ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
        )
    }

}

private fun handleCloseOrder(
    modal: TradeViewModal,
    data: OrderData,
    modify: Double?,
    auxiliaryValue: MutableState<String>,
    state: Boolean = false
) {
    try {
        if (Utils.isSocketConnected()) {
            // The loader is switched on here but never switched off in this function.
            modal.updateOrderLoader(true)
            val list = TradeSingleton.getInstance().instrumentList.data.instruments
            val filteredSymbol = list.find { it.isInId == data.symbol }
            val closeOrder = CloseOrder()
            closeOrder.trade = data.tradeID
            closeOrder.symbol = data.symbol
            // If the symbol is not in the instrument list, or modify is null, quantity keeps its
            // default. The close request is still sent.
            if (filteredSymbol != null && modify != null) {
                // Partial close takes the entered lot count, a full close the whole position
                closeOrder.quantity =
                    if (state) auxiliaryValue.value.toDouble() * filteredSymbol.marketContractSize?.toDouble()!!
                    else modify * filteredSymbol.marketContractSize?.toDouble()!!
            }
            // The current epoch millis serves as the client-side order id.
            closeOrder.tempOrderId = System.currentTimeMillis()
            val gson = Gson()
            val json =
                gson.toJson(CloseOrderRequest().apply { closeTrade = closeOrder })
            TradeUtils.sendMessage(json.toString())
        } else {
            Utils.showMessage(
                TradeUtils.getApplicationContext(),
                ContextCompat.getString(TradeUtils.getApplicationContext(), R.string.trade_no_internet)
            )
        }
    } catch (exp: Exception) {
    }
}

private fun checkProfit(
    error: MutableState<ErrorValue>,
    data: OrderData,
    dealModifyTemp: State<Double>,
    value: String
) {
    try {
        if (value.isEmpty()) {
            error.value.takeProfitError = true
        } else {
            val enteredPrice = value.toDouble()
            // Without a take-profit price the order price is the reference
            val price = data.tpPrice?.toDouble() ?: (data.price?.toDouble()
                ?.minus(if (data.side?.toInt() == 0) 1 else 0))
            // Re-entering the reference price always clears the error, whatever the side.
            if (enteredPrice == price) {
                error.value.takeProfitError = false
            } else if (data.side?.toInt() == 1) {
                // A side-1 take-profit is an error below the threshold. Any other side errors
                // above it.
                if (value.toDouble() < dealModifyValue(dealModifyTemp)) {
                    error.value.takeProfitError = true
                } else {
                    error.value.takeProfitError = false
                }
            } else {
                if (value.toDouble() > dealModifyValue(dealModifyTemp)) {
                    error.value.takeProfitError = true
                } else {
                    error.value.takeProfitError = false
                }
            }
        }
    } catch (exp: Exception) {
    }
}

private fun checkStopLoss(
    error: MutableState<ErrorValue>,
    data: OrderData,
    dealModifyTemp: State<Double>,
    value: String
) {
    try {
        if (value.isEmpty()) {
            error.value.stopLossError = true
        } else {
            val enteredPrice = value.toDouble()
            // Without a stop-loss price the order price is the reference
            val price = data.slPrice?.toDouble() ?: (data.price?.toDouble()
                ?.minus(if (data.side?.toInt() == 1) 1 else 0))
            if (enteredPrice == price) {
                error.value.stopLossError = false
            } else if (data.side?.toInt() == 1) {
                // A side-1 stop is an error above the threshold. Any other side errors at or below
                // it.
                if (value.toDouble() > dealModifyValue(dealModifyTemp)) {
                    error.value.stopLossError = true
                } else {
                    error.value.stopLossError = false
                }
            } else {
                if (value.toDouble() > dealModifyValue(dealModifyTemp)) {
                    error.value.stopLossError = false
                } else {
                    error.value.stopLossError = true
                }
            }
        }
    } catch (exp: Exception) {
    }
}

private fun getInvestedAmount(
    data: OrderData,
    updateStopLoss: SocketResponse,
    symbolDetails: MutableState<List<SocketResponse>>,
    getMyAccount: AccountData?
): Double {
    val price = data.price ?: 0.0
    // When the account is unknown, leverage defaults to 100.
    val leverage = getMyAccount?.leverage?.toDouble() ?: 100.0
    // A CFD margin is price times quantity over leverage, e.g. 1.2 × 10000 / 100 = 120.0, kept to
    // 5 decimals. Other exchanges use the full notional at 2 decimals.
    val requiredMargin = if (updateStopLoss.other.exchange == "CFD") {
        price * (data.quantity?.toDouble() ?: 0.0) / leverage
    } else {
        price * (data.quantity?.toDouble() ?: 0.0)
    }
    return Utils.formatNumber(
        num = requiredMargin,
        decimalPoint = if (updateStopLoss.other.exchange == "CFD") 5 else 2
    ).toDouble()
}

private fun checkQuantity(
    error: MutableState<ErrorValue>,
    updateStopLoss: Ref.ObjectRef<SocketResponse>,
    value: String,
    fund: Double
) {
    try {
        // Checks run in order: empty, above fund, above max trade size, below min trade size. A
        // null max or min throws and is swallowed, which leaves the previous error flag unchanged.
        error.value.quantityError = if (value.isEmpty())
            true
        else if (value.toDouble() > fund)
            true
        else if (value.toDouble() > updateStopLoss.element.other.maxTradeSize?.toDouble()!!)
            true
        else value.toDouble() < updateStopLoss.element.other.minTradeSize!!.toDouble()
    } catch (exp: Exception) {
    }
}

private fun confirmationAction(
    reset: MutableState<String>,
    reset1: () -> Unit,
    modal: TradeViewModal,
    data: OrderData,
    modify: Double?,
    auxiliaryValue: MutableState<String>,
    trailLimit: MutableState<String>,
    takeProfit: MutableState<String>,
    optionsSelection: MutableState<TypeSelection>,
    context: Context,
    updateStopLimit: Ref.ObjectRef<SocketResponse>,
    stopLoss: MutableState<String>
) {
    // Any other value, including "", does nothing, so a cleared state cannot repeat an action.
    when (reset.value) {
        "partialClose" -> {
            // The state is cleared before the close request goes out.
            reset.value = ""
            handleCloseOrder(modal, data, modify, auxiliaryValue, state = true)
            reset1()
        }
        "close" -> {
            reset.value = ""
            handleCloseOrder(modal, data, modify, auxiliaryValue)
            reset1()
        }
        "modify" -> {
            handleSave(
                data,
                trailLimit,
                takeProfit,
                optionsSelection,
                modal,
                context,
                updateStopLimit,
                auxiliaryValue,
                stopLoss
            ) {
                // The confirmation is cleared whether or not validation passed.
                if (it) reset.value = "" else reset.value = ""
            }
            reset1()
        }
    }
}
