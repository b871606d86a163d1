/*
 * Result of setting a Discord connection: an error flag, a message and a trading account address,
 * each defaulting blank.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DiscordSetConnectData(
    @SerializedName("error")
    val error: Boolean = false,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("trading_account_address")
    val tradeAccountAddress: String = ""
)
