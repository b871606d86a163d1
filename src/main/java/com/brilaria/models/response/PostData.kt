/*
 * Gson-mapped status envelope: numeric status, its text and an InternalData payload, each keeping
 * its default when the key is missing.
 */
package com.brilaria.models.response

import com.community.models.response.InternalData
import com.google.gson.annotations.SerializedName

data class PostData(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("statusText")
    val statusText: String = "",
    @SerializedName("data")
    val data: InternalData = InternalData()
)
