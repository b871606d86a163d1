/*
 * Turns one order event object from the socket into UI state: an icon code, a localized status
 * text and an optional failure message, all written into state holders the caller supplies. Which
 * text is chosen depends on whether the message carries resp_msg, on its stat value and on the
 * trade type. Once parsing finishes, trades, pending orders and the order journal are fetched
 * again. Any exception is printed and swallowed, which also skips those fetches.
 */
package com.brilaria.views.authorise

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import com.brilaria.R
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.AccountData
import com.brilaria.viewModels.PortfolioViewModel
import com.brilaria.viewModels.WatchlistViewModel

import org.json.JSONObject

/**
 * Built per event; imageType, textFromSocket and messageFromSocket are the outputs this handler
 * writes, and the other parameters are inputs.
 */
class OrderEventHandler(
    private val tradeViewModal: TradeViewModal,
    private val event: JSONObject,
    private val imageType: MutableIntState,
    private val tradeType: Int,
    private val textFromSocket: MutableState<String>,
    private val context: Context,
    private val messageFromSocket: MutableState<String>,
    private val watchlistViewModel: WatchlistViewModel,
    private val portfolioViewModel: PortfolioViewModel,
    private val selectedAccount: AccountData?
) {

    fun handle() {
        try {
            // Set before any parsing, so it stays true even when parsing throws.
            tradeViewModal.updateIsHolding(true)
            println("event -------$event")
            // With no message key, no UI state changes, but the fetches below still run.
            if (event.has("message")) {
                val jsonMessage = event.getJSONObject("message")
                if (jsonMessage.has("resp_msg")) {
                    // The result is unused; a missing tempOrderId reads as an empty string.
                    jsonMessage.optString("tempOrderId")
                    val respMsg = jsonMessage.getString("resp_msg")

                    // Only an exact "OK" counts as success; a missing stat counts as a failure.
                    if (jsonMessage.optString("stat") == "OK") {
                        // In both branches, 1 is set on success and 2 on failure.
                        imageType.value = 1
                        // Trade types 0 and 2 share the holding-closed text; a value outside 0..4
                        // leaves textFromSocket unchanged even though imageType is already 1.
                        when (tradeType) {
                            0 -> {
                                val value = ContextCompat.getString(context, R.string.trade_holding_closed)
                                textFromSocket.value =
                                    value
                            }
                            1 -> {
                                val value = ContextCompat.getString(context, R.string.trade_holding_modified)
                                textFromSocket.value =
                                    value
                            }
                            2 -> {
                                val value = ContextCompat.getString(context, R.string.trade_holding_closed)
                                textFromSocket.value =
                                    value
                            }
                            3 -> {
                                val value = ContextCompat.getString(context, R.string.trade_order_closed)
                                textFromSocket.value =
                                    value
                            }
                            4 -> {
                                val value = ContextCompat.getString(context, R.string.trade_order_place)
                                textFromSocket.value =
                                    value
                            }
                        }
                    } else {
                        imageType.value = 2
                        val value = ContextCompat.getString(context, R.string.trade_order_failed)
                        textFromSocket.value =
                            value
                        // The server's resp_msg is shown only when the order fails.
                        messageFromSocket.value = respMsg
                    }

                } else {
                    // Here stat is read with getString, so a missing stat throws a JSONException,
                    // is caught below, and skips the fetches.
                    if (jsonMessage.getString("stat") == "OK") {
                        imageType.value = 1
                        val value = ContextCompat.getString(
                            context,
                            R.string.trade_order_place
                        )
                        textFromSocket.value =
                            value
                    } else {
                        imageType.value = 2
                        val value = ContextCompat.getString(
                            context,
                            R.string.trade_order_failed
                        )
                        textFromSocket.value =
                            value
                        // Clears any earlier failure message, since this form of the message has
                        // no resp_msg to show.
                        messageFromSocket.value = ""
                    }
                }
            }
            // Runs after every event that parsed without error, whether it succeeded or failed.
            watchlistViewModel.fetchTrades(tradeViewModal)
            watchlistViewModel.fetchPendingOrders(tradeViewModal)
            // With no selected account, an empty id and demoLive 0 are passed.
            portfolioViewModel.fetchOrderJournal(
                tradeViewModal,
                selectedAccount?.actAccountId ?: "",
                selectedAccount?.demoLive ?: 0
            )
        } catch (e: Exception) {
            // Errors are only printed, so the UI state may be left partly updated.
            e.printStackTrace()
        }
    }
}
