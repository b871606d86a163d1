/*
 * Outer Gson response wrapping info and msg strings around a nested PostData envelope.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class PostModelResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: String = "",
    @SerializedName("data")
    val data: PostData = PostData()
)
