/*
 * Carries the account ids, server type and token from a trade-token reply, mapped from snake_case
 * JSON keys.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class TradeTokenData(
    @SerializedName("account_id")
    val accountId: String = "",
    @SerializedName("act_account_id")
    val actAccountId: String = "",
    @SerializedName("server_type")
    val serverType: String = "",
    @SerializedName("token")
    val token: String = ""
)
