/*
 * Models the parsed reply envelope: an info string, a MessageData under msg, and
 * TradingAccountsData entries under data.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class TradingAccountsResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: List<TradingAccountsData> = emptyList()

)
