/*
 * Gson request body that nests a ConnectAccountDetails object and a free-form Telegram JsonObject
 * alongside two Int flags.
 */
package com.brilaria.models.request

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument instance sends zero flags and empty nested objects.
 */
data class BecomeCopierRequest(
    @SerializedName("act_account_type") var actAccountType: String = "",
    @SerializedName("is_account_connect") var isAccountConnect: Int = 0,
    @SerializedName("connect_account_details") var connectAccountDetails: ConnectAccountDetails = ConnectAccountDetails(),
    @SerializedName("is_telegram") var isTelegram: Int = 0,
    @SerializedName("telegram_details") var telegramDetails: JsonObject = JsonObject()
)
