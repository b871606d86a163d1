/*
 * Carries the data block of a become-copier response, which Gson fills from JSON by matching each
 * snake_case key named in @SerializedName. Telegram details stay a raw JsonObject, while
 * connection details parse into ConnectAccountDetails.
 */
package com.brilaria.models.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.brilaria.models.request.ConnectAccountDetails

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and keys absent from the
 * JSON keep these values; only connectAccountDetails is var, so it can be replaced after parsing.
 */
data class BecomeCopierData(
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("act_account_type")
    val actAccountType: String = "",
    @SerializedName("is_account_connect")
    val isAccountConnect: Int = 0,
    @SerializedName("is_telegram")
    val isTelegram: Int = 0,
    @SerializedName("telegram_details")
    val telegramDetails: JsonObject = JsonObject(),
    @SerializedName("email")
    val email: String = "",
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("account_data_id")
    val accountDataId: String = "",
    @SerializedName("cid")
    val cid: String = "",
    @SerializedName("account_id")
    val accountId: String = "",
    @SerializedName("act_account_id")
    val actAccountId: String = "",
    @SerializedName("trader_user_id")
    val traderUserId: String = "",
    @SerializedName("act_username")
    val actUsername: String = "",
    @SerializedName("act_password")
    val actPassword: String = "",
    @SerializedName("is_private")
    val isPrivate: String = "",
    @SerializedName("connect_account_details")
    var connectAccountDetails: ConnectAccountDetails = ConnectAccountDetails()
)
