/*
 * Describes one user profile parsed from JSON by Gson, where each @SerializedName maps a
 * snake_case or lowercase key to a Kotlin property, including nested lists of SubscriptionItem and
 * Documents.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call,
 * leaving absent keys at 0 for ids, null for strings and status, and empty lists; documents stays
 * nullable, but subscriptions does not.
 */
data class ProfileItem(
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("device_token")
    val deviceToken: String? = null,
    @SerializedName("act_trader_id")
    val actTraderId: Int = 0,
    @SerializedName("act_account_id")
    val actAccountId: Int = 0,
    @SerializedName("act_office_id")
    val actOfficeId: Int = 0,
    @SerializedName("server_type")
    val serverType: String? = null,
    @SerializedName("firstname")
    val firstName: String? = null,
    @SerializedName("middlename")
    val middleName: String? = null,
    @SerializedName("lastname")
    val lastName: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("u2fa_flag")
    val u2faFlag: String? = null,
    @SerializedName("u2fa_token")
    val u2faToken: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("modified")
    val modified: String? = null,
    @SerializedName("user2fa")
    val user2fa: Int = 0,
    @SerializedName("subscriptions")
    val subscriptions: List<SubscriptionItem> = listOf(),
    @SerializedName("documents")
    val documents: List<Documents>? = listOf()
)
