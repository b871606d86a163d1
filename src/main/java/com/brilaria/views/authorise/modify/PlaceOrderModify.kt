/*
 * Gson-mapped payload holding an Int trade and order, price and tempOrderId strings; trade
 * defaults to null, the strings to empty.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class PlaceOrderModify(
        @SerializedName("trade") var trade: Int? = null,
        @SerializedName("order") var order: String? = "",
        @SerializedName("price") var price: String? = "",
        @SerializedName("tempOrderId") var tempOrderId: String? = ""
)
