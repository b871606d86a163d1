/*
 * Holds a user's full profile as Gson parses it, with snake_case keys such as first_name and
 * phone_code mapped to camelCase properties.
 */
package com.community.models.response

import com.community.models.response.register.SystemProfiles
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses, and any
 * absent key keeps its default: empty text, 0 for flavourId, gender and status, and an empty
 * SystemProfiles. Because 0 is also the default, a missing number reads the same as a sent 0.
 */
data class UserDetails(
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("dob") val dob: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("flavour_id") val flavourId: Int = 0,
    @SerializedName("gender") val gender: Int = 0,
    @SerializedName("header") val header: String = "",
    @SerializedName("iso2_country") val iso2Country: String = "",
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("note") val note: String = "",
    @SerializedName("phone_code") val phoneCode: String = "",
    @SerializedName("phone_number") val phoneNumber: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("systemProfiles") val systemProfiles: SystemProfiles = SystemProfiles(),
    @SerializedName("timezone") val timezone: String = "",
    @SerializedName("updated_at") val updatedAt: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("username") val username: String = ""
)
