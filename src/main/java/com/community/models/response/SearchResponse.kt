/*
 * Search reply envelope: info text, a message object and the search payload under "data", each
 * defaulted.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: SearchData = SearchData()
)
