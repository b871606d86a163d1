/*
 * Gson envelope pairing info text and a Message with ChatData under the data key, plus a nullable
 * errors list defaulting to empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ChatDetailsResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: Message = Message(),
    @SerializedName("data")
    val data: ChatData = ChatData(),
    @SerializedName("errors")
    val errors: List<Any>? = listOf()
)
