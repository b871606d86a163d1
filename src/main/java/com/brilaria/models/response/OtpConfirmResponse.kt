/*
 * Carries an OTP confirmation reply; info may be null, while msg defaults to empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class OtpConfirmResponse (
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: String = ""
)
