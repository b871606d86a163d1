/*
 * Gson builds a CopierSettings object from a JSON settings record and matches each key to its
 * property through @SerializedName. Every parameter has a default, so Kotlin generates a
 * no-argument constructor. Keys missing from the JSON therefore keep empty strings, zero, false,
 * an empty list or a fresh Stats.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * The declared types decide what parses: lotsValue accepts 2.5, but 2.5 for maxLots or tpAlert
 * makes Gson throw. String fields such as slPips also accept bare JSON numbers.
 */
data class CopierSettings(
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("leader") val leader: String = "",
    @SerializedName("slPips") val slPips: String = "",
    @SerializedName("tpPips") val tpPips: String = "",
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
    @SerializedName("slOnCapital") val slOnCapital: String = "",
    @SerializedName("tpOnCapital") val tpOnCapital: String = "",
    @SerializedName("investAmount") val investAmount: Int = 0,
    @SerializedName("reverseSignal") val reverseSignal: Boolean = false,
    @SerializedName("instrumentList") val instrumentList: List<String> = listOf(),
    @SerializedName("leaderCondOrders") val leaderCondOrders: Boolean = false,
    @SerializedName("maxLotsPerMarket") val maxLotsPerMarket: Boolean = false,
    @SerializedName("stats") val stats: Stats = Stats()
)
