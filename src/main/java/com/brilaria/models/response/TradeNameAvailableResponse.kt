/*
 * Envelope for the trade name availability check, with a MessageData under msg and the flag under
 * data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TradeNameAvailableResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: TradeNameAvailableData = TradeNameAvailableData()
)
