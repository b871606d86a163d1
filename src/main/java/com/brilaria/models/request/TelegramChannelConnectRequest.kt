/*
 * Gson request body holding an account type, a trading account address and a list of ConfigData
 * under "config", which is empty by default.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class TelegramChannelConnectRequest(
    @SerializedName("account_type")
    var accountType: String = "",
    @SerializedName("trading_account_address")
    var tradingAccountAddress: String = "",
    @SerializedName("config")
    var config: List<ConfigData> = listOf()
)
