/*
 * Wraps an upcoming-event reply: msg status, info text defaulting to empty, and a list of
 * DataItemEvent entries.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class UpcomingEventResponse(
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("info")
    var info: String? = "",
    @SerializedName("data")
    var data: List<DataItemEvent> = emptyList()
)
