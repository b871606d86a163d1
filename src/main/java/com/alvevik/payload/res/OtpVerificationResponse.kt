/*
 * OTP verification reply: info text, a msg of either shape, and OtpData.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class OtpVerificationResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val msg: MsgType? = null,
    @SerializedName("data") val data: OtpData? = OtpData()
)
