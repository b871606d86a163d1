/*
 * Wraps a pending-orders reply, mapping JSON "info" to status. The message, the status and the
 * PendingOrderData list each stay null when their key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class PendingTradeResponse(
    @SerializedName("msg")
    var message: String? = null,
    @SerializedName("info")
    var status: String? = null,
    @SerializedName("data")
    var `data`: MutableList<PendingOrderData>? = null
)
