/*
 * Gson model of one day entry, with accounts and uses kept as strings that are empty by default.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class History(
    @SerializedName("day")
    val day: String = "",
    @SerializedName("accounts")
    val accounts: String = "",
    @SerializedName("uses")
    val uses: String = "",
)
