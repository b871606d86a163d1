/*
 * Carries price-feed connection settings that Gson maps from JSON keys; every field is nullable
 * and defaults to null.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * The endpoint is read from the upper-case JSON key ENDPOINT.
 */
data class PriceFeedSeeder (
    @SerializedName("pid") val pid : String? = null,
    @SerializedName("defaultIsinIds") val defaultIsInIds : List<String>? = null,
    @SerializedName("ENDPOINT") val webSocketEndPoint : String? = null,
    @SerializedName("reconnectInterval") val reconnectInterval : Int? = null,
    @SerializedName("maxRetries") val maxRetries : Int? = null,
    @SerializedName("restartDelay") val restartDelay : Int? = null
)
