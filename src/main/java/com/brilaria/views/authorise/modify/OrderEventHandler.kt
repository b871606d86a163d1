/*
 * Turns an order event JSON object into on-screen feedback: it clears the order loader, then
 * toasts message.resp_msg when both keys exist. Any exception while reading the JSON is logged,
 * and a generic toast is shown instead.
 */
package com.brilaria.views.authorise.modify

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.brilaria.application.TradeViewModal
import org.json.JSONObject

private fun handleOrderEvent(
    tradeViewModal: TradeViewModal,
    event: JSONObject,
    context: Context
) {
    // Runs before any parsing, so the loader is cleared even when the event is malformed or has no
    // message.
    tradeViewModal.updateOrderLoader(false)
    try {
        // Events that lack message or resp_msg end here silently, with no toast.
        if (event.has("message")) {
            val innerMsg = event.getJSONObject("message")
            if (innerMsg.has("resp_msg")) {
                var msg = innerMsg.getString("resp_msg")
                // A missing stat makes getString throw before this toast is shown.
                val status = innerMsg.getString("stat")
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                if (status == "OK") {
                }
            }
        }
    } catch (e: Exception) {
        Log.e("handleOrderEvent", "Failed to process order event", e)
        Toast.makeText(context, "Unable to process order update", Toast.LENGTH_SHORT).show()
    }
}
