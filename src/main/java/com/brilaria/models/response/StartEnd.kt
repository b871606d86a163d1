package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/** One trading block or break of a market session, as UTC times. */
data class StartEnd(
    @SerializedName("start") val start: String = "",
    @SerializedName("end") val end: String = ""
)
