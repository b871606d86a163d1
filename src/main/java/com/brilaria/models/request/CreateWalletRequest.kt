/*
 * Describes a wallet-creation JSON body in which every field except currency has a non-empty
 * default.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * leverage and demo_live are Strings while is_wallet is an Int, so Gson writes them as quoted
 * strings and a number.
 */
data class CreateWalletRequest(
    @SerializedName("account_type")
    var accountType: String = "ECN",
    @SerializedName("currency")
    var currency: String = "",
    @SerializedName("demo_live")
    var demoLive: String = "1",
    @SerializedName("leverage")
    var leverage: String = "100",
    @SerializedName("password")
    var password: String = "PASSWORD_PLACEHOLDER",
    @SerializedName("platform")
    var platform: String = "ACT",
    @SerializedName("is_wallet")
    var isWallet: Int = 1,
)
