package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * A trading account of the user, as the CRM lists it; every field has a default, so a missing key
 * keeps it. demoLive is 1 for a live account.
 */
data class AccountData(
    @SerializedName("account_id") val accountId: String? = "",
    @SerializedName("act_account_id") val actAccountId: String = "",
    @SerializedName("demo_live") val demoLive: Int = 0,
    @SerializedName("leverage") val leverage: String = "",
    @SerializedName("account_currency") val accountCurrency: String = "",
    @SerializedName("currency") val currency: String = "",
    @SerializedName("trading_profile") val tradingProfile: String = "",
    @SerializedName("act_token") val actToken: String = "",
    @SerializedName("is_wallet") val isWallet: Int = 0,
    @SerializedName("is_deleted") val isDeleted: Int = 0
) : java.io.Serializable
