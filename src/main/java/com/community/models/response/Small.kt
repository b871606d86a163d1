/*
 * Holds width, height, size and aspect; kotlinx.serialization ignores @SerializedName, but each
 * property name already equals its JSON key.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Small(
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("size") val size: String = "",
    @SerializedName("aspect") val aspect: Double = 0.0
)
