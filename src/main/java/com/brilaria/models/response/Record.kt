/*
 * Holds an integer read from JSON key otp, 0 when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Record(
    @SerializedName("otp")
    val otp: Int = 0
)
