/*
 * Gson model of a follow or unfollow reply: numeric status, status text and relationship data.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollow(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: FollowUnfollowData = FollowUnfollowData()
)
