/*
 * Carries one trading account's identifiers as Gson reads them from JSON, with each property bound
 * to its snake_case key.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike TradingAccountsData, this class types traderUserId as String. All fields default to empty
 * strings.
 */
data class TradingObject(
    @SerializedName("label") val label: String = "",
    @SerializedName("demo_live") val demoLive: String = "",
    @SerializedName("account_id") val accountId: String = "",
    @SerializedName("act_username") val actUsername: String = "",
    @SerializedName("act_account_id") val actAccountId: String = "",
    @SerializedName("trader_user_id") val traderUserId: String = "",
    @SerializedName("trade_account_address") val tradeAccountAddress: String = "",
    @SerializedName("melvobex_account_address") val melvobexAccountAddress: String = ""

)
