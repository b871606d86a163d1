/*
 * Outer envelope with info, message read from the JSON msg key, and data, so ancestors sit at
 * response.data.data.ancestors.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class PostContextResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: String = "",
    @SerializedName("data") val data: PostContextData = PostContextData()
)
