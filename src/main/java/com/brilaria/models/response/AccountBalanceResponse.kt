package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

// Main response
data class AccountBalanceResponse(
    @SerializedName("msg")
    val message: String? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("data")
    var data: BalanceData? = null
)
