/*
 * Gson target for an account follow or unfollow reply: a numeric status, its text, and one
 * relationship record under "data".
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollow(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data : FollowUnfollowData = FollowUnfollowData()
)
