/*
 * Holds a numeric status and its text around a PostContextInternalData payload, with every field
 * defaulted.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

 data class PostContextData(

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("statusText")
    val statusText: String = "",

    @SerializedName("data")
    val data: PostContextInternalData = PostContextInternalData()
)
