/*
 * Holds one wallet record as Gson reads it, binding each property to its snake_case JSON key; the
 * ids, dates and leverage arrive as strings, while id, tradingId, demoLive and isWallet are read
 * as numbers.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and keys
 * absent from the JSON keep 0 or an empty string.
 */
data class WalletDetailsInternalData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("wallet_no")
    val walletNo: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("trading_id")
    val tradingId: Int = 0,
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("created")
    val created: String = "",
    @SerializedName("account_id")
    val accountId: String = "",
    @SerializedName("act_account_id")
    val actAccountId: String = "",
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("account_type")
    val accountType: String = "",
    @SerializedName("leverage")
    val leverage: String = "",
    @SerializedName("demo_live")
    val demoLive: Int = 0,
    @SerializedName("is_wallet")
    val isWallet: Int = 0,
    @SerializedName("account_label")
    val accountLabel: String = ""
)
