/*
 * Gson model of a seeder's settings: id, default ISIN ids, WebSocket endpoint, reconnect interval,
 * retry limit and restart delay, all nullable.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * JSON key ENDPOINT maps to webSocketEndPoint, and defaultIsinIds maps to defaultIsInIds.
 */
data class PriceFeedSeeder(
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("defaultIsinIds")
    val defaultIsInIds: List<String>? = null,
    @SerializedName("ENDPOINT")
    val webSocketEndPoint: String? = null,
    @SerializedName("reconnectInterval")
    val reconnectInterval: Int? = null,
    @SerializedName("maxRetries")
    val maxRetries: Int? = null,
    @SerializedName("restartDelay")
    val restartDelay: Int? = null
)
