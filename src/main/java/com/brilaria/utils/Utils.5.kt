package com.brilaria.utils

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.google.gson.Gson
import com.brilaria.R
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.CloseOrder
import com.brilaria.models.response.CloseOrderRequest
import com.brilaria.socket.SocketResponse

class Utils {

    companion object Factory {

        /**
         * Checks run in a fixed order and stop at the first failure, so the view model only ever
         * gets one field and one message. Returns true only when every check passes.
         */
        fun validateStopBuyOrder(
            modal: TradeViewModal,
            context: Context,
            triggerPrice: String,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val orderValidationTypeMessage = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_validate_quantity_error_message,item.other?.minTradeSize,item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.isEmpty()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.toDouble() <= item.ask.toDouble()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_trigger_price_greater_market_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (stopLoss.value.isEmpty()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    if (isTspOn) context.getString(R.string.trade_empty_trailing_stop_loss) else context.getString(R.string.trade_empty_stop_loss)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() >= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_buy_stop_loss_trigger_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (takeProfit.value.isEmpty()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() <= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_buy_take_profit_trigger_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            }
            return true
        }

        /**
         * A market sell checks stop-loss and take-profit against item.buy, not a trigger, so there
         * is no price step.
         */
        fun validateSellOrder(
            modal: TradeViewModal,
            context: Context,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val orderValidationTypeMessage = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_validate_quantity_error_message,item.other?.minTradeSize,item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (stopLoss.value.isEmpty()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    if (isTspOn) context.getString(R.string.trade_empty_trailing_stop_loss) else context.getString(R.string.trade_empty_stop_loss)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() < item.buy.toDouble()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_stop_loss_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (takeProfit.value.isEmpty()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() > item.buy.toDouble()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_take_profit_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            }
            return true
        }

        /**
         * Same order of checks as the stop buy, but compared against item.buy, with the stop-loss
         * and take-profit sides reversed for a sell.
         */
        fun validateLimitSellOrder(
            modal: TradeViewModal,
            context: Context,
            triggerPrice: String,
            item: SocketResponse,
            quantity: MutableState<String>,
            isStopLossOn: Boolean,
            isTspOn: Boolean,
            stopLoss: MutableState<String>,
            isTakeProfitOn: Boolean,
            takeProfit: MutableState<String>
        ): Boolean {
            val orderValidationTypeMessage = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                orderValidationTypeMessage.type = "Quantity"
                orderValidationTypeMessage.message = context.getString(R.string.trade_validate_quantity_error_message,item.other?.minTradeSize,item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.isEmpty()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (triggerPrice.toDouble() <= item.buy.toDouble()) {
                orderValidationTypeMessage.type = "Price"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_trigger_price_greater_market_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (stopLoss.value.isEmpty()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    if (isTspOn) context.getString(R.string.trade_empty_trailing_stop_loss) else context.getString(R.string.trade_empty_stop_loss)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() <= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "StopLoss"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_stop_loss_greater_trigger_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (takeProfit.value.isEmpty()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() >= triggerPrice.toDouble()) {
                orderValidationTypeMessage.type = "TakeProfit"
                orderValidationTypeMessage.message =
                    context.getString(R.string.trade_sell_take_profit_less_trigger_price)
                modal.updateOrderValidationTypeMessage(orderValidationTypeMessage)
                return false
            }
            return true
        }

        /**
         * Sends a close-trade request over the socket built from the order's trade id, symbol,
         * quantity and temp id. Nothing is sent when the socket is not connected.
         */
        fun closeOrder(modal: TradeViewModal, order: Payload) {
            if (isSocketConnected()) {
                try {
                    // The loader is switched on before the request is built, so whatever handles
                    // the socket reply is what clears it.
                    modal.updateOrderLoader(true)
                    val closeOrder = CloseOrder()
                    closeOrder.trade = order.tradeId
                    closeOrder.symbol = order.symbol
                    closeOrder.quantity = order.quantity
                    closeOrder.tempOrderId = order.tempOrderId
                    val closeOrderRequest = CloseOrderRequest()
                    closeOrderRequest.closeTrade = closeOrder
                    // The payload is the CloseOrderRequest serialized by Gson, with the CloseOrder
                    // nested under closeTrade.
                    TradeUtils.sendMessage(Gson().toJson(closeOrderRequest).toString())
                } catch (e: Exception) {
                }
            }
        }

        private var isSocketConnected = false;

        /**
         * All preference helpers here share the private "AlgoSharedPref" file. A key renamed in
         * one setter must match its getter.
         */
        fun isCentrifugoEnable(context: Context): Boolean {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            // Defaults to false until setCentrifugoEnable has stored a value.
            return prefs.getBoolean("CENTRIFUGO", false)
        }

        fun setCentrifugoEnable(context: Context, isEnable: Boolean) {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("CENTRIFUGO", isEnable)
            editor.apply()
            editor.commit()
        }

        fun getTimeFrameIndex(context: Context): Int {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            // Falls back to index 4 when no time frame has been saved.
            return prefs.getInt("timeFrameIndex", 4)
        }

        // Returns the screen height for type 0, otherwise the screen width.
        fun getScreenHeightWidth(configuration: Configuration, type: Int): Dp {
            val height = Dp(configuration.screenHeightDp.toFloat())
            val width = Dp(configuration.screenWidthDp.toFloat())
            // Any nonzero type gives the width, not only 1.
            return if (type != 0) width else height
        }

        fun setSignupToken(context: Context, token: String?) {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("signupToken", token)
            editor.apply()
            editor.commit()
        }

        fun getSignupToken(context: Context): String? {
            val signupToken: String?
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            // Null when no signup token has been stored, or when null was stored.
            signupToken = prefs.getString("signupToken", null)
            return signupToken
        }

        fun setLanguage(context: Context, token: String?) {
            val prefs =
                context.getSharedPreferences("AlgoSharedPref", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            // The token parameter holds the language value, and it is saved under the "Language"
            // key.
            editor.putString("Language", token)
            editor.apply()
            editor.commit()
        }
    }
}
