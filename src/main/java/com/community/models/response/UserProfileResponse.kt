/*
 * Wraps a profile reply whose message comes from the "message" key. data is null when absent, and
 * info is a var, so it can be reassigned after parsing.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("data")
    val data: DataItem? = null,
    @SerializedName("message")
    val msg: Message? = Message(),
    @SerializedName("info")
    var info: String? = null,
)
