/*
 * Gson model of cache settings; every field is a nullable String, so refreshInterval, maxAge and
 * restartDelay arrive as text needing conversion.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Cache(
    @SerializedName("className") val className: String? = null,
    @SerializedName("pid") val pid: String? = null,
    @SerializedName("refreshInterval") val refreshInterval: String? = null,
    @SerializedName("maxAge") val maxAge: String? = null,
    @SerializedName("restartDelay") val restartDelay: String? = null
)
