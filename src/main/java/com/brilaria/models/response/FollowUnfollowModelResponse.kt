/*
 * Outer envelope for an account follow call. Info and msg wrap the FollowUnfollow body, so
 * data.data reaches the relationship flags.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowModelResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: String = "",
    @SerializedName("data") val data: FollowUnfollow = FollowUnfollow()
)
