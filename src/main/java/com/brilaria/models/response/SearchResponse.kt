/*
 * Outer search reply that puts info and msg strings around the nested SearchData, read through
 * Gson key names.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("info")
    val info: String = "",

    @SerializedName("msg")
    val message: String = "",

    @SerializedName("data")
    val data: SearchData = SearchData()
)
