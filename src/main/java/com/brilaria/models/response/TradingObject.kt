/*
 * Holds a smaller set of trading account fields than TradingAccountsData, and reads trader_user_id
 * as a String rather than an Int.
 */
package com.brilaria.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to an empty string when its key is missing.
 */
@Keep
data class TradingObject (
    @SerializedName("label")
    val label: String = "",
    @SerializedName("demo_live")
    val demoLive: String = "",
    @SerializedName("account_id")
    val accountId: String = "",
    @SerializedName("act_username")
    val actUsername: String = "",
    @SerializedName("act_account_id")
    val actAccountId: String = "",
    @SerializedName("trader_user_id")
    val traderUserId: String = "",
    @SerializedName("trade_account_address")
    val tradeAccountAddress: String = ""
)
