/*
 * Wraps a list of trading accounts with info and message fields. Absent keys leave an empty
 * string, a default message and an empty list.
 */
package com.brilaria.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TradingAccountsResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: List<TradingAccountsData> = emptyList()
)
