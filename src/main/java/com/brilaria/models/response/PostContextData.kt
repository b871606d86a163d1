/*
 * Wraps the status code, status text and context payload found under a response's data key.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so omitted JSON keys leave status 0, empty text and empty lists.
 */
data class PostContextData(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: PostContextInternalData = PostContextInternalData()
)
