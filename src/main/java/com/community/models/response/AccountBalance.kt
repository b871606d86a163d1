/*
 * Holds balance figures read from JSON; each is a nullable Double with a null default, so an
 * absent key stays null, and the key "pnl" fills grossPnl.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class AccountBalance(
    @SerializedName("current_balance")
    val currentBalance: Double? = null,
    @SerializedName("freeMargin")
    var freeMargin: Double? = null,
    @SerializedName("balance")
    var balance: Double? = null,
    @SerializedName("pnl")
    var grossPnl: Double? = null,
)
