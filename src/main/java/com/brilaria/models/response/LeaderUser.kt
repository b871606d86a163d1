/*
 * Holds one user's profile, decoded by Gson from snake_case JSON keys, along with a nested
 * CopierSystemProfiles read from the camelCase key "systemProfiles". Every field has a default, so
 * a missing key leaves zero, an empty string or an empty profiles object.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * gender stays a raw Int code and dob an unparsed string.
 */
data class LeaderUser(
    @SerializedName("user_id")
    val userId: Int = 0,

    @SerializedName("username")
    val username: String = "",

    @SerializedName("first_name")
    val firstName: String = "",

    @SerializedName("last_name")
    val lastName: String = "",

    @SerializedName("email")
    val email: String = "",

    @SerializedName("gender")
    val gender: Int = 0,

    @SerializedName("dob")
    val dob: String = "",

    @SerializedName("iso2_country")
    val iso2Country: String = "",

    @SerializedName("timezone")
    val timezone: String = "",

    @SerializedName("systemProfiles")
    val systemProfiles: CopierSystemProfiles = CopierSystemProfiles()
)
