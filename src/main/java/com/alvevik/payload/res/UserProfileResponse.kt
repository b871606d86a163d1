/*
 * Models a profile reply whose message key defaults to a new Message instead of null.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("data") val data: DataItem? = null,
    @SerializedName("message") val msg: Message? = Message(),
    @SerializedName("info") var info: String? = null
)
