/*
 * Maps one user record from JSON, renaming snake_case keys such as mobile_no and is_email_verified
 * to camelCase properties, with integer status flags, a classic boolean, three string lists and a
 * nested ProfileItem.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps 0,
 * false, null or an empty list for keys missing from the JSON.
 */
data class UserItem(
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("mobile_no")
    val mobileNumber: String? = null,
    @SerializedName("is_email_verified")
    val isEmailVerified: Int = 0,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("active")
    val active: String? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("modified")
    val modified: String? = null,
    @SerializedName("roles")
    val roles: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("verified_status")
    val verifiedStatus: Int = 0,
    @SerializedName("step")
    val step: Int = 0,
    @SerializedName("profile")
    val profile: ProfileItem? = null,
    @SerializedName("classic")
    val classic: Boolean = false,
    @SerializedName("classic_currency")
    val classicCurrency: List<String> = emptyList(),
    @SerializedName("classic_platform")
    val classicPlatform: List<String> = emptyList(),
    @SerializedName("classic_hide_account")
    val classicHideAccount: List<String> = emptyList(),
)
