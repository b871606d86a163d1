/*
 * Outer Gson envelope of a hashtag follow or unfollow reply, holding info text, a message and the
 * status payload.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowHashtagResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: FollowUnfollowHashtagData = FollowUnfollowHashtagData()
)
