/*
 * Point of x and y doubles, defaulting to 0.0, mapped for Gson and kotlinx.serialization.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Focus(@SerializedName("x") val x: Double = 0.0,
                 @SerializedName("y") val y: Double = 0.0)
