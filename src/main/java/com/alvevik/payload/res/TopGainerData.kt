/*
 * Holds one top-gainer entry that Gson fills, each property bound to the JSON key in its
 * annotation.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * The closepx key lands in closePx; absent keys keep the zero or empty defaults.
 */
data class TopGainerData(
    @SerializedName("symbol")
    var symbol: String = "",
    @SerializedName("exchange")
    var exchange: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("price")
    var price : Double = 0.0,
    @SerializedName("ask")
    var ask : Double = 0.0,
    @SerializedName("change")
    var change : Double = 0.0,
    @SerializedName("percentChange")
    var percentChange : Double = 0.0,
    @SerializedName("closepx")
    var closePx : Double = 0.0

)
