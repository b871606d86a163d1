/*
 * Carries the post-creation result: a numeric status, its statusText, and an InternalData payload
 * under data.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CreatePostData(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: InternalData = InternalData()
)
