/*
 * Wraps one reply as an info string, a msg object and a single CopyLeaderData record, each
 * defaulted when its key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CopyLeaderResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: CopyLeaderData = CopyLeaderData()
)
