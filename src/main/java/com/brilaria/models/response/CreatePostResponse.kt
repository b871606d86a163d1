/*
 * Because msg is typed as Any, Gson accepts whatever JSON shape arrives there, while post details
 * sit under data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreatePostResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: Any = Any(),
    @SerializedName("data") val data: CreatePostData = CreatePostData()
)
