package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * The open trades of the account: "info" fills status and "msg" fills message, like
 * PendingTradeResponse. data stays null when the key is absent.
 */
data class OpenTradesResponse(
    @SerializedName("msg")
    var message: String? = null,
    @SerializedName("info")
    var status: String? = null,
    @SerializedName("data")
    var `data`: MutableList<OrderData>? = null
)
