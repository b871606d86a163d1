/*
 * Gson maps the "data" object of a become-leader reply into this class: account identity,
 * credentials, connection and Telegram flags, and nested connect-account details. The flags are
 * kept as raw values: is_account_connect and is_telegram as Ints, is_private as a String.
 */
package com.brilaria.models.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.brilaria.models.request.ConnectAccountDetails

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use. JSON
 * keys that are absent keep these empty defaults rather than null. connectAccountDetails is the
 * only var, so it can be replaced after parsing.
 */
data class BecomeLeaderData(
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("act_account_type")
    val actAccountType: String = "",
    @SerializedName("is_account_connect")
    val isAccountConnect: Int = 0,
@SerializedName("is_telegram")
val isTelegram: Int = 0,
@SerializedName("telegram_details")
val telegramDetails: JsonObject=JsonObject(),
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
