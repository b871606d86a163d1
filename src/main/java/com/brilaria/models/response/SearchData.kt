/*
 * Search payload with a numeric status and its text, wrapping the matched accounts and hashtags
 * under data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SearchData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("data")
    val data: SearchInternalData = SearchInternalData()
)
