/*
 * Wraps a countries reply: the info text, a MessageData under msg, and the country list under
 * data.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CountriesResponse(
    @SerializedName("info") val info: String="",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") var data: List<CountriesData> = listOf()
)
