/*
 * Carries the same three string fields and JSON keys as History, each empty when its key is
 * absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class HistoryData(
    @SerializedName("day")
    val day: String = "",
    @SerializedName("accounts")
    val accounts: String = "",
    @SerializedName("uses")
    val uses: String = "",
)
