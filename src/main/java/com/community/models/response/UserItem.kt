/*
 * Holds one user record as Gson reads it, with each property bound to a snake_case JSON key
 * through @SerializedName.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Text fields default to null, verified_status and step default to 0, and classic defaults to
 * false. A missing key therefore reads as null, zero or false, and the three classic_ lists start
 * empty rather than null.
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
    val classicCurrency: List<String> = listOf(),
    @SerializedName("classic_platform")
    val classicPlatform: List<String> = listOf(),
    @SerializedName("classic_hide_account")
    val classicHideAccount: List<String> = listOf()
)
