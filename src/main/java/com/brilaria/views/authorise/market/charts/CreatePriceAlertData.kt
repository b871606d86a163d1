/*
 * Holds the fields of a new price alert for Gson, with each property written under its annotated
 * key.
 */
package com.brilaria.views.authorise.market.charts

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be built with no arguments; tempOrderId takes
 * the current epoch milliseconds at construction.
 */
data class CreatePriceAlertData(
    @SerializedName("symbol")
    var symbol: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("price")
    var price: String? = "",
    @SerializedName("Commentary")
    var commentary: String? = "",
    @SerializedName("tempOrderId")
    var tempOrderId: Long? = System.currentTimeMillis()
)
