/*
 * Outer Gson envelope pairing info text and a Message with the FollowUnfollow payload, each field
 * having a default.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowModelResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: Message = Message(),
    @SerializedName("data")
    val data: FollowUnfollow = FollowUnfollow()
)
