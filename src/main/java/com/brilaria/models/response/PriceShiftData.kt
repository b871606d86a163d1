/*
 * Gson model of one price-shift item: a symbol with A and B strings, empty by default.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class PriceShiftData(
    @SerializedName("A")
    val a: String = "",
    @SerializedName("B")
    val b: String = "",
    @SerializedName("symbol")
    val symbol: String = ""
)
