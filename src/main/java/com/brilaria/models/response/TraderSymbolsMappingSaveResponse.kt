/*
 * Models a response that has only the info string and message, with no data part.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSymbolsMappingSaveResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData()
)
