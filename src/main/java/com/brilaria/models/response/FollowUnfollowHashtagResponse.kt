/*
 * Outer envelope for a hashtag follow call, carrying info and msg strings beside the status-level
 * body in FollowUnfollowHashtagData.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowHashtagResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: String = "",
    @SerializedName("data") val data: FollowUnfollowHashtagData = FollowUnfollowHashtagData()
)
