/*
 * A name and url pair whose JSON keys match under both Gson and kotlinx.serialization.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Tags(
    @SerializedName("name") val name:String="",
    @SerializedName("url") val url:String="",
)
