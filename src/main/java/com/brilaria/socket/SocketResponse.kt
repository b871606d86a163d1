/*
 * Holds one price update read from a socket message, with each property mapped by Gson from the
 * short JSON key in its SerializedName annotation.
 */
package com.brilaria.socket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an absent key keeps its default: buy and ask stay empty
 * strings, cb stays "0", both shift values stay 0.0, and other gets a fresh SymbolOther.
 */
@Serializable
data class SocketResponse(
    @SerializedName("i")
    var symbol: String? = null,
    @SerializedName("m")
    var m: String? = null,
    @SerializedName("B")
    var buy: String = "",
    @SerializedName("A")
    var ask: String = "",
    @SerializedName("T")
    var time: String? = null,
    @SerializedName("HIGH")
    var high: String? = null,
    @SerializedName("LOW")
    var low: String? = null,
    @SerializedName("PSHFTA")
    var pShiftA: Double? = 0.0,
    @SerializedName("PSHFTB")
    var pShiftB: Double? = 0.0,
    @SerializedName("VOLUME")
    var volume: String? = null,
    @SerializedName("CB")
    var cb: String? = "0",
    @SerializedName("CS")
    var cs: String? = null,
    @SerializedName("buy_increase_status")
    var buyIncreaseStatus: Int? = null,
    @SerializedName("sell_increase_status")
    var sellIncreaseStatus: Int? = null,
    @SerializedName("other")
    var other: SymbolOther = SymbolOther()
)
