/*
 * Carries a pending order's fields, which Gson maps to the JSON keys named in each SerializedName
 * annotation.
 */
package com.brilaria.views.authorise.market

import com.google.gson.annotations.SerializedName

/**
 * Each instance's tempOrderId defaults to the epoch milliseconds at its construction; trail is
 * typed Any, so its JSON follows whatever value is set.
 */
data class PendingOrder(
    @SerializedName("symbol") var symbol: String? = null,
    @SerializedName("price") var price: kotlin.Double? = 0.0,
    @SerializedName("quantity") var quantity: Float? = 0F,
    @SerializedName("side") var side: Int = 0,
    @SerializedName("stop") var stop: Double? = 0.0,
    @SerializedName("trail") var trail: Any? = 0,
    @SerializedName("limit") var limit: Double? = 0.0,
    @SerializedName("commentary") var commentary: String? = null,
    @SerializedName("tempOrderId") var tempOrderId: Long? = System.currentTimeMillis(),
    @SerializedName("account_id") var accountId: String? = null,
    @SerializedName("type") var type: String = "")
