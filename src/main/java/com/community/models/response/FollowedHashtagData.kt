/*
 * Gson model of the followed-hashtags payload: a status, its text, one entry per hashtag, and a
 * nullable errors object defaulting to null.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class FollowedHashtagData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("data")
    val data: List<FollowUnfollowHashtagInternalData> = emptyList(),
    @SerializedName("errors")
    val errors: JSONObject? = null
)
