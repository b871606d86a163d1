/*
 * Carries a trader's profile fields, read from the profile key inside TradeUser; Gson matches each
 * property to the snake_case key named in its SerializedName.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin generates a no-argument constructor and missing keys
 * stay zero or empty; created and modified are kept as raw strings.
 */
data class TraderProfile(
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("device_token")
    val deviceToken: String = "",
    @SerializedName("act_trader_id")
    val actTraderId: Int = 0,
    @SerializedName("act_account_id")
    val actAccountId: Int = 0,
    @SerializedName("act_office_id")
    val actOfficeId: Int = 0,
    @SerializedName("server_type")
    val serverType: String = "",
    @SerializedName("firstname")
    val firstName: String = "",
    @SerializedName("middlename")
    val middleName: String = "",
    @SerializedName("lastname")
    val lastName: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("u2fa_flag")
    val u2faFlag: Int = 0,
    @SerializedName("u2fa_token")
    val u2fa_token: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("created")
    val created: String = "",
    @SerializedName("modified")
    val modified: String = "",


)
