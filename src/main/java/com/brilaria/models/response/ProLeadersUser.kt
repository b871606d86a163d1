/*
 * Holds one user's account details as Gson reads them, including a nested system profiles object.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Defaults fill absent keys; gender arrives as a number rather than text, and systemProfiles keeps
 * its camelCase JSON key, unlike the snake_case fields.
 */
data class ProLeadersUser (
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("gender") val gender: Int = 0,
    @SerializedName("dob") val dob: String = "",
    @SerializedName("iso2_country") val iso2Country: String = "",
    @SerializedName("timezone") val timezone: String = "",
    @SerializedName("systemProfiles") val systemProfiles: SystemLeadersProfiles = SystemLeadersProfiles()
)
