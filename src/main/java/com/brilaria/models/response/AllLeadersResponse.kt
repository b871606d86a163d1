/*
 * Envelope whose "msg" key fills the property named message as MessageData, and whose list of
 * AllLeaderData is empty when "data" is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class AllLeadersResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: List<AllLeaderData> = emptyList()
)
