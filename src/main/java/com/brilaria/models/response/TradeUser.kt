/*
 * Describes a user decoded from JSON by Gson, with the user's profile nested as a TraderProfile.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so any key missing from the JSON is left as an empty string or an
 * empty profile.
 */
data class TradeUser(
    @SerializedName("username")
    val userName: String = "",

    @SerializedName("email")
    val email: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("mobile_no")
    val mobile_no: String = "",
    @SerializedName("roles")
    val roles: String = "",

    @SerializedName("profile")
    val profile: TraderProfile = TraderProfile(),
    @SerializedName("token")
    val token: String = ""




)
