/*
 * Gson model for closing a hedge order, mapping each JSON key of the same name to a property.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so tempOrderId and trade stay null unless the JSON sets them.
 */
data class CloseOrderHedge(
    @SerializedName("symbol") var symbol: String? = "",
    @SerializedName("quantity") var quantity: Number? = 0f,
    @SerializedName("closeType") var closeType: String? = "",
    @SerializedName("tempOrderId") var tempOrderId: Number? = null,
    @SerializedName("trade") var trade: Number? = null,
)
