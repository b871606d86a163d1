/*
 * Wraps an info string, a MessageData block and a MutedBlockedUserData payload as one response.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key msg feeds the property named message, and nested defaults give empty objects.
 */
data class MutedBlockedUsersResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: MutedBlockedUserData = MutedBlockedUserData()
) {
}
