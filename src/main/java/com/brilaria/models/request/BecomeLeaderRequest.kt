/*
 * Same shape as the copier request plus a display name, serialized by Gson with snake_case keys.
 */
package com.brilaria.models.request

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Defaults give empty strings, zero Int flags, and a new ConnectAccountDetails and JsonObject on
 * each constructor call.
 */
data class BecomeLeaderRequest(
    @SerializedName("display_name") var displayName: String = "",
    @SerializedName("act_account_type") var actAccountType: String = "",
    @SerializedName("is_account_connect") var isAccountConnect: Int = 0,
    @SerializedName("connect_account_details") var connectAccountDetails: ConnectAccountDetails = ConnectAccountDetails(),
    @SerializedName("is_telegram") var isTelegram: Int = 0,
    @SerializedName("telegram_details") var telegramDetails: JsonObject = JsonObject()
)
