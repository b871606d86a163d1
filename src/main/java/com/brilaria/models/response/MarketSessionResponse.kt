/*
 * Gson-mapped response holding an optional message, an info string and session records.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Missing "data" keeps the empty-list default rather than null.
 */
data class MarketSessionResponse(
    @SerializedName("msg") val msg: Message? = Message(),
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: List<SessionData> = emptyList()
)
