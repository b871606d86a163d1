/*
 * Wraps a response whose data part is a list of symbol entries, next to the info string and
 * message.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSymbolsMappingResponse (
    @SerializedName("info")
    val info:String="",

    @SerializedName("msg")
    val message : MessageData=MessageData(),

    @SerializedName("data")
    val data : List<TraderSymbolData> = emptyList()

        )
