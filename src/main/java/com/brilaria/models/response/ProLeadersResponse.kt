/*
 * Wraps a parsed reply holding an info string, a message object and zero or more leader lists
 * under the data key.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ProLeadersResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: List<ProLeadersData> = emptyList(),

)
