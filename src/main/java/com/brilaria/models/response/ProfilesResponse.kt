/*
 * Top-level response holding info text, a MessageData under JSON key msg, and ProfilesData under
 * key data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ProfilesResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: ProfilesData = ProfilesData()
)
