/*
 * Holds the fields of one record read from JSON by Gson, each property bound to its key through
 * @SerializedName; note that the JSON key "uuid" fills the property named info, not a property
 * named uuid.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can
 * build through it, and any key absent from the JSON leaves its property at the default, such as
 * 0, false or an empty string.
 */
data class CopyLeaderData(
    @SerializedName("uuid")
    val info: String = "",
    @SerializedName("trader")
    val trader: Int = 0,
    @SerializedName("account")
    val account: Int = 0,
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("leader")
    val leader: String = "",
    @SerializedName("lotsMethod")
    val lotsMethod: String = "",
    @SerializedName("lotsValue")
    val lotsValue: Double = 0.0,
    @SerializedName("reverseSignal")
    val reverseSignal: Boolean = false,
    @SerializedName("leaderCondOrders")
    val leaderCondOrders: Boolean = false,
    @SerializedName("maxLots")
    val maxLots: Int = 0,
    @SerializedName("slTrail")
    val slTrail: Boolean = false,
    @SerializedName("investAmount")
    val investAmount: Int = 0,
    @SerializedName("slOnCapital")
    val slOnCapital: Int = 0,
    @SerializedName("tpOnCapital")
    val tpOnCapital: Int = 0,
    @SerializedName("slAlert")
    val slAlert: Int = 0,
    @SerializedName("tpAlert")
    val tpAlert: Int = 0,
)
