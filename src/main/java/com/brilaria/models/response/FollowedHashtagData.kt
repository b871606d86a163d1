/*
 * Gson target for the inner block of a followed-hashtag reply: status code and text, hashtag
 * entries, and optional errors.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class FollowedHashtagData(

    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: List<FollowUnfollowHashtagInternalData> = emptyList(),
    @SerializedName("errors") val errors: JSONObject? = null
)
