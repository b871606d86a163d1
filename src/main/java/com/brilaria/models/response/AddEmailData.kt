/*
 * Pairs a numeric otp, which is 0 when absent, with a Record read from "record".
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class AddEmailData(
    @SerializedName("otp") val otp: Int = 0,
    @SerializedName("record") val record: Record = Record()
)
