/*
 * Reacts to an order response event in JSON by reading its message object. It either marks the
 * tracked close-position order as closed or, for any other order, re-enables input, shows a
 * success or failure dialog and navigates. A successful alert creation goes to the Alerts route. A
 * successful trade selects bottom tab 2, flags a return from charts and pops the back stack once.
 * Parsing errors are caught and printed, and any updates made before the error stay in place.
 */
package com.brilaria.views.authorise.market.charts

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.brilaria.R
import com.brilaria.application.GlobalDialog
import com.brilaria.application.PositionClosed
import com.brilaria.application.TradeSingleton
import com.brilaria.application.TradeViewModal
import org.json.JSONObject

private fun handleOrderEvent(
    tradeViewModal: TradeViewModal,
    event: JSONObject,
    enabled: MutableState<Boolean>,
    context: Context,
    navController: NavController,
    isPressed: MutableState<Boolean>,
    positionClosed: State<PositionClosed>
) {
    try {
        // This is set before any parsing, so it stays set even when the event has no message or
        // fails to parse.
        tradeViewModal.updateIsHolding(true)
        if (event.has("message")) {
            val jsonObject = event.getJSONObject("message")
            if (jsonObject.has("resp_msg")) {
                // Once resp_msg exists, tempOrderId and stat are read as well. A missing key or a
                // non-numeric tempOrderId throws and is caught below.
                val tempOrderId = jsonObject.getString("tempOrderId")
                val resMsg = jsonObject.getString("resp_msg")
                val status = jsonObject.getString("stat")
                // A response for the tracked close-position order only marks that position as closed
                if (tempOrderId.toLong() == positionClosed.value.tempOrderId) {
                    tradeViewModal.updateShowClosedPositions(
                        PositionClosed(
                            true,
                            positionClosed.value.orderId,
                            positionClosed.value.tempOrderId
                        )
                    )
                } else {
                    // Input is re-enabled for every response that is not the close-position one,
                    // whether it succeeded or failed.
                    enabled.value = true
                    if (status == "OK") {
                        tradeViewModal.showGlobalDialog(
                            GlobalDialog(
                                context.getString(
                                    if (jsonObject.has("create_alert")) R.string.trade_alert_placed else R.string.trade_trade_place
                                ), resMsg, true
                            )
                        )

                        resetOrderTypeMessage(tradeViewModal, enabled)
                        if (jsonObject.has("create_alert")) {
                            navController.navigate("Alerts")
                        } else {
                            tradeViewModal.updateSelectedIndexForBottomTabs(2)
                            TradeSingleton.getInstance().setComingBackFromChartsScreen(true)
                            // The isPressed guard means repeated success events pop at most one
                            // screen.
                            if (!isPressed.value) {
                                isPressed.value = true
                                navController.popBackStack()
                            }
                        }
                    } else {
                        // On any status other than OK, the tracked order type is reset to zero
                        // before the failure dialog is shown.
                        TradeSingleton.getInstance().setOrderTypeToTrack(0)
                        tradeViewModal.showGlobalDialog(
                            GlobalDialog(
                                context.getString(
                                    R.string.trade_trade_failed,
                                ), resMsg, true
                            )
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
