/*
 * Gson maps cache settings here; every field, the interval, age and delay values included, is a
 * nullable String that callers must parse themselves.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Cache(
    @SerializedName("className")
    val className: String? = null,
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("refreshInterval")
    val refreshInterval: String? = null,
    @SerializedName("maxAge")
    val maxAge: String? = null,
    @SerializedName("restartDelay")
    val restartDelay: String? = null
)
