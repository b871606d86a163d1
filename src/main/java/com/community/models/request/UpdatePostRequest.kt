package com.community.models.request

import com.google.gson.annotations.SerializedName

// posts mutations
data class UpdatePostRequest(
    @SerializedName("status_id") var statusId: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("spoiler_text") var spoilerText: String = "",
    @SerializedName("media_ids") var mediaIds: List<String> = emptyList(),
    @SerializedName("visibility") var visibility: String = "public",
    @SerializedName("sensitive") val sensitive: Boolean = false,
    @SerializedName("language") val language: String = "",
)
