/*
 * Gson-mapped alert record read from capitalised JSON keys. Price stays a String and defaults to
 * empty, while the other fields default to null.
 */
package com.brilaria.views.authorise.market.alerts

import com.google.gson.annotations.SerializedName

data class AlertData(
    @SerializedName("AlertID") val alertId: String? = null,
    @SerializedName("Symbol") val symbol: String? = null,
    @SerializedName("Price") val price: String = "",
    @SerializedName("Type") val type: String? = null,
    @SerializedName("Commentary") val commentary: String? = null
)
