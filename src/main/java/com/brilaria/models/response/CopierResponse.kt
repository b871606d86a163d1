/*
 * Wraps a copier list response: an info string, a message object and the list of copier records.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CopierResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: List<CopierData> = emptyList(),
)
