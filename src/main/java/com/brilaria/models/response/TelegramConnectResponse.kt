/*
 * Uses the same info, msg and data envelope as the OTP reply, but data is a TelegramConnectData
 * object.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TelegramConnectResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: TelegramConnectData = TelegramConnectData()
)
