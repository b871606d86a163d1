/*
 * Describes one copier configuration as returned in a JSON response and read with Gson: identity,
 * the leader and account it links, stop-loss and take-profit settings, lot sizing, an instrument
 * list and a nested Stats block. Every property has a default, so Kotlin also generates a
 * no-argument constructor, which Gson uses, leaving absent JSON fields at these defaults.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CopierSettings(
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("leader")
    val leader: String = "",
    @SerializedName("slPips")
    val slPips: String = "",
    @SerializedName("tpPips")
    val tpPips: String = "",
    @SerializedName("trader")
    val trader: Int = 0,
    @SerializedName("account")
    val account: Int = 0,
    @SerializedName("maxLots")
    val maxLots: Int = 0,
    @SerializedName("slAlert")
    val slAlert: Int = 0,
    @SerializedName("slTrail")
    val slTrail: Boolean = false,
    @SerializedName("tpAlert")
    val tpAlert: Int = 0,
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("lotsValue")
    val lotsValue: Double = 0.0,
    @SerializedName("lotsMethod")
    val lotsMethod: String = "",
    @SerializedName("slOnCapital")
    val slOnCapital: String = "",
    @SerializedName("tpOnCapital")
    val tpOnCapital: String = "",
    @SerializedName("investAmount")
    val investAmount: Int = 0,
    @SerializedName("reverseSignal")
    val reverseSignal: Boolean = false,
    @SerializedName("instrumentList")
    val instrumentList: List<String> = emptyList(),
    @SerializedName("leaderCondOrders")
    val leaderCondOrders: Boolean = false,
    @SerializedName("maxLotsPerMarket")
    val maxLotsPerMarket: Boolean = false,
    @SerializedName("stats")
    val stats: Stats = Stats()
)
