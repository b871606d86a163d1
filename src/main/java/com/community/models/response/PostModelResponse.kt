/*
 * Envelope with info text, a non-null msg Message, and a PostData payload, every field defaulted.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

 data class PostModelResponse(

    @SerializedName("info")
    val info: String = "",

    @SerializedName("msg")
    val message: Message = Message(),

    @SerializedName("data")
    val data: PostData = PostData()
)
