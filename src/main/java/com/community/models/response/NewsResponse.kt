package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope whose "data" holds the trending links.
 */
data class NewsResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: NewsData = NewsData()
)
