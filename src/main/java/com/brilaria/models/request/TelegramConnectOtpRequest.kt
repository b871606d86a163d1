/*
 * Gson request body that pairs a trading account address with a code, both empty by default.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class TelegramConnectOtpRequest(
    @SerializedName("trading_account_address")
    var tradingAccountAddress: String = "",
    @SerializedName("code")
    var code: String = "",
)
