/*
 * Holds a user record that Gson decodes from JSON, mapping snake_case keys onto camelCase
 * properties; LeadersData nests it under the user key.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, giving a no-argument constructor; systemProfiles is the only
 * camelCase key.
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
