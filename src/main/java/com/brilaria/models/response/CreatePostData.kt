/*
 * Inner payload of a post reply: a status code, its status text, and InternalData from the
 * community models package.
 */
package com.brilaria.models.response

import com.community.models.response.InternalData
import com.google.gson.annotations.SerializedName

data class CreatePostData(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: InternalData = InternalData()
)
