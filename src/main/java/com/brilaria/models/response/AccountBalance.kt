/*
 * Nullable balance figures that Gson fills from JSON; absent keys stay null, and the key "pnl"
 * fills grossPnl.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class AccountBalance(
    @SerializedName("current_balance")
    val currentBalance: Double? = null,
    @SerializedName("freeMargin")
    var freeMargin: Double? = null,
    @SerializedName("balance")
    var balance: Double? = null,

    @SerializedName("pnl")
    var grossPnl: Double? = null
)
