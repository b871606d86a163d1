/*
 * Mirrors MutedBlockedUserData's status, statusText and data layout, but holds NewsInternalData
 * items.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * When built without arguments, data starts as an empty list rather than null.
 */
data class NewsData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("data")
    val data: List<NewsInternalData> = emptyList()
) {
}
