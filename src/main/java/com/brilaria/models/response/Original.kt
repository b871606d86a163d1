/*
 * Describes an item's width, height, size text and aspect ratio, readable by Gson or
 * kotlinx.serialization.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Original(
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("size")
    val size: String = "",
    @SerializedName("aspect")
    val aspect: Double = 0.0
)
