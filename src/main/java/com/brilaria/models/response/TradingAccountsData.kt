/*
 * Describes one trading account as Gson reads it from JSON, mapping snake_case keys onto Kotlin
 * properties. Flags such as is_private and is_session_active arrive as integers, not booleans.
 */
package com.brilaria.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor and keep these
 * defaults for absent keys. Only tpdAccountDataId and leaderUuid are nullable.
 */
@Keep
data class TradingAccountsData (
    @SerializedName("label")
    val label: String = "",
    @SerializedName("trade_account_address")
    val tradeAccountAddress: String = "",
    @SerializedName("demo_live")
    val demoLive: String = "",
    @SerializedName("account_id")
    val accountId: String = "",
    @SerializedName("tpd_account_data_id")
    val tpdAccountDataId: String? = "",
    @SerializedName("act_account_id")
    val actAccountId: String = "",
    @SerializedName("tpd_platform")
    val tpdPlatform: String = "",
    @SerializedName("tpd_account_id")
    val tpdAccountId: String = "",
    @SerializedName("trader_user_id")
    val traderUserId: Int = 0,
    @SerializedName("act_username")
    val actUsername: String = "",
    @SerializedName("is_private")
    val isPrivate: Int = 0,
    @SerializedName("is_session_active")
    val isSessionActive: Int = 0,
    @SerializedName("leader_uuid")
    val leaderUuid: String? = "",
    @SerializedName("leader_account_status")
    val leaderAccountStatus: Int = 0
)
