/*
 * Describes one user profile as Gson reads it from a JSON response, with subscription, account,
 * federation and document lists nested in a single object. Every constructor parameter has a
 * default, so a missing key keeps that default: zero for numeric ids, null for most strings, empty
 * strings for the address fields and empty lists for the collections.
 */
package com.alvevik.payload.res

import com.alvevik.payload.Federation
import com.google.gson.annotations.SerializedName
import com.brilaria.models.response.AccountData

/**
 * A profile without act_trader_id cannot be told apart from one holding 0, because both read as 0.
 * The JSON key account fills the plural accounts list, and documents stays nullable even though
 * its default is an empty list.
 */
data class ProfileItem(
    @SerializedName(value = "user_id") val userId: Int = 0,
    @SerializedName(value = "device_token") val deviceToken: String? = null,
    @SerializedName(value = "act_trader_id") val actTraderId: Int = 0,
    @SerializedName(value = "act_account_id") val actAccountId: Int = 0,
    @SerializedName(value = "act_office_id") val actOfficeId: Int = 0,
    @SerializedName(value = "server_type") val serverType: String? = null,
    @SerializedName(value = "firstname") val firstName: String? = null,
    @SerializedName(value = "middlename") val middleName: String? = null,
    @SerializedName(value = "lastname") val lastName: String? = null,
    @SerializedName(value = "country") val country: String? = null,
    @SerializedName(value = "u2fa_flag") val u2faFlag: String? = null,
    @SerializedName(value = "u2fa_token") val u2faToken: String? = null,
    @SerializedName(value = "avatar") val avatar: String? = null,
    @SerializedName(value = "status") val status: Int? = null,
    @SerializedName(value = "created") val created: String? = null,
    @SerializedName(value = "modified") val modified: String? = null,
    @SerializedName(value = "city") val city: String = "",
    @SerializedName(value = "address1") val address1: String = "",
    @SerializedName(value = "address2") val address2: String = "",
    @SerializedName(value = "residence_country") val residenceCountry: String = "",
    @SerializedName(value = "user2fa") val user2fa: Int = 0,
    @SerializedName(value = "subscriptions") val subscriptions: List<SubscriptionItem> = emptyList(),
    @SerializedName(value = "account") val accounts: List<AccountData> = emptyList(),
    @SerializedName(value = "federations") val federations: List<Federation> = emptyList(),
    @SerializedName(value = "documents") val documents: List<Documents>? = emptyList()
)
