/*
 * Reply whose "data" key holds a VerifyOtpEmailAddData; here "msg" is a plain string defaulting to
 * empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class VerifyOtpEmailAddResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val `data`: VerifyOtpEmailAddData = VerifyOtpEmailAddData()
)
