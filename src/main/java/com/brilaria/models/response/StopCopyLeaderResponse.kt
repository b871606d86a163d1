/*
 * Models the reply to stopping a copy: info text, a nested message and a data string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class StopCopyLeaderResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: String = ""
)
