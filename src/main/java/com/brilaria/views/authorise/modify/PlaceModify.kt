/*
 * Gson modify payload: only orderId is renamed, to order_id. Here tempOrderId is a Long, whereas
 * PlaceLimit holds it as a String.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class PlaceModify(
    @SerializedName("order_id") var orderId: Int? = null,
    @SerializedName("tempOrderId") var tempOrderId: Long? = null,
    @SerializedName("symbol") var symbol: String? = "",
    @SerializedName("quantity") var quantity: Double? = null,
    @SerializedName("price") var price: Double? = null,
)
