/*
 * Envelope with info text, a msg Message, and a PostContextData payload; message is declared
 * nullable here.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

 data class PostContextResponse (

    @SerializedName("info")
    val info: String = "",

    @SerializedName("msg")
    val message: Message? = Message(),

    @SerializedName("data")
    val data: PostContextData = PostContextData()
)
