/*
 * Wraps an info string, a MessageData read from msg and a ProfilesData from data, each defaulted
 * when absent.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class ProfilesResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: ProfilesData = ProfilesData(),
)
