/*
 * Holds the data part of a Telegram connect OTP reply, with each field mapped from its JSON key by
 * Gson's SerializedName.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TelegramConnectOtpData(
    @SerializedName("error") val error: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("trade_account_address") val tradeAccountAddress: String = "",
    @SerializedName("verification_required") val verificationRequired: String = ""
)
