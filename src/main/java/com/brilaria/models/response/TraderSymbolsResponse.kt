/*
 * Models a response whose data part is a plain list of strings, empty when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSymbolsResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: List<String> = emptyList(),
)
