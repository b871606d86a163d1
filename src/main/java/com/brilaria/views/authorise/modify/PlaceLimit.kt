/*
 * Gson order payload: trade and tempOrderId default to empty strings, while order and price
 * default to null.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class PlaceLimit(
    @SerializedName("trade") var trade: String? = "",
    @SerializedName("order") var order: Int? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("tempOrderId") var tempOrderId: String? = ""
)
