/*
 * Holds one trading account entry that Gson reads from JSON, with each property bound to its
 * snake_case key. TradingAccountsResponse collects these entries under its data key.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep their defaults. Only tpdAccountDataId and leaderUuid are nullable.
 */
data class TradingAccountsData(
    @SerializedName("label") val label: String = "",
    @SerializedName("trade_account_address") val tradeAccountAddress: String = "",
    @SerializedName("demo_live") val demoLive: String = "",
    @SerializedName("account_id") val accountId: String = "",
    @SerializedName("tpd_account_data_id") val tpdAccountDataId: String? = "",
    @SerializedName("act_account_id") val actAccountId: String = "",
    @SerializedName("tpd_platform") val tpdPlatform: String = "",
    @SerializedName("tpd_account_id") val tpdAccountId: String = "",
    @SerializedName("trader_user_id") val traderUserId: Int = 0,
    @SerializedName("act_username") val actUsername: String = "",
    @SerializedName("is_private") val isPrivate: Int = 0,
    @SerializedName("is_session_active") val isSessionActive: Int = 0,
    @SerializedName("leader_uuid") val leaderUuid: String? = "",
    @SerializedName("leader_account_status") val leaderAccountStatus: Int = 0
)
