/*
 * Wraps a top-gainer reply: a msg status, optional info text and the list of TopGainerData
 * entries.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class TopGainerResponse(
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("data")
    var data: List<TopGainerData> = emptyList()
)
