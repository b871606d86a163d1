/*
 * Gson-mapped payload like PlaceOrderModify, except trade is a String and a trail string takes the
 * place of price.
 */
package com.brilaria.views.authorise.modify

import com.google.gson.annotations.SerializedName

data class PlaceTrailModify(
        @SerializedName("trade") var trade: String? = null,
        @SerializedName("order") var order: String? = "",
        @SerializedName("trail") var trail: String? ="",
        @SerializedName("tempOrderId") var tempOrderId: String? = ""
)
