/*
 * Gson model for a hashtag follow or unfollow result: a numeric status, its text, and the affected
 * hashtag's details.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowHashtagData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("data")
    val data: FollowUnfollowHashtagInternalData = FollowUnfollowHashtagInternalData()
)
