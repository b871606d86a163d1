/*
 * Holds the width, height, size text and aspect ratio of one image variant for Gson or kotlinx
 * reading.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Small(
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("size")
    val size: String = "",
    @SerializedName("aspect")
    val aspect: Double = 0.0
)
