/*
 * Wraps a response whose data part is a single mapping object, next to the info string and
 * message.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSymbolsMappingListResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: TraderSymbolMappingData = TraderSymbolMappingData()
)
