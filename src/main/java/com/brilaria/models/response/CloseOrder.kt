/*
 * Gson model for closing an order by symbol and quantity; symbol defaults to empty, quantity to
 * 0F, and tempOrderId and trade to null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CloseOrder(
    @SerializedName("symbol") var symbol: String? = "",
    @SerializedName("quantity") var quantity: Number? = 0F,
    @SerializedName("tempOrderId") var tempOrderId: Number? = null,
    @SerializedName("trade") var trade: Number? = null
)
