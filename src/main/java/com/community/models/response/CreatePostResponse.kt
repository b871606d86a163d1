/*
 * Top-level post-creation reply, so the JSON nests data inside data: the outer CreatePostData,
 * then InternalData.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CreatePostResponse(
    @SerializedName("info") val info: String="",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: CreatePostData = CreatePostData()
)
