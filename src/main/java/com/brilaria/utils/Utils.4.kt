package com.brilaria.utils

import android.content.Context
import androidx.compose.runtime.MutableState
import com.brilaria.R
import com.brilaria.application.OrderValidationTypeMessage
import com.brilaria.application.TradeViewModal
import com.brilaria.socket.SocketResponse
import org.json.JSONObject
import java.io.InputStream

class Utils {

    companion object Factory {

        /**
         * Returns the symbol for a currency code from the bundled currencies_symbols.json asset.
         * If the asset cannot be read, or has no entry with a "symbol" field, it returns the code
         * itself. The file is opened and parsed again on every call.
         */
        fun getCurrencySymbol(currency: String): String {
            val json = try {
                val inputStream: InputStream =
                    TradeUtils.getApplicationContext().assets.open("currencies_symbols.json")
                inputStream.bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                // Returning here exits the whole function, so the parse below never runs on a
                // failed read.
                return currency
            }
            return try {
                // getJSONObject throws when the code is not a key, and the catch below turns that
                // into the plain code.
                val obj = JSONObject(json).getJSONObject(currency)
                obj.getString("symbol")
            } catch (e: Exception) {
                currency
            }
        }

        fun validateBuyOrder(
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
            val errorMessageObject = OrderValidationTypeMessage()
            println("item--${item}")
            if (quantity.value.isEmpty()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_validate_quantity_error_message,
                    item.other?.minTradeSize, item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (stopLoss.value.isEmpty()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = if(isTspOn) {
                    context.getString(R.string.trade_empty_trailing_stop_loss)
                } else {
                    context.getString(R.string.trade_empty_stop_loss)
                }
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isStopLossOn
                && stopLoss.value.toDouble() > item.ask.toDouble()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = context.getString(R.string.trade_buy_stop_loss_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (takeProfit.value.isEmpty()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isTakeProfitOn  && takeProfit.value.toDouble() < item.ask.toDouble()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_buy_take_profit_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            }

            return true
        }

        /**
         * Uses the same order and first-failure reporting as validateBuyOrder. The trigger price
         * is checked first, and stop loss and take profit are then measured against the trigger
         * rather than the ask.
         */
        fun validateLimitBuyOrder(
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
            val errorMessageObject = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_validate_quantity_error_message, item.other?.minTradeSize, item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.isEmpty()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_empty_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.toDouble() >= item.ask.toDouble()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_trigger_price_less_market_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (stopLoss.value.isEmpty()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = if(isTspOn) {
                    context.getString(R.string.trade_empty_trailing_stop_loss)
                } else {
                    context.getString(R.string.trade_empty_stop_loss)
                }
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isStopLossOn
                && stopLoss.value.toDouble() >= triggerPrice.toDouble()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = context.getString(R.string.trade_buy_stop_loss_trigger_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (takeProfit.value.isEmpty()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isTakeProfitOn  && takeProfit.value.toDouble() < triggerPrice.toDouble()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_buy_take_profit_trigger_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            }

            return true
        }

        /**
         * Sell-side counterpart of validateLimitBuyOrder. The trigger is compared with item.buy,
         * the stop loss must lie above the trigger, and the take profit must lie below it.
         */
        fun validateStopSellOrder(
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
            val errorMessageObject = OrderValidationTypeMessage()
            if (quantity.value.isEmpty()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_empty_quantity_error_message)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (quantity.value.toDouble() < item.other?.minTradeSize!!.toDouble() || quantity.value.toDouble() > item.other?.maxTradeSize!!.toDouble()) {
                errorMessageObject.type = "Quantity"
                errorMessageObject.message = context.getString(R.string.trade_validate_quantity_error_message, item.other?.minTradeSize, item.other?.maxTradeSize)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.isEmpty()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_empty_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (triggerPrice.toDouble() >= item.buy.toDouble()) {
                errorMessageObject.type = "Price"
                errorMessageObject.message = context.getString(R.string.trade_trigger_price_less_market_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (stopLoss.value.isEmpty()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = if(isTspOn) {
                    context.getString(R.string.trade_empty_trailing_stop_loss)
                } else {
                    context.getString(R.string.trade_empty_stop_loss)
                }
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isStopLossOn && stopLoss.value.toDouble() <= triggerPrice.toDouble()) {
                errorMessageObject.type = "StopLoss"
                errorMessageObject.message = context.getString(R.string.trade_sell_stop_loss_greater_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (takeProfit.value.isEmpty()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_empty_take_profit)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            } else if (isTakeProfitOn && takeProfit.value.toDouble() >= triggerPrice.toDouble()) {
                errorMessageObject.type = "TakeProfit"
                errorMessageObject.message = context.getString(R.string.trade_sell_take_profit_less_trigger_price)
                modal.updateOrderValidationTypeMessage(errorMessageObject)
                return false
            }

            return true
        }

    }
}
