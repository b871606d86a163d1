/*
 * Gson reply wrapper pairing an info string with a Message under msg and an OtpData record under
 * data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class OtpVerificationResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: Message? = Message(),
    @SerializedName("data") val data: OtpData? = OtpData()
)
