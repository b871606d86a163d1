/*
 * Outer Gson envelope for the followed-hashtags reply, holding info text, a message and the
 * hashtag list payload.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowedHashtagResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: FollowedHashtagData = FollowedHashtagData()
)
