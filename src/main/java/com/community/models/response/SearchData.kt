/*
 * Pairs a status code and text with a SearchInternalData payload under data, each defaulted when
 * absent.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class SearchData(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: SearchInternalData = SearchInternalData(),
)
