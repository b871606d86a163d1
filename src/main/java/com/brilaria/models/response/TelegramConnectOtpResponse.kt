/*
 * Wraps a Telegram connect OTP reply: info text, a MessageData under msg, and
 * TelegramConnectOtpData under data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TelegramConnectOtpResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: TelegramConnectOtpData = TelegramConnectOtpData()
)
