/*
 * Holds one copier settings record as Gson reads it from JSON, each property bound to the key in
 * its SerializedName annotation. Every parameter has a default, so Kotlin emits a no-argument
 * constructor for Gson to call, and keys missing from the JSON keep those defaults (empty string,
 * zero, false).
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Only slPips and tpPips are nullable, so readers must handle null there despite their default of
 * 0; instrumentList and maxLotsPerMarket arrive as plain strings, not lists.
 */
data class CopierSettingData(
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("leader") val leader: String = "",
    @SerializedName("slPips") val slPips: Int? = 0,
    @SerializedName("tpPips") val tpPips: Int? = 0,
    @SerializedName("trader") val trader: Int = 0,
    @SerializedName("account") val account: Int = 0,
    @SerializedName("maxLots") val maxLots: Int = 0,
    @SerializedName("slAlert") val slAlert: Int = 0,
    @SerializedName("slTrail") val slTrail: Boolean = false,
    @SerializedName("tpAlert") val tpAlert: Int = 0,
    @SerializedName("lastName") val lastName: String = "",
    @SerializedName("platform") val platform: String = "",
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("lotsValue") val lotsValue: Double = 0.0,
    @SerializedName("lotsMethod") val lotsMethod: String = "",
    @SerializedName("slOnCapital") val slOnCapital: Int = 0,
    @SerializedName("tpOnCapital") val tpOnCapital: Int = 0,
    @SerializedName("investAmount") val investAmount: Int = 0,
    @SerializedName("reverseSignal") val reverseSignal: Boolean = false,
    @SerializedName("instrumentList") val instrumentList: String = "",
    @SerializedName("leaderCondOrders") val leaderCondOrders: Boolean = false,
    @SerializedName("maxLotsPerMarket") val maxLotsPerMarket: String = "",
)
